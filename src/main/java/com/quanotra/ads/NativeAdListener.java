/*
 * Handles the Facebook native ad and competes with AdTimeoutTimer for the host's nativeLoaded
 * flag, so only the first result acts. An error does what the timeout does: it runs the
 * placement's action and closes the activity. A load shows the close cross and renders the host's
 * native ad into adLayout using the 300-height template, replacing whatever the layout held.
 */
package com.quanotra.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdView;

class NativeAdListener implements InterstitialAdListener {
    final AdManager host;
    final String placementId;
    final RelativeLayout adLayout;
    final CrossCircleView closeCross;

    NativeAdListener(AdManager host, String placementId, RelativeLayout adLayout, CrossCircleView closeCross) {
        this.host = host;
        this.placementId = placementId;
        this.adLayout = adLayout;
        this.closeCross = closeCross;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!host.nativeLoaded) {
            host.nativeLoaded = true;
            if (host.activity != null && !host.activity.isFinishing()) {
                host.performAction(placementId);
                host.activity.finish();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!host.nativeLoaded) {
            host.nativeLoaded = true;
            // The flag is claimed even when the activity is finishing or adLayout is null, so a
            // later timeout will not run the placement's action either.
            if (host.activity != null && !host.activity.isFinishing() && adLayout != null) {
                if (closeCross != null) {
                    closeCross.setVisibility(View.VISIBLE);
                }
                // The view is rendered from host.facebookNativeAd, not from the Ad passed to this
                // callback.
                View fbAdView = NativeAdView.render(host.activity, host.facebookNativeAd, NativeAdView.Type.HEIGHT_300);
                adLayout.removeAllViews();
                adLayout.addView(fbAdView);
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
