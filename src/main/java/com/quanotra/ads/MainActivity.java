/*
 * Start screen that shows ads, records the first launch, and offers buttons for opening the live
 * wallpaper chooser and more wallpapers. On the first run, or when the stored version code is
 * below 60, it schedules the alarm once and saves the flag and version so later launches skip that
 * step. All ad work goes through the AdManager singleton. Ads load and the banner is shown on
 * resume, they are paused on stop and destroyed on destroy. Back only asks for the exit ad.
 */
package com.quanotra.ads;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.MermaidLiveWallpaperHD.R;

public class MainActivity extends Activity implements AdEventListener {

    public boolean firstRun;
    boolean blocked;

    ImageView takeMeThereButton;
    ImageView moreWallpapersButton;
    RelativeLayout adView;

    private int defaultValue = 1;
    boolean bannerShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        adView = (RelativeLayout) findViewById(R.id.adView);
        AdManager.getInstance(this).showAppStartAd();
        AdManager.getInstance(this).setEnabled(false);
            final SharedPreferences prefs =
                    getSharedPreferences(WallpaperActivity.prefsName, MODE_PRIVATE);
            // A missing "PrviPut" reads as true, so a fresh install counts as a first run; a
            // missing version code reads as 1, which is below 60 and also enters the block.
            firstRun = prefs.getBoolean("PrviPut", true);
            int storedVersionCode = prefs.getInt("versionCode", 1);

            if (firstRun || storedVersionCode < 60) {
                AlarmScheduler alarmScheduler = new AlarmScheduler(MainActivity.this);
                // Same call AlarmReceiver makes to schedule again after each unlock.
                alarmScheduler.scheduleAlarm(1);

                firstRun = false;
                // first time task
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("PrviPut", false);
                editor.putInt("versionCode", 60);
                editor.commit();
                editor.apply();
            }

        takeMeThereButton = (ImageView)findViewById(R.id.takeMeThereI);
        moreWallpapersButton = (ImageView)findViewById(R.id.moreLiveWallI);
        takeMeThereButton.setOnClickListener(new ActivityButtonListener(MainActivity.this));
        moreWallpapersButton.setOnClickListener(new MoreWallpapersListener(MainActivity.this));
        moreWallpapersButton.setVisibility(View.VISIBLE);
        takeMeThereButton.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).setListener(this);
        AdManager.getInstance(this).loadAds();
        AdManager.getInstance(this).setEnabled(false);
        // bannerShown stops the banner being added again on every resume; it starts false only in
        // a newly created activity.
        if (!bannerShown) {
            AdManager.getInstance(this).showBanner(adView);
            bannerShown = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AdManager.getInstance(this).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance(this).destroy();
    }


    /**
     * On API 16 and above, the system preview opens directly for this app's WallpaperActivity
     * service; older versions get the general chooser plus a toast naming the app to pick.
     */
    final void openWallpaperChooser() {
        // the intent to jump to apps live wallpaper selector is different based on android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getApplicationContext(), WallpaperActivity.class));
            startActivity(intent);

        }
        else {
            Toast.makeText(MainActivity.this, "Choose '" + getString(R.string.app_name) + "' in the list to start the Live Wallpaper.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            startActivity(intent);
        }
        AdDelayTimer timer = new AdDelayTimer(MainActivity.this, 1500, 1000);
        timer.start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here.
        AdManager.getInstance(this).showExitAd();
    }

    /**
     * The ad callbacks are empty: this screen takes no action on ad events.
     */
    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdShown(String adType) {
    }

    @Override
    public void onAdDismissed(String adType) {
    }
}
