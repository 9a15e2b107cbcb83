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
    final CrossCircleView adContainer;

    NativeAdListener(AdManager host, String placementId, RelativeLayout adLayout, CrossCircleView adContainer) {
        this.host = host;
        this.placementId = placementId;
        this.adLayout = adLayout;
        this.adContainer = adContainer;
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
            if (host.activity != null && !host.activity.isFinishing() && adLayout != null) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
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
