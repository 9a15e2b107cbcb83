/*
 * Primary AdMob banner listener for a container. On load, it replaces a lone Facebook AdView with
 * the AdMob banner. On failure while the GMS AdView is the only child, it loads the Facebook
 * banner under FacebookBannerFallbackListener, which reads this listener's host and container.
 */
package com.quanotra.ads;

import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;

class GmsBannerListener extends AdListener{

    final AdManager host;
    final ViewGroup container;

    GmsBannerListener(AdManager host, ViewGroup container) {
        super();
        this.host = host;
        this.container = container;

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (container != null && container.getChildCount() == 1 && container.getChildAt(0) instanceof AdView) {
            if (host.adMobBanner != null) {
                container.removeAllViews();
                container.addView(host.adMobBanner);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        super.onAdFailedToLoad(errorCode);
        // The GMS AdView is named in full because the imported AdView here is the Facebook class.
        if (container != null && container.getChildCount() == 1 && container.getChildAt(0) instanceof com.google.android.gms.ads.AdView) {

            if (host.facebookBanner != null) {
                host.facebookBanner.setAdListener(new FacebookBannerFallbackListener(this));
                host.facebookBanner.loadAd();
            }
        }
    }
}
