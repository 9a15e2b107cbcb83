/*
 * Drives a banner slot that holds one view and swaps between Facebook and AdMob banners. When the
 * Facebook banner errors while it owns the slot, an AdMob banner is loaded under
 * GmsBannerFallbackListener. Repeated errors retire the Facebook banner. When the Facebook banner
 * loads, it takes over from a lone GMS AdView, and the AdMob banner is destroyed.
 */
package com.quanotra.ads;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

class FacebookBannerListener implements AdListener{

    final AdManager host;
    /**
     * Counts errors since the last successful load; onAdLoaded sets it back to zero.
     */
    int failureCount;
    final ViewGroup container;

    FacebookBannerListener(AdManager host,ViewGroup container) {
        this.host = host;
        this.container = container;
        this.failureCount = 0;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (adError != null) {
            // AdView here is the Facebook type, so the fallback starts only while Facebook's view
            // is the single child.
            if (container != null && container.getChildCount() == 1 && container.getChildAt(0) instanceof AdView) {
                if (host.adMobBanner != null) {
                    host.adMobBanner.setAdListener(new GmsBannerFallbackListener(this));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    host.adMobBanner.loadAd(adRequest);
                }
            }
            ++failureCount;
            // The count is raised before the test, so the fourth error in a row stops refresh and
            // destroys the Facebook banner.
            if (failureCount > 3) {
                if (host.facebookBanner != null) {
                    host.facebookBanner.disableAutoRefresh();
                    host.facebookBanner.destroy();
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.failureCount = 0;
        // The GMS AdView is written out in full because AdView in this file names the Facebook
        // class.
        if (container != null && container.getChildCount() == 1  && container.getChildAt(0) instanceof com.google.android.gms.ads.AdView) {
            if (host.facebookBanner != null) {
                container.removeAllViews();
                container.addView(host.facebookBanner);

                if (host.adMobBanner != null) {
                    host.adMobBanner.destroy();
                }
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
