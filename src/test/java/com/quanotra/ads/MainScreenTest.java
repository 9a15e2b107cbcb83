/*
 * Robolectric tests of the main screen and the ad layer behind it, together with shared helpers
 * that the other test classes import. resetAdLayer clears the AdManager singleton, rewardReady and
 * the resource overrides. placement looks up an interstitial placement by name, idle runs the main
 * looper's pending tasks, and start builds and sets up MainActivity. The tests cover first-start
 * preferences and the alarm, the two buttons, the exit ad and its fallbacks, the banner's provider
 * order and the app start ad.
 */
package com.quanotra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.MermaidLiveWallpaperHD.R;
import com.facebook.ads.AdError;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * These are the same preferences WallpaperActivity names, read here to see what starting the
     * activity writes.
     */
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

    @Before
    public void freshAdLayer() {
        resetAdLayer();
    }

    static void resetAdLayer() {
        AdManager.instance = null;
        AdManager.rewardReady = false;
        OverriddenResources.values.clear();
    }

    /**
     * Matches names exactly against AdManager.instance.actions, so ads must already be loaded. An
     * unknown name fails the test with an AssertionError that carries the name.
     */
    static InterstitialAdManager placement(String name) {
        for (InterstitialAdManager action : AdManager.instance.actions) {
            if (action.placement.equals(name)) {
                return action;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock; delayed tasks need
     * idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartStoresTheLocksShowsTheButtonsAndSchedulesTheAlarmOnce() {
        // The default passed to getBoolean is the opposite of the expected value, so the check
        // fails unless a value is already stored. bg1 to bg5 must be stored as false and bg6 to
        // bg10 as true before MainActivity starts.
        for (int i = 1; i <= 10; i++) {
            assertEquals("bg" + i, i > 5, prefs.getBoolean("backgrounds_bg" + i, !(i > 5)));
        }
        MainActivity main = start();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.takeMeThereI).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.moreLiveWallI).getVisibility());
        // After the first start the flag and the version code are stored, and one alarm is
        // scheduled whose PendingIntent carries the package name as its action.
        assertFalse(prefs.getBoolean("PrviPut", true));
        assertEquals(60, prefs.getInt("versionCode", 0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(app.getPackageName(), shadowOf(alarm.operation).getSavedIntent().getAction());

        // getNextScheduledAlarm removed the first alarm, so a null peek shows that a second start
        // at versionCode 60 scheduled nothing. Lowering the stored code to 59 makes the next start
        // schedule the alarm again.
        start();
        assertNull(alarms.peekNextScheduledAlarm());
        prefs.edit().putInt("versionCode", 59).commit();
        start();
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void takeMeThereOpensThePickerThenTheNativeAdScreen() {
        MainActivity main = start();
        // The click starts the live wallpaper picker for WallpaperActivity at once and the native
        // ad screen after 1500 ms: nothing has started at 1400 ms, and the screen starts 100 ms
        // later.
        main.findViewById(R.id.takeMeThereI).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(app, WallpaperActivity.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FacebookNativeAdDialog.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After setEnabled(true) the same click still starts the picker, but no native ad screen
        // follows within two seconds.
        AdManager.getInstance(main).setEnabled(true);
        main.findViewById(R.id.takeMeThereI).performClick();
        shadowOf(main).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void moreLiveWallpapersOpensTheStorePage() {
        MainActivity main = start();
        main.findViewById(R.id.moreLiveWallI).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(R.string.more_wallpapers_link), store.getDataString());
    }

    @Test
    public void backShowsTheExitAdAndClosesWithIt() {
        MainActivity main = start();
        idle();
        // Idling first lets the exit interstitial load, so back shows it instead of finishing; the
        // activity finishes only after a further idle.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFallsBackToUnityThenClosesAtOnceWithoutAds() {
        MainActivity main = start();
        idle();
        // With no Facebook exit interstitial, back takes the reward ad path, recorded as adTrigger
        // "exit", and finishing waits for the next idle.
        AdManager.instance.interstitialAd = null;
        main.onBackPressed();
        assertEquals("exit", AdManager.instance.adTrigger);
        assertFalse(main.isFinishing());
        idle();
        assertTrue(main.isFinishing());

        main = start();
        // With neither the interstitial nor the reward ad available, back finishes the activity at
        // once.
        AdManager.instance.interstitialAd = null;
        AdManager.rewardReady = false;
        main.onBackPressed();
        assertTrue(main.isFinishing());

        OverriddenResources other = Robolectric.buildActivity(OverriddenResources.class).setup().get();
        // showAppExit is set to "NO" after the activity is built, and showExitAd then finishes it
        // straight away.
        OverriddenResources.values.put(R.string.showAppExit, "NO");
        AdManager.getInstance(other).loadAds();
        idle();
        AdManager.instance.showExitAd();
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerTriesAdMobFirstThenFacebookAndEmptiesOnAFailedFallback() {
        MainActivity main = start();
        RelativeLayout banner = main.adView;
        // Under the default order the banner holds an AdMob AdView both before and after loading.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        idle();
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        GmsBannerListener adMob = new GmsBannerListener(AdManager.instance, banner);
        // An AdMob failure swaps in a Facebook AdView. A failure of that fallback, reported
        // through a FacebookBannerFallbackListener wrapping the AdMob listener, leaves the banner
        // empty.
        adMob.onAdFailedToLoad(3);
        idle();
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        AdManager.instance.showBanner(banner);
        new FacebookBannerFallbackListener(adMob).onError(null, new AdError());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerWithFacebookFirstFallsBackToAdMob() {
        // providerOrder "2" reverses the banner order: Facebook goes first, and its error swaps in
        // an AdMob AdView.
        OverriddenResources.values.put(R.string.providerOrder, "2");
        OverriddenResources other = Robolectric.buildActivity(OverriddenResources.class).setup().get();
        RelativeLayout banner = new RelativeLayout(other);
        AdManager.getInstance(other).showBanner(banner);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        idle();
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        new FacebookBannerListener(AdManager.instance, banner).onError(null, new AdError());
        idle();
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void appStartAdLoadsAndShowsOnce() {
        MainActivity main = start();
        // appStartShowing stays true while the start ad is pending and turns false once idling has
        // let it load and show.
        AdManager.instance.showAppStartAd();
        assertTrue(AdManager.instance.appStartShowing);
        idle();
        assertFalse(AdManager.instance.appStartShowing);

        com.facebook.ads.InterstitialAd startAd = new com.facebook.ads.InterstitialAd(main, "start");
        InterstitialLoadListener listener = new InterstitialLoadListener(AdManager.instance, startAd);
        startAd.setAdListener(listener);
        startAd.loadAd();
        idle();
        assertTrue(startAd.isAdLoaded());
        // Calling onAdLoaded by hand while appStartShowing is set shows the loaded ad, so it is no
        // longer loaded afterwards; an error clears appStartShowing.
        AdManager.instance.appStartShowing = true;
        listener.onAdLoaded(startAd);
        assertFalse(startAd.isAdLoaded());
        AdManager.instance.appStartShowing = true;
        listener.onError(startAd, new AdError());
        assertFalse(AdManager.instance.appStartShowing);
    }
}
