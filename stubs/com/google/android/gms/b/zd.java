// Stand-in for a Google Play services internal (clearcut logger's executor thread factory); not the real library.
package com.google.android.gms.b;

import java.util.concurrent.ThreadFactory;

class zd implements ThreadFactory {
    final zb a;

    zd(zb owner) {
        this.a = owner;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "ClearcutLoggerApiImpl");
        t.setDaemon(true);
        return t;
    }
}
