package com.quanotra.ads;

import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

/**
 * Fills a container with a scrollable row of native ads once the NativeAdsManager reports that its
 * ads have loaded.
 */
class NativeAdLoader implements NativeAdsManager.Listener{
        final AdManager activity;
        final RelativeLayout container;
        final NativeAdsManager adsManager;
        NativeAdLoader(AdManager activity,RelativeLayout container,NativeAdsManager adsManager){
            this.activity=activity;
            this.container=container;
            this.adsManager=adsManager;
        }
        @Override
        public void onAdsLoaded() {
            // Skips the view work when the host activity is gone or closing, because building
            // views on a finishing activity would attach them to a dead window.
            if (activity.activity == null || activity.activity.isFinishing()) {
                return;
            }
            if (container != null) {
                // Clears the container first, so a repeated load replaces the earlier row instead
                // of stacking a second one.
                container.removeAllViews();
                // Add a scrollable row of native ads to the container
                NativeAdScrollView nativeAdScrollView = new NativeAdScrollView(activity.activity, adsManager, NativeAdView.Type.HEIGHT_120);
                container.addView(nativeAdScrollView);
            }
        }

        @Override
        public void onAdError(AdError adError) {

        }
    }
