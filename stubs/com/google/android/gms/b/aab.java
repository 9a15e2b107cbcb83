// Stand-in for a Google Play services internal (pending API call); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;

public class aab {
    public h client;
    public Status failure;

    public void b(h client) {
        this.client = client;
    }

    public void c(Status status) {
        failure = status;
    }

    public boolean h() {
        return failure == null;
    }
}
