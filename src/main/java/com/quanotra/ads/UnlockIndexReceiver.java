/*
 * Handles a broadcast whose extra names a background as text containing "bg" followed by a number.
 * While the settings' background dialog is open, it unlocks the background at the position one
 * below that number.
 */
package com.quanotra.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnlockIndexReceiver extends BroadcastReceiver {

    final WallpaperSettings settings;

    UnlockIndexReceiver(WallpaperSettings settings){
        this.settings = settings;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String backgroundKey = intent.getStringExtra("bd_unlock_index");

        int indexToUnlock;

        // Example: "bg3" gives prefix 0, substring "3", then unlockBackground(2). Text without
        // "bg" is ignored. The extra must be present, and parseInt throws if anything other than
        // digits follows "bg".
        int prefixIndex = backgroundKey.indexOf("bg");

        if (prefixIndex != -1) {

            String indexString = backgroundKey.substring(prefixIndex + 2); //to skip bg

            indexToUnlock = Integer.parseInt(indexString);

            if (settings.optionBackground != null) {
                if (settings.optionBackground.isDialogShowing()) {
                    settings.optionBackground.unlockBackground(indexToUnlock - 1);
                }
            }
        }
    }
}
