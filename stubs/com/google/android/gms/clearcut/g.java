// Stand-in for a Google Play services internal (clearcut logger API); not the real library.
package com.google.android.gms.clearcut;

public interface g {
    com.google.android.gms.common.api.u a(com.google.android.gms.common.api.q client, LogEventParcelable event);
}
