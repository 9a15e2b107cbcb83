/*
 * Wallpaper settings screen that also hosts ads. On creation it fills the native ad and footer
 * containers, binds preferences to the wallpaper preference file, registers a broadcast receiver
 * and runs the "UlazSettings" placement. As the ad listener set in onResume, it closes the screen
 * when the "IzlazSettings" ad is dismissed, shows a toast after a reward ad, and tells the
 * background list to unlock its pending choice when an ad is ready. Back tries the "IzlazSettings"
 * placement first and only finishes directly when that reports no ad shown.
 */
package com.quanotra.ads;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.MermaidLiveWallpaperHD.R;

public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, AdEventListener
{


    /**
     * Read from "Selektovano" in onCreate and onBackPressed.
     */
    public boolean selected;
    PartSelectableList optionBackground;
    private BroadcastReceiver settingsReceiver;
    RelativeLayout adContainer;
    RelativeLayout footerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.baner);
        AdManager.getInstance(this).setEnabled(true);

        adContainer = (RelativeLayout) findViewById(R.id.adView);
        footerContainer = (RelativeLayout) findViewById(R.id.footer);
        // The native express ad goes into the adView container and the native scroll ads into the
        // footer.
        AdManager.getInstance(this).loadNativeExpressAd(adContainer);
        AdManager.getInstance(this).loadNativeScrollAds(footerContainer);

        // Screen diagonal in inches; small screens are locked to portrait
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double diagonalInches = Math.sqrt(metrics.widthPixels * metrics.widthPixels + metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;
        if (diagonalInches<6)
        {


            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        // The same file name is given to the preference manager below, so both
        // listener registrations point at one file.
        SharedPreferences prefs = getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);

        selected = prefs.getBoolean("Selektovano", false);
        getPreferenceManager().setSharedPreferencesName(WallpaperActivity.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.wp_settings);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // May be null if the preference XML has no "optionBackground" entry, which is why
        // onAdReady checks it.
        optionBackground = (PartSelectableList) findPreference("optionBackground");

        // The action is the package name with "custom_intent_action" appended directly, with no
        // separator, and senders must build the same string.
        IntentFilter intf = new IntentFilter(this.getPackageName() + "custom_intent_action");

        settingsReceiver = new UnlockIndexReceiver(this);
        registerReceiver(settingsReceiver, intf);



        AdManager.getInstance(this).performAction("UlazSettings");


    }

    @Override
    protected void onDestroy()
    {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Releases the manager's banners and native express view when this screen goes away.
        AdManager.getInstance(this).destroy();

        super.onDestroy();
    }

    @Override
    public void onStop()
    {
        // Pauses the native express view and clears the app-start flag before the activity stops.
        AdManager.getInstance(this).pause();
        super.onStop();

        // The receiver is only unregistered when the screen is really closing or being recreated
        // (onCreate registers it again); any other stop keeps it registered.
        if (this.isFinishing() || this.isChangingConfigurations())
        {
            unregisterReceiver(settingsReceiver);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The manager holds a single listener, so setting it on each resume makes this screen the
        // one that gets ad events while visible.
        AdManager.getInstance(this).setListener(this);
        // Also reloads the exit interstitial and resumes the native express view paused in onStop.
        AdManager.getInstance(this).loadAds();
        AdManager.getInstance(this).setEnabled(true);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
}

    @Override
    public void onBackPressed()
    {
        SharedPreferences prefs = getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, MODE_PRIVATE);
        selected = prefs.getBoolean("Selektovano", false);
        // Applies an editor with no pending changes.
        getPreferenceManager().getSharedPreferences().edit().apply();


        // When an ad is shown, finishing waits for onAdDismissed with "IzlazSettings"; when none
        // is shown, the screen closes here.
        if (!AdManager.getInstance(this).performAction("IzlazSettings"))
        {
            finish();
        }
    }

    @Override
    public void onAdShown(String placement)
    {

    }

    @Override
    public void onAdDismissed(String placement)
    {
        // Placement names are compared ignoring case, matching how performAction looks them up.
        if (placement.equalsIgnoreCase("IzlazSettings"))
        {
            finish();
        }
        if (placement.equalsIgnoreCase("reward"))
        {
            Toast.makeText(this, getString(R.string.background_unlocked_by_watching_video), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdReady()
    {
        if (optionBackground!=null)
        {
            // Called whenever the manager reports an ad as ready.
            optionBackground.unlockPendingBackground();
        }
    }
}
