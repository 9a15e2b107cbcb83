/*
 * Fills a layout with a horizontally scrollable row of Facebook native ads once the ads manager
 * has loaded them.
 */
package com.quanotra.ads;

import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

class NativeAdLoader implements NativeAdsManager.Listener{
        final AdManager host;
        final RelativeLayout container;
        final NativeAdsManager adsManager;
        NativeAdLoader(AdManager host,RelativeLayout container,NativeAdsManager adsManager){
            this.host=host;
            this.container=container;
            this.adsManager=adsManager;
        }
        @Override
        public void onAdsLoaded() {
            // Skips the update if the activity is gone or closing, since the view would be built
            // on a dead context.
            if (host.activity == null || host.activity.isFinishing()) {
                return;
            }
            if (container != null) {
                // Old views are removed so repeated loads replace the row instead of stacking new
                // ones.
                container.removeAllViews();
                // Add a scrollable row of native ads to the container
                NativeAdScrollView nativeAdScrollView = new NativeAdScrollView(host.activity, adsManager, NativeAdView.Type.HEIGHT_120);
                container.addView(nativeAdScrollView);
            }
        }

        /**
         * Errors leave the container as it is.
         */
        @Override
        public void onAdError(AdError adError) {

        }
    }
