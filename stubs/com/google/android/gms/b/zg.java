// Stand-in for a Google Play services internal (log-event completion callback); not the real library.
package com.google.android.gms.b;

final class zg {
    zg(zb owner) {
    }

    void a(zk call) {
        zb.c.b();
    }
}
