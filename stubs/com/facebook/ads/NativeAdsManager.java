// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only what the app calls.
// A load reports success on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag cacheFlags) {
        final Listener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(l::onAdsLoaded);
        }
    }
}
