/*
 * Click handler that clears the activity's blocked flag and then opens the wallpaper chooser, in
 * that order.
 */
package com.quanotra.ads;

import android.view.View;

class ActivityButtonListener implements View.OnClickListener {
    final MainActivity activity;
    ActivityButtonListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.blocked=false;
        activity.openWallpaperChooser();
    }
}
