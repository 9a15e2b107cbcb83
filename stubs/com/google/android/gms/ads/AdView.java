// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only what the app calls.
// A banner is a plain View; a load reports success on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(l::onAdLoaded);
        }
    }

    public void destroy() {
    }
}
