/*
 * Handles the Facebook exit interstitial: it closes the host activity once the ad is displayed,
 * and it reloads the ad after errors.
 */
package com.quanotra.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener{
    final AdManager host;

    FacebookInterstitialListener(AdManager host){
        this.host = host;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (host.activity != null && !host.activity.isFinishing()) {
            host.activity.finish();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ++host.exitAdFailures;
        // The host counter is raised first, so errors one to three each reload the ad and later
        // errors do not; nothing here resets it.
        if(host.exitAdFailures<4) {
            if (host.interstitialAd != null) {
                host.interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
