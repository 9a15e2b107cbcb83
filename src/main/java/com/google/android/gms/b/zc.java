/*
 * Runnable that, while holding the owner's lock g, calls c() on the owner's client k and clears k
 * when the time check passes and k is set.
 */
package com.google.android.gms.b;

import android.util.Log;

class zc implements Runnable {
    final zb a;

    zc(zb owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        synchronized (a.g) {
            if (zb.disconnectTime(a) <= a.e.b() && a.k != null) {
                Log.i("ClearcutLoggerApiImpl", "disconnect managed GoogleApiClient");
                a.k.c();
                a.k = null;
            }
        }
    }
}
