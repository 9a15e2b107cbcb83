// Stand-in for a Google Play services internal (Status); not the real library.
package com.google.android.gms.common.api;

public class Status {
    public final int a;

    public Status(int code) {
        this.a = code;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + a + "}";
    }
}
