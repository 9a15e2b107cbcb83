// Stand-in for a Google Play services internal (pending-call counter); not the real library.
package com.google.android.gms.b;

import java.util.concurrent.atomic.AtomicInteger;

class zm {
    final AtomicInteger a = new AtomicInteger();

    void a() {
        a.incrementAndGet();
    }

    void b() {
        a.decrementAndGet();
    }
}
