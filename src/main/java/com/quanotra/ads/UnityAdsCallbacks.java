/*
 * Passes Unity Ads events on to the AdManager singleton. Fetch results set the static rewardReady
 * flag. Show and hide notify the instance's listener with its adTrigger. A finished, unskipped
 * video calls onAdReady when rewardShown is set. Handlers that use the instance check it for null
 * first.
 */
package com.quanotra.ads;

import com.unity3d.ads.android.IUnityAdsListener;

final class UnityAdsCallbacks implements IUnityAdsListener{

    @Override
    public void onFetchCompleted() {
        AdManager.rewardReady = true;
    }

    @Override
    public void onFetchFailed() {
        AdManager.rewardReady = false;
    }

    @Override
    public void onShow() {
        if (AdManager.instance != null && AdManager.instance.listener != null){
            AdManager.instance.listener.onAdShown(AdManager.instance.adTrigger);
        }
    }

    @Override
    public void onHide() {
        if(AdManager.instance != null && AdManager.instance.listener != null){
            AdManager.instance.listener.onAdDismissed(AdManager.instance.adTrigger);
        }

        // The activity is closed after a hide only when adShown marked the show; the flag is
        // cleared first, so a repeated onHide does nothing.
        if (AdManager.instance != null &&
                AdManager.instance.activity != null &&
                !AdManager.instance.activity.isFinishing() && AdManager.instance.adShown) {

            AdManager.instance.adShown = false;
            AdManager.instance.activity.finish();
        }
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        // Skipped videos and shows without rewardShown set produce no callback.
        if (AdManager.instance != null && AdManager.instance.rewardShown && !skipped) {
            if (AdManager.instance.listener != null) {
                AdManager.instance.listener.onAdReady();
            }
        }
    }

}
