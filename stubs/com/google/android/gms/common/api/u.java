// Stand-in for a Google Play services internal (PendingResult); not the real library.
package com.google.android.gms.common.api;

public interface u {
}
