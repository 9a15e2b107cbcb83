/*
 * Facebook interstitial callbacks for one placement manager, mirroring the AdMob ones: report
 * dismissal, reset failures and reload on close, and retry failed loads a limited number of times.
 */
package com.quanotra.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookPlacementListener implements InterstitialAdListener {
    final InterstitialAdManager manager;
    final AdManager host;
    FacebookPlacementListener(InterstitialAdManager manager,AdManager host){
        this.manager=manager;
        this.host=host;
    }
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        if (manager.host.listener!=null){
            manager.host.listener.onAdDismissed(manager.placement);
        }
        // Resetting after a close gives the following load cycle its full retry allowance.
        manager.facebookFailures=0;
        if (manager.facebookAd != null) {
            manager.facebookAd.loadAd();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        manager.facebookFailures++;
        // Retries after the first three failures only, so a cycle makes at most four load attempts
        // until the next dismissal.
        if(manager.facebookFailures<4) {
            if (manager.facebookAd != null) {
                manager.facebookAd.loadAd();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }
}
