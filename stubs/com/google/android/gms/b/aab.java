// Stand-in for a Google Play services internal (pending API call); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;

public class aab {
    public h a;
    public Status b;

    public void b(h client) {
        a = client;
    }

    public void c(Status status) {
        b = status;
    }

    public boolean h() {
        return b == null;
    }
}
