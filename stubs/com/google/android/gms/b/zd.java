// Stand-in for a Google Play services internal (clearcut logger's executor thread factory); not the real library.
package com.google.android.gms.b;

import java.util.concurrent.ThreadFactory;

class zd implements ThreadFactory {
    zd(zb owner) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "ClearcutLoggerApiImpl");
        t.setDaemon(true);
        return t;
    }
}
