// Stand-in for a Google Play services internal (GoogleApiClient); not the real library.
package com.google.android.gms.common.api;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class q {
    public final List<t> listeners = new ArrayList<t>();
    public boolean connected = true;

    public void a(t listener) {
        listeners.add(listener);
    }

    public void b(t listener) {
        listeners.remove(listener);
    }

    public void c() {
        connected = false;
    }

    public void a(String prefix, FileDescriptor fd, PrintWriter pw, String[] args) {
        pw.append(prefix).append("connected=").println(connected);
    }
}
