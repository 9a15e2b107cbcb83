// Stand-in for a Google Play services internal (clearcut log event); not the real library.
package com.google.android.gms.clearcut;

import com.google.android.gms.b.am;
import com.google.android.gms.b.zh;

public class LogEventParcelable {
    public am e = new am();
    public zh f;
    public zh g;
    public byte[] c;
}
