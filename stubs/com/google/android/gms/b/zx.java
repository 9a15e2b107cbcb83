// Stand-in for a Google Play services internal (auto-manage owner of clients); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.common.ConnectionResult;

public class zx {
    public ConnectionResult failure;
    public int failedClientId = -1;

    public void b(ConnectionResult result, int clientId) {
        failure = result;
        failedClientId = clientId;
    }
}
