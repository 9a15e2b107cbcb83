// Stand-in for a Google Play services internal (default extension producer: no bytes); not the real library.
package com.google.android.gms.b;

public class zi implements zh {
    @Override
    public byte[] a() {
        return new byte[0];
    }
}
