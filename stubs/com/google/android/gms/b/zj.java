// Stand-in for a Google Play services internal (API call run on a client); not the real library.
package com.google.android.gms.b;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.u;

abstract class zj implements u {
    abstract void a(q client);
}
