/*
 * Robolectric tests of the ad layer through AdManager: the native ad screen, the interstitial
 * placements with their provider order and fallback, and load retries. Each test starts from
 * resetAdLayer and uses the start, idle and placement helpers from MainScreenTest. recorder
 * collects every placement name passed to onAdShown, so a test can check which placements were
 * shown and in what order. Tests that need other resource values build an OverriddenResources
 * activity after putting entries into its static map.
 */
package com.quanotra.ads;

import static com.quanotra.ads.MainScreenTest.idle;
import static com.quanotra.ads.MainScreenTest.placement;
import static com.quanotra.ads.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.MermaidLiveWallpaperHD.R;
import com.facebook.ads.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    final List<String> shown = new ArrayList<>();
    final AdEventListener recorder = new AdEventListener() {
        public void onAdReady() {
        }

        public void onAdShown(String placement) {
            shown.add(placement);
        }

        public void onAdDismissed(String placement) {
        }
    };

    @Before
    public void freshAdLayer() {
        // Without the reset, a singleton left over from an earlier test would carry its loaded ads
        // and failure counters into this one.
        MainScreenTest.resetAdLayer();
    }

    @Test
    public void nativeAdScreenShowsTheAdWithItsCrossAndClosesOnTap() {
        start();
        FacebookNativeAdDialog dialog = Robolectric.buildActivity(FacebookNativeAdDialog.class).setup().get();
        idle();
        // After idling, the container holds one child view and the close cross is visible.
        assertEquals(1, dialog.nativeAdContainer.getChildCount());
        assertEquals(View.VISIBLE, dialog.closeContainer.getChildAt(0).getVisibility());
        assertFalse(dialog.isFinishing());
        // A tap on the close container must finish the dialog.
        dialog.closeContainer.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void nativeAdErrorTimeoutOrSwitchRunsTheTakeMeTherePlacementAndCloses() {
        start();
        FacebookNativeAdDialog dialog = Robolectric.buildActivity(FacebookNativeAdDialog.class).create().get();
        AdManager host = AdManager.instance;
        host.setListener(recorder);
        // An error from the native listener falls back to the TakeMeThere placement, which the
        // recorder sees as shown, and finishes the dialog with the cross left invisible.
        new NativeAdListener(host, "TakeMeThere", dialog.nativeAdContainer, null).onError(null, new AdError());
        assertEquals(List.of("TakeMeThere"), shown);
        assertTrue(dialog.isFinishing());
        assertEquals(View.INVISIBLE, dialog.closeContainer.getChildAt(0).getVisibility());

        dialog = Robolectric.buildActivity(FacebookNativeAdDialog.class).create().get();
        idle();
        // With nativeLoaded forced to false, the dialog gives up after 5000 ms: it is still open
        // at 4900 ms and finishing once another 100 ms pass.
        host.nativeLoaded = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(dialog.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(dialog.isFinishing());

        // With the facebook_native_ad string set to "0", loadNativeAd finishes the activity at
        // once.
        OverriddenResources.values.put(R.string.facebook_native_ad, "0");
        OverriddenResources other = Robolectric.buildActivity(OverriddenResources.class).setup().get();
        AdManager.getInstance(other).loadNativeAd(new RelativeLayout(other), "TakeMeThere", null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void placementsShowOnEveryFrequencyThCallInProviderOrderWithFallback() {
        start();
        AdManager host = AdManager.instance;
        host.loadAds();
        // The default resources define three placements.
        assertEquals(3, host.actions.size());
        host.setListener(recorder);
        InterstitialAdManager settingsIn = placement("UlazSettings");
        // The first two calls return false and the third shows the ad; the second call spells the
        // name in lower case.
        assertFalse(host.performAction("UlazSettings"));
        assertFalse(host.performAction("ulazsettings"));
        assertTrue(host.performAction("UlazSettings"));
        // AdMob comes first under the default order, so its ad is the one used up and Facebook's
        // stays loaded.
        assertFalse(settingsIn.adMobAd.isLoaded());
        assertTrue(settingsIn.facebookAd.isAdLoaded());

        InterstitialAdManager takeMeThere = placement("TakeMeThere");
        // Two consecutive TakeMeThere calls show first the AdMob ad and then the Facebook ad,
        // after which neither is loaded.
        assertTrue(host.performAction("TakeMeThere"));
        assertTrue(host.performAction("TakeMeThere"));
        assertFalse(takeMeThere.adMobAd.isLoaded());
        assertFalse(takeMeThere.facebookAd.isAdLoaded());
        // With both interstitials spent, the call still succeeds while rewardReady is true and
        // sets adTrigger to the placement name; once rewardReady is false the call fails. These
        // three successful TakeMeThere calls produce only two entries in shown.
        assertTrue(host.performAction("TakeMeThere"));
        assertEquals("TakeMeThere", host.adTrigger);
        AdManager.rewardReady = false;
        assertFalse(host.performAction("TakeMeThere"));
        assertEquals(List.of("UlazSettings", "TakeMeThere", "TakeMeThere"), shown);

        // Idling lets the reloads requested after each show finish.
        idle();
        assertTrue(takeMeThere.adMobAd.isLoaded());
        assertTrue(takeMeThere.facebookAd.isAdLoaded());

        // An unknown placement returns false and raises the toast "Akcija ne postoji!".
        assertFalse(host.performAction("Nowhere"));
        assertEquals("Akcija ne postoji!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookFirstOrderAndUnequalOrOffPlacements() {
        // providerOrder "2" puts Facebook ahead of AdMob, so the first show uses the Facebook ad
        // and leaves AdMob's loaded for the second.
        OverriddenResources.values.put(R.string.providerOrder, "2");
        OverriddenResources other = Robolectric.buildActivity(OverriddenResources.class).setup().get();
        AdManager host = AdManager.getInstance(other);
        host.loadAds();
        idle();
        InterstitialAdManager takeMeThere = placement("TakeMeThere");
        assertTrue(host.performAction("TakeMeThere"));
        assertFalse(takeMeThere.facebookAd.isAdLoaded());
        assertTrue(takeMeThere.adMobAd.isLoaded());
        assertTrue(host.performAction("TakeMeThere"));
        assertFalse(takeMeThere.adMobAd.isLoaded());

        // With a frequency of 0, showAd returns false even though ads are loaded.
        takeMeThere.frequency = 0;
        idle();
        assertFalse(takeMeThere.showAd());

        // Dropping the singleton makes getInstance build a fresh AdManager, which reads the
        // one-entry actionFire array; the test expects no placements and the toast "Podesavanja za
        // akcije nisu ispravna!".
        AdManager.instance = null;
        OverriddenResources.values.put(R.array.actionFire, new String[] {"1"});
        AdManager.getInstance(other).loadAds();
        assertEquals(0, AdManager.instance.actions.size());
        assertEquals("Podesavanja za akcije nisu ispravna!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadsRetryAtMostThreeTimesAndDismissalReloads() {
        start();
        AdManager host = AdManager.instance;
        InterstitialAdManager manager = placement("TakeMeThere");

        // Fresh ad objects with a failure count of 2 let one error raise the count to 3, still
        // below 4, so each listener asks for a reload and idling leaves all three loaded.
        manager.facebookAd = new com.facebook.ads.InterstitialAd(host.activity, "f");
        manager.facebookFailures = 2;
        new FacebookPlacementListener(manager, host).onError(null, new AdError());
        manager.adMobAd = new com.google.android.gms.ads.InterstitialAd(host.activity);
        manager.adMobFailures = 2;
        new AdMobInterstitialListener(manager, host).onAdFailedToLoad(0);
        host.interstitialAd = new com.facebook.ads.InterstitialAd(host.activity, "e");
        host.exitAdFailures = 2;
        new FacebookInterstitialListener(host).onError(null, new AdError());
        idle();
        assertTrue(manager.facebookAd.isAdLoaded());
        assertTrue(manager.adMobAd.isLoaded());
        assertTrue(host.interstitialAd.isAdLoaded());

        // The counts now stand at 3, so one more error takes them to 4, no reload is requested,
        // and the new ad objects stay unloaded.
        manager.facebookAd = new com.facebook.ads.InterstitialAd(host.activity, "f");
        new FacebookPlacementListener(manager, host).onError(null, new AdError());
        manager.adMobAd = new com.google.android.gms.ads.InterstitialAd(host.activity);
        new AdMobInterstitialListener(manager, host).onAdFailedToLoad(0);
        host.interstitialAd = new com.facebook.ads.InterstitialAd(host.activity, "e");
        new FacebookInterstitialListener(host).onError(null, new AdError());
        idle();
        assertFalse(manager.facebookAd.isAdLoaded());
        assertFalse(manager.adMobAd.isLoaded());
        assertFalse(host.interstitialAd.isAdLoaded());

        // A dismissal and a close reset both counts to 0 and reload the current ad objects, which
        // the following idle lets finish.
        new FacebookPlacementListener(manager, host).onInterstitialDismissed(null);
        new AdMobInterstitialListener(manager, host).onAdClosed();
        assertEquals(0, manager.facebookFailures);
        assertEquals(0, manager.adMobFailures);
        idle();
        assertTrue(manager.facebookAd.isAdLoaded());
        assertTrue(manager.adMobAd.isLoaded());
    }
}
