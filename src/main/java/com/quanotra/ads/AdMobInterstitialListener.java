/*
 * AdMob interstitial callbacks for one placement manager: they report dismissal to the host
 * listener, reload after each close, and retry failed loads a limited number of times.
 */
package com.quanotra.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdMobInterstitialListener extends AdListener {
    final InterstitialAdManager manager;
    final AdManager host;
    AdMobInterstitialListener(InterstitialAdManager manager,AdManager host){
        this.manager=manager;
        this.host=host;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (manager.host.listener!=null){
            manager.host.listener.onAdDismissed(manager.placement);
        }
        // A close resets the failure count so the next load cycle gets its full retry allowance
        // again.
        manager.adMobFailures = 0;
        AdRequest adRequest=new AdRequest.Builder().build();
        if (manager.adMobAd!=null) {
            manager.adMobAd.loadAd(adRequest);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        manager.adMobFailures++;
        // Retries happen after the first, second and third failure; the fourth stops, so one cycle
        // makes at most four load attempts until the next close resets the counter.
        if(manager.adMobFailures<4) {
            if (manager.adMobAd!=null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                manager.adMobAd.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
