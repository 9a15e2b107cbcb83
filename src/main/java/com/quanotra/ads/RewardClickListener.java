/*
 * Dialog click handler that starts a rewarded Unity video through AdManager whichever button is
 * pressed. The list's context must be an Activity, or the cast fails.
 */
package com.quanotra.ads;

import android.app.Activity;
import android.content.DialogInterface;

class RewardClickListener implements DialogInterface.OnClickListener {
    final PartSelectableList list;

    RewardClickListener(PartSelectableList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdManager.getInstance((Activity) list.context).showReward();
    }
}
