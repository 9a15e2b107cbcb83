// Stand-in for a Google Play services internal (ConnectionResult); not the real library.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int code) {
        this.statusCode = code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
