/*
 * Turns a LogEventParcelable into a call object and submits it to a background executor, returning
 * the call at once. a() builds the call with createLogEventCall() and then passes it to enqueue(),
 * which wraps the client and call in a zf task. That task goes to one executor shared by every zb
 * instance. The static b() fills the event payload's l and s arrays from the event's optional f
 * and g sources, then serializes the payload into the event's c field. A lock object and a client
 * field are shared with the zc runnable, which can disconnect that client.
 */
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class zb implements com.google.android.gms.clearcut.g {
    static final zm c = new zm();
    /**
     * Two minutes in milliseconds, i.e. 120000, used by the no-argument constructor.
     */
    private static final long DEFAULT_TIMEOUT_MS = TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES);
    /**
     * Lock guarding lazy creation of the shared executor in getExecutor().
     */
    private static final Object EXECUTOR_LOCK = new Object();
    /**
     * Created on first use by getExecutor() and then shared by every zb instance.
     */
    private static ScheduledExecutorService executor;
    final com.google.android.gms.common.a.c e;
    private final long timeoutMs;
    /**
     * Monitor that zc holds while it reads and clears k.
     */
    final Object g = new Object();
    private final zh extensionProvider;
    private long h = 0;
    private ScheduledFuture j = null;
    com.google.android.gms.common.api.q k = null;
    private final Runnable disconnectTask = new zc(this);

    public zb() {
        this(new com.google.android.gms.common.a.e(), DEFAULT_TIMEOUT_MS, new zi());
    }

    public zb(com.google.android.gms.common.a.c clock, long timeoutMs, zh extensionProvider) {
        this.e = clock;
        this.timeoutMs = timeoutMs;
        this.extensionProvider = extensionProvider;
    }

    private com.google.android.gms.common.api.u enqueue(com.google.android.gms.common.api.q client, zj call) {
        getExecutor().execute(new zf(this, client, call));
        // The call is returned before the executor has run it.
        return call;
    }

    static long disconnectTime(zb owner) {
        return 0L;
    }

    private zk createLogEventCall(com.google.android.gms.common.api.q client, LogEventParcelable logEvent) {
        c.a();
        zk result = new zk(logEvent, client);
        result.a(new zg(this));
        return result;
    }

    private ScheduledExecutorService getExecutor() {
        synchronized (EXECUTOR_LOCK) {
            if (executor == null) {
                // A single thread means queued calls run one after another in the order they were
                // submitted.
                executor = Executors.newSingleThreadScheduledExecutor(new zd(this));
            }
        }
        return executor;
    }

    static void b(LogEventParcelable logEvent) {
        // A source is copied only while the target array is still empty, so values already set on
        // the payload are kept.
        if (logEvent.f != null && logEvent.e.l.length == 0) {
            logEvent.e.l = logEvent.f.a();
        }
        if (logEvent.g != null && logEvent.e.s.length == 0) {
            logEvent.e.s = logEvent.g.a();
        }
        // Serialization comes last so the bytes include the arrays filled above.
        logEvent.c = am.toByteArray(logEvent.e);
    }

    @Override
    public com.google.android.gms.common.api.u a(com.google.android.gms.common.api.q googleApiClient, LogEventParcelable logEvent) {
        return enqueue(googleApiClient, createLogEventCall(googleApiClient, logEvent));
    }
}
