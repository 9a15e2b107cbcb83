/*
 * AdMob listener that takes over after the Facebook banner fails: when the AdMob banner loads
 * while the lone child is still Facebook's AdView, the AdMob banner replaces it.
 */
package com.quanotra.ads;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;

class GmsBannerFallbackListener extends AdListener {
    final FacebookBannerListener parent;

    GmsBannerFallbackListener(FacebookBannerListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (parent.container != null && parent.container.getChildCount() == 1 && parent.container.getChildAt(0) instanceof AdView) {
            if (parent.host.adMobBanner != null) {
                parent.container.removeAllViews();
                parent.container.addView(parent.host.adMobBanner);
            }
        }
    }

    /**
     * A failed load only reaches the superclass, so the Facebook view stays in the container.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
