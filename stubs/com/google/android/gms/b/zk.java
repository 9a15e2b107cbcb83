// Stand-in for a Google Play services internal (clearcut log-event call); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.q;

final class zk extends zj {
    final LogEventParcelable event;
    private zg callback;

    zk(LogEventParcelable event, q client) {
        this.event = event;
    }

    void a(zg callback) {
        this.callback = callback;
    }

    @Override
    void a(q client) {
        zb.b(event);
        if (callback != null) {
            callback.a(this);
        }
    }
}
