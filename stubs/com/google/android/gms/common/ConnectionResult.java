// Stand-in for a Google Play services internal (ConnectionResult); not the real library.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int a;

    public ConnectionResult(int code) {
        this.a = code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + a + "}";
    }
}
