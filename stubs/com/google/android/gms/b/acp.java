// Stand-in for a Google Play services internal (handler of pending API calls kept under a key); not the real library.
package com.google.android.gms.b;

import java.util.ArrayList;
import java.util.List;

public class acp {
    public final List<aab> calls = new ArrayList<aab>();

    public void a(aab call) {
        calls.add(call);
    }
}
