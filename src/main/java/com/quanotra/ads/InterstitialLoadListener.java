/*
 * Shows a Facebook interstitial at app start. The host's appStartShowing flag marks a pending
 * request: a load fulfils it by calling show, and an error cancels it. In both cases the flag is
 * cleared, so a later load of the same ad does not show it again.
 */
package com.quanotra.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class InterstitialLoadListener implements InterstitialAdListener{
    final AdManager host;
    final InterstitialAd interstitialAd;

    InterstitialLoadListener(AdManager host, InterstitialAd interstitialAd){
        this.host = host;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (host.appStartShowing) {
            host.appStartShowing = false;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (host.appStartShowing) {
            if (interstitialAd != null) {
                // Any exception from show is swallowed so that the flag is still cleared below.
                try {
                    interstitialAd.show();
                }catch (Exception ignore){}
            }
            host.appStartShowing = false;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
