// Stand-in for a Google Play services internal (clearcut log-event call); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.q;

final class zk extends zj {
    final LogEventParcelable a;
    private zg c;

    zk(LogEventParcelable event, q client) {
        this.a = event;
    }

    void a(zg callback) {
        this.c = callback;
    }

    @Override
    void a(q client) {
        zb.b(a);
        if (c != null) {
            c.a(this);
        }
    }
}
