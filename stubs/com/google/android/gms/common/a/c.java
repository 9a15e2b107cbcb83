// Stand-in for a Google Play services internal (clock); not the real library.
package com.google.android.gms.common.a;

public interface c {
    long b();
}
