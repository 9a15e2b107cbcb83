/*
 * Unlocks a part through a reward dialog when a reward ad can be shown, otherwise shows the locked
 * dialog.
 */
package com.quanotra.ads;

import android.app.Activity;
import android.view.View;

class PartClickListener implements View.OnClickListener {
    final PartSelectableList list;
    PartClickListener(PartSelectableList list){
        this.list=list;
    }
    @Override
    public void onClick(View v) {
        // The list's context must be an Activity for this cast.
        if (AdManager.getInstance((Activity) list.context).canShowReward()) {
            // The tag must be a decimal integer string; nothing is caught here.
            list.showRewardDialog(Integer.parseInt((String)v.getTag()));
        } else {
            list.showLockedDialog();
        }
    }
}
