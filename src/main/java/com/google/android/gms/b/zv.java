/*
 * zu subclass that forwards each hook to its c field: the client goes to c.b(), a Status to c.c(),
 * and a() returns c.h().
 */
package com.google.android.gms.b;

import android.os.DeadObjectException;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;

public final class zv extends zu {
    public aab c;

    @Override
    public void a(SparseArray sparseArray) {
        // The entry stored under this task's a field, if there is one, receives c; a missing entry
        // is skipped.
        acp sparseResultHandler = (acp) sparseArray.get(a);
        if (sparseResultHandler != null) {
            sparseResultHandler.a(c);
        }
    }

    @Override
    public void a(Status status) {
        c.c(status);
    }

    @Override
    public void a(com.google.android.gms.common.api.h client) throws DeadObjectException {
        c.b(client);
    }

    @Override
    public boolean a() {
        return c.h();
    }
}
