// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): only what the app calls.
// init reports a finished fetch on the main looper; show() plays the video through, unskipped.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    static IUnityAdsListener listener;
    static String zone;
    static boolean fetched;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            fetched = true;
            listener.onFetchCompleted();
        });
    }

    public static void changeActivity(Activity activity) {
    }

    public static boolean setZone(String zoneId) {
        zone = zoneId;
        return true;
    }

    public static boolean canShow() {
        return fetched;
    }

    public static boolean show() {
        final IUnityAdsListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onShow();
            l.onVideoStarted();
            l.onVideoCompleted(zone, false);
            l.onHide();
        });
        return true;
    }
}
