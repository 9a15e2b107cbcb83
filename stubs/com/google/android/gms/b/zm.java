// Stand-in for a Google Play services internal (pending-call counter); not the real library.
package com.google.android.gms.b;

import java.util.concurrent.atomic.AtomicInteger;

class zm {
    final AtomicInteger pending = new AtomicInteger();

    void a() {
        pending.incrementAndGet();
    }

    void b() {
        pending.decrementAndGet();
    }
}
