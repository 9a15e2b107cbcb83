/*
 * Countdown that does nothing on each tick and, when it finishes, opens the Facebook native ad
 * dialog only if the ad manager reports it is not enabled.
 */
package com.quanotra.ads;

import android.content.Intent;
import android.os.CountDownTimer;

class AdDelayTimer extends CountDownTimer{
    final MainActivity activity;
    AdDelayTimer(MainActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.activity=activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The check runs at finish time, not at construction, so enabling ads during the countdown
        // suppresses the dialog.
        if (!AdManager.getInstance(activity).isEnabled()) {
            Intent intent = new Intent(activity, FacebookNativeAdDialog.class);
            activity.startActivity(intent);
        }
    }
}
