// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only what the app calls.
// A banner is a plain View; a load reports success on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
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

    public void disableAutoRefresh() {
    }

    public void destroy() {
    }
}
