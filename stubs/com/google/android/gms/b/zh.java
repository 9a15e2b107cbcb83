// Stand-in for a Google Play services internal (log event extension producer); not the real library.
package com.google.android.gms.b;

public interface zh {
    byte[] a();
}
