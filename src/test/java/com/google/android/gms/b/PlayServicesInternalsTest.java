/*
 * Robolectric tests that call members of the package's short-named classes directly and check the
 * fields they leave behind on a LogEventParcelable, on a Client, and on a queued item and the
 * handlers it reaches. Most of them stub the inputs with lambdas that return fixed bytes or throw
 * if called. Client subclasses q to count calls to c() and to record whether listeners still held
 * entries at that moment.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import android.util.SparseArray;
import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.u;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesInternalsTest {
    /**
     * Counts calls to c() and notes whether listeners was non-empty before super.c() runs, so a
     * test can tell whether entries were removed before c() was called.
     */
    static class Client extends q {
        int disconnects;
        boolean listeningAtDisconnect;

        @Override
        public void c() {
            disconnects++;
            listeningAtDisconnect = !listeners.isEmpty();
            super.c();
        }
    }

    @Test
    public void logReturnsPendingCallAtOnceThenFillsAndSerialises() throws Exception {
        // The latch holds f's lambda blocked, so the checks right after a(...) see the state
        // before f has returned; countDown then releases it.
        final CountDownLatch gate = new CountDownLatch(1);
        LogEventParcelable event = new LogEventParcelable();
        event.f = () -> {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return new byte[] {1, 2, 3};
        };
        event.g = () -> new byte[] {4};
        u call = new zb().a(new q(), event);
        assertNotNull(call);
        // c is still null while f is blocked, which shows that the call came back without waiting
        // on f.
        assertNull(event.c);
        gate.countDown();
        // Polls up to 500 times at 10 ms, about five seconds in all, and stops as soon as c is
        // set, because the bytes are filled in on another thread.
        for (int i = 0; i < 500 && event.c == null; i++) Thread.sleep(10);
        // The expected bytes come from an am that holds f's result in l and g's result in s.
        am expected = new am();
        expected.l = new byte[] {1, 2, 3};
        expected.s = new byte[] {4};
        assertArrayEquals(am.toByteArray(expected), event.c);
    }

    @Test
    public void serialiseKeepsBytesAlreadySet() {
        LogEventParcelable event = new LogEventParcelable();
        event.e.l = new byte[] {9};
        event.e.s = new byte[] {8};
        // Both lambdas throw if they are called, so passing means b(event) used the l and s bytes
        // already set in e.
        event.f = () -> { throw new AssertionError("f called"); };
        event.g = () -> { throw new AssertionError("g called"); };
        zb.b(event);
        assertArrayEquals(new byte[] {9}, event.e.l);
        assertArrayEquals(new byte[] {8}, event.e.s);
        assertArrayEquals(am.toByteArray(event.e), event.c);
    }

    @Test
    public void disconnectsManagedClientOnceAndClearsIt() {
        zb logger = new zb();
        Client client = new Client();
        logger.k = client;
        zc task = new zc(logger);
        // Running the same task twice must still give a single c() call and leave k cleared.
        task.run();
        task.run();
        assertEquals(1, client.disconnects);
        assertNull(logger.k);
        // A task whose logger never had k set must run without throwing.
        new zc(new zb()).run();
    }

    @Test
    public void queuedCallRunsPassesFailureAndReachesHandler() throws Exception {
        zv item = new zv();
        item.c = new aab();
        h client = new h() {};
        item.a(client);
        assertSame(client, item.c.client);
        assertTrue(item.a());
        // a() reports true after only the client has been passed and false once a failure has been
        // passed as well.
        Status failure = new Status(8);
        item.a(failure);
        assertSame(failure, item.c.failure);
        assertFalse(item.a());

        // With a set to 3, a(handlers) reaches only the entry keyed 3: the first call, when only
        // key 4 is present, leaves that handler untouched.
        item.a = 3;
        acp other = new acp();
        SparseArray<acp> handlers = new SparseArray<>();
        handlers.put(4, other);
        item.a(handlers);
        assertTrue(other.calls.isEmpty());
        acp handler = new acp();
        handlers.put(3, handler);
        item.a(handlers);
        assertEquals(Arrays.asList(item.c), handler.calls);
    }

    @Test
    public void autoManagedClientRegistersForwardsUnregistersAndDumps() {
        zx owner = new zx();
        Client client = new Client();
        // The assertion right after construction expects managed to be the only entry in
        // client.listeners.
        zy managed = new zy(owner, 7, client, null);
        assertEquals(Arrays.asList(managed), client.listeners);
        ConnectionResult result = new ConnectionResult(4);
        managed.a(result);
        assertSame(result, owner.failure);
        assertEquals(7, owner.failedClientId);
        // listeningAtDisconnect being false shows that the listeners list was already empty when
        // c() ran.
        managed.a();
        assertEquals(1, client.disconnects);
        assertFalse(client.listeningAtDisconnect);

        StringWriter out = new StringWriter();
        PrintWriter pw = new PrintWriter(out);
        managed.a("ab", null, pw, new String[0]);
        pw.flush();
        String nl = System.lineSeparator();
        // Each dumped line begins with the prefix "ab", and the second line is indented by two
        // more spaces.
        assertEquals("abGoogleApiClient #7:" + nl + "ab  connected=false" + nl, out.toString());
    }
}
