/*
 * Robolectric tests of the wallpaper settings screen: its ads, preferences and unlock receiver,
 * the background chooser with its locked rows and reward video, the speed list, and back with the
 * exit placement. The @Before resets the ad layer and starts MainActivity, so that
 * AdManager.instance exists before WallpaperSettings is built.
 */
package com.quanotra.ads;

import static com.quanotra.ads.MainScreenTest.idle;
import static com.quanotra.ads.MainScreenTest.placement;
import static com.quanotra.ads.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;

import com.MermaidLiveWallpaperHD.R;
import com.facebook.ads.NativeAdScrollView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    WallpaperSettings settings;

    @Before
    public void openSettings() {
        MainScreenTest.resetAdLayer();
        start();
        settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
    }

    /**
     * Clicks list row 0, using the view the adapter builds for it, which opens the background
     * chooser dialog, and returns that preference.
     */
    PartSelectableList openChooser() {
        ListView list = settings.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return settings.optionBackground;
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void opensWithItsPreferencesAdsPlacementAndUnlockReceiver() {
        assertTrue(settings.adContainer.getChildAt(0) instanceof NativeExpressAdView);
        // Starting MainActivity again must leave the view shown in the settings container equal to
        // AdManager's private nativeExpressView field.
        start();
        assertEquals(settings.adContainer.getChildAt(0), ReflectionHelpers.getField(AdManager.instance, "nativeExpressView"));
        idle();
        assertTrue(settings.footerContainer.getChildAt(0) instanceof NativeAdScrollView);
        assertTrue(settings.findPreference("optionTwo") instanceof ListPreference);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
        assertEquals(prefs, settings.optionBackground.getSharedPreferences());
        // Opening settings counts one show for UlazSettings.
        assertEquals(1, placement("UlazSettings").showCount);
        // The unlock receiver must be registered for the action made of the package name followed
        // by custom_intent_action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof UnlockIndexReceiver
                        && r.intentFilter.hasAction(app.getPackageName() + "custom_intent_action")));
    }

    @Test
    public void chooserListsTheBackgroundsWithLocksAndSavesAFreeChoice() {
        PartSelectableList chooser = openChooser();
        assertTrue(chooser.isDialogShowing());
        // There are ten rows, labelled Background 1 to 10; only the first is checked, and rows 6
        // to 10 show a lock.
        assertEquals(10, chooser.rows.length);
        for (int i = 0; i < 10; i++) {
            assertEquals("Background " + (i + 1), chooser.labels[i].getText().toString());
            assertEquals(i == 0, chooser.radioButtons[i].isChecked());
            assertEquals(i >= 5 ? View.VISIBLE : View.INVISIBLE, chooser.lockIcons[i].getVisibility());
        }
        // Tapping a free row saves its key and moves the check at once, and the dialog closes
        // after idling.
        chooser.rows[2].performClick();
        assertEquals("bg3", prefs.getString("optionBackground", null));
        assertTrue(chooser.radioButtons[2].isChecked());
        assertFalse(chooser.radioButtons[0].isChecked());
        idle();
        assertFalse(chooser.isDialogShowing());
    }

    @Test
    public void aLockedRowOffersTheVideoWhichUnlocksAndSelectsIt() {
        // Idling first lets the reward video load, so the locked row can offer it.
        idle();
        PartSelectableList chooser = openChooser();
        chooser.rows[7].performClick();
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_watch_video_to_unlock_message), message(offer));
        // Confirming the offer unlocks bg8 after idling: its lock flag becomes false, it is saved
        // and checked, its lock icon hides and a toast confirms the unlock.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs.getBoolean("backgrounds_bg8", true));
        assertEquals("bg8", prefs.getString("optionBackground", null));
        assertTrue(chooser.radioButtons[7].isChecked());
        assertEquals(View.INVISIBLE, chooser.lockIcons[7].getVisibility());
        assertEquals(app.getString(R.string.background_unlocked_by_watching_video), ShadowToast.getTextOfLatestToast());

        // Without a ready reward, a locked row shows only the locked message, and bg9 stays
        // locked.
        AdManager.rewardReady = false;
        chooser.rows[8].performClick();
        assertEquals(app.getString(R.string.alert_background_locked_message),
                message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
        assertTrue(prefs.getBoolean("backgrounds_bg9", false));
    }

    @Test
    public void theSpeedListSetsTheParticlesSpeed() {
        // After optionTwo is set to "0.04", one updateParticles(null) call must grow the first
        // particle's scale by that step, within 1e-4.
        WallpaperActivity service = Robolectric.buildService(WallpaperActivity.class).create().get();
        MermaidWallpaperEngine engine = (MermaidWallpaperEngine) service.onCreateEngine();
        ((ListPreference) settings.findPreference("optionTwo")).setValue("0.04");
        Particle particle = engine.particles.get(0);
        float scale = particle.scale;
        engine.updateParticles(null);
        assertEquals(scale + 0.04f, particle.scale, 1e-4);
    }

    @Test
    public void backRunsTheExitPlacementAndClosesWhenItIsDismissedOrAtOnce() {
        idle();
        // Back shows IzlazSettings once and finishes only after the next idle.
        settings.onBackPressed();
        assertEquals(1, placement("IzlazSettings").showCount);
        assertFalse(settings.isFinishing());
        idle();
        assertTrue(settings.isFinishing());

        settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
        // With frequency 0 the placement is not shown, so back finishes at once.
        placement("IzlazSettings").frequency = 0;
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
