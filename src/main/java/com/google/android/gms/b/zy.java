/*
 * Listener tied to one numbered client. The constructor passes the new object to client.a(), and
 * a() passes it to b.b() before calling b.c(). Connection failures are logged and sent with the id
 * to the owner's b(). The dump method writes a header and then the client's own dump, indented
 * further.
 */
package com.google.android.gms.b;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class zy implements com.google.android.gms.common.api.t {
    public final int a;
    public final com.google.android.gms.common.api.q b;
    public final com.google.android.gms.common.api.t c;
    final zx d;

    public zy(zx owner, int clientId, com.google.android.gms.common.api.q client, com.google.android.gms.common.api.t listener) {
        this.d = owner;
        this.a = clientId;
        this.b = client;
        this.c = listener;
        client.a(this);
    }

    public void a() {
        b.b(this);
        b.c();
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        // 27 is the length of the fixed text, so the builder is sized for the whole message.
        Log.d("AutoManageHelper", new StringBuilder(String.valueOf(connectionResult).length() + 27).append("beginFailureResolution for ").append(connectionResult).toString());
        d.b(connectionResult, a);
    }

    public void a(String str, FileDescriptor fd, PrintWriter pw, String[] args) {
        pw.append(str).append("GoogleApiClient #").print(a);
        pw.println(":");
        // String.valueOf turns a null prefix into the text "null" before the two spaces are
        // appended.
        b.a(String.valueOf(str).concat("  "), fd, pw, args);
    }
}
