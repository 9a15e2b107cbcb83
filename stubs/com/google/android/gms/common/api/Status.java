// Stand-in for a Google Play services internal (Status); not the real library.
package com.google.android.gms.common.api;

public class Status {
    public final int statusCode;

    public Status(int code) {
        this.statusCode = code;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
