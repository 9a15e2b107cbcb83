// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only what the app calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);

    public AdSize(int width, int height) {
    }
}
