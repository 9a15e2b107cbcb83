package com.quanotra.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Facebook banner listener used as fallback when the GMS banner fails.
 * Either shows the Facebook banner or clears the container if it fails.
 */
class FacebookBannerFallbackListener implements AdListener {
    final GmsBannerListener bannerListener;

    FacebookBannerFallbackListener(GmsBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (bannerListener.container != null) {
            bannerListener.container.removeAllViews();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (bannerListener.container != null && bannerListener.container.getChildCount() == 1 && bannerListener.container.getChildAt(0) instanceof AdView) {
            if (bannerListener.host.facebookBanner != null) {
                bannerListener.container.removeAllViews();
                bannerListener.container.addView(bannerListener.host.facebookBanner);

                // Destroy the GMS banner
                if (bannerListener.host.adMobBanner != null) {
                    bannerListener.host.adMobBanner.destroy();
                }
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
