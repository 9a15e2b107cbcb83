// Stand-in for a Google Play services internal (connection-failure listener); not the real library.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface t {
    void a(ConnectionResult result);
}
