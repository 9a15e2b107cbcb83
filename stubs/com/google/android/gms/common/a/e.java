// Stand-in for a Google Play services internal (default clock: elapsed realtime); not the real library.
package com.google.android.gms.common.a;

import android.os.SystemClock;

public class e implements c {
    @Override
    public long b() {
        return SystemClock.elapsedRealtime();
    }
}
