/*
 * Closes the ad dialog activity when its close view is clicked.
 */
package com.quanotra.ads;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final FacebookNativeAdDialog dialog;

    DialogCloseListener(FacebookNativeAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }
}
