// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only what the app calls.
// A load reports success on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoaded(this));
        }
    }
}
