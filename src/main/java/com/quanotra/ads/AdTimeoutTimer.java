/*
 * Fallback countdown: if time runs out before the host's nativeLoaded flag is claimed, it claims
 * the flag, runs the placement's action and closes the host activity.
 */
package com.quanotra.ads;

import android.os.CountDownTimer;

class AdTimeoutTimer extends CountDownTimer {
    final AdManager host;
    final String placementId;

    AdTimeoutTimer(AdManager host, long millisInFuture, long countDownInterval, String placementId) {
        super(millisInFuture, countDownInterval);
        this.host = host;
        this.placementId = placementId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // NativeAdListener checks and sets the same flag, so whichever of them fires first is the
        // only one that acts.
        if (!host.nativeLoaded) {
            host.nativeLoaded = true;
            if (host.activity != null && !host.activity.isFinishing()) {
                host.performAction(placementId);
                host.activity.finish();
            }
        }
    }
}
