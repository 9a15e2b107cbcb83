/*
 * Holds one placement's Facebook and AdMob interstitials, both requested at construction, and
 * decides on each showAd call whether and which one to show. The two listener classes keep the ads
 * loaded by reloading after a close and retrying failures, using this object's failure counters
 * and host. A provider-order resource picks which network is tried first; if neither has an ad
 * ready, a Unity interstitial is tried when a Unity app ID is set and the host reports a reward
 * ready.
 */
package com.quanotra.ads;

import com.MermaidLiveWallpaperHD.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.android.UnityAds;

public class InterstitialAdManager{
    InterstitialAd facebookAd;
    AdManager host;
    com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * Counts showAd calls with a non-zero frequency; it is never reset.
     */
    int showCount;
    int facebookFailures;
    int adMobFailures;
    String placement;
    /**
     * Show on every frequency-th call; 0 turns showing off.
     */
    int frequency;
    public InterstitialAdManager(AdManager host,String placement,String facebookId,String adMobId,int frequency){
        this.host=host;
        showCount=0;
        facebookFailures=0;
        adMobFailures=0;
        this.placement=placement;
        this.frequency=frequency;
        facebookAd = new InterstitialAd(host.activity,facebookId);
        facebookAd.setAdListener(new FacebookPlacementListener(this, host));
        facebookAd.loadAd();
        adMobAd=new com.google.android.gms.ads.InterstitialAd(host.activity);
        adMobAd.setAdUnitId(adMobId);
        adMobAd.setAdListener(new AdMobInterstitialListener(this,host));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobAd.loadAd(adRequest);



    }

    /**
     * Returns true only when an ad was actually asked to show. Example with frequency 3: calls 1
     * and 2 return false at once, call 3 tries the providers.
     */
    public boolean showAd(){
        if (frequency!=0) {
            showCount++;
            if ((showCount % frequency == 0)&&(host.activity!=null)) {
                // "1" means AdMob first with Facebook as fallback; any other value reverses the
                // order.
                if(host.activity.getString(R.string.providerOrder).equalsIgnoreCase("1")) {
                    if ((adMobAd != null) && adMobAd.isLoaded()) {
                        adMobAd.show();
                        if (host.listener != null) {
                            host.listener.onAdShown(placement);
                        }
                        return true;
                    }
                    else {
                        if ((facebookAd != null) && facebookAd.isAdLoaded()) {
                            try {
                                facebookAd.show();
                                if (host.listener != null) {
                                    host.listener.onAdShown(placement);
                                }
                                return true;
                            }
                            catch (Exception e) {
                                return false;
                            }
                        }
                    }
                }
                else{
                    if ((facebookAd != null) && facebookAd.isAdLoaded()) {
                        try {
                            facebookAd.show();
                            if (host.listener != null) {
                                host.listener.onAdShown(placement);
                            }
                            return true;
                        }
                        catch (Exception e) {
                            return false;
                        }
                    }
                    else{
                        if ((adMobAd != null) && adMobAd.isLoaded()) {
                            adMobAd.show();
                            if (host.listener != null) {
                                host.listener.onAdShown(placement);
                            }
                            return true;
                        }
                    }
                }
                // An app ID of "0" skips Unity; otherwise the placement is recorded as the trigger
                // and the reward flag cleared before showing.
                if(!host.activity.getString(R.string.unityAd_appID).equalsIgnoreCase("0")){
                    if (AdManager.rewardReady){
                        if (UnityAds.setZone(host.activity.getString(R.string.unityAd_zone_interstitial)) && UnityAds.canShow()){
                            host.adTrigger=placement;
                            host.rewardShown=false;
                            UnityAds.show();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
