// Stand-in for a Google Play services internal (API client); not the real library.
package com.google.android.gms.common.api;

public interface h {
}
