/*
 * Abstract task that is run against a client and told of a Status; by default the SparseArray hook
 * does nothing and a() returns true.
 */
package com.google.android.gms.b;

import android.os.DeadObjectException;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;

public abstract class zu {
    public int b;
    public int a;

    public abstract void a(com.google.android.gms.common.api.h client) throws DeadObjectException;

    public abstract void a(Status status);

    public void a(SparseArray sparseArray) {
    }

    public boolean a() {
        return true;
    }
}
