// Stand-in for a Google Play services internal (runs a queued call on the client); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.common.api.q;

final class zf implements Runnable {
    final q b;
    final zj c;

    zf(zb owner, q client, zj call) {
        this.b = client;
        this.c = call;
    }

    @Override
    public void run() {
        c.a(b);
    }
}
