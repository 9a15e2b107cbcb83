// Stand-in for a Google Play services internal (runs a queued call on the client); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.common.api.q;

final class zf implements Runnable {
    final q client;
    final zj call;

    zf(zb owner, q client, zj call) {
        this.client = client;
        this.call = call;
    }

    @Override
    public void run() {
        call.a(client);
    }
}
