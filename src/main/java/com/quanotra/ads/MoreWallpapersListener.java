/*
 * A click handler tied to the main activity that starts an ACTION_VIEW intent for the address held
 * in the more_wallpapers_link string resource, so the system picks the app that opens it.
 */
package com.quanotra.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.MermaidLiveWallpaperHD.R;

/**
 * Opens the store's page of more live wallpapers.
 */
class MoreWallpapersListener implements View.OnClickListener {
    final MainActivity activity;
    MoreWallpapersListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_wallpapers_link))));
    }
}
