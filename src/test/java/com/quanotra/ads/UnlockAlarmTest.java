/*
 * Robolectric tests of the background-unlock cycle. The alarm receiver clears the lock flag of the
 * lowest-numbered locked background, broadcasts its name, posts notification 1250 and schedules
 * the next alarm; boot completion reschedules; an open chooser hides a lock icon at once; the
 * alarm delay follows the local hour. Lock flags are booleans named backgrounds_bgN in the app's
 * shared preferences, which lockOnly rewrites directly. Each test first resets the ad layer, and
 * several share MainScreenTest's start and idle helpers.
 */
package com.quanotra.ads;

import static com.quanotra.ads.MainScreenTest.idle;
import static com.quanotra.ads.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UnlockAlarmTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the code under test updates, so the flags read here show the
     * receiver's effects.
     */
    SharedPreferences prefs = app.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    /**
     * Shadow of the app's alarm service, used to fire, peek at and count pending alarms.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void freshAdLayer() {
        MainScreenTest.resetAdLayer();
    }

    /**
     * Writes false for bg1 to bg10 first, then true for each listed number, so lockOnly(10, 2)
     * leaves exactly bg2 and bg10 locked and lockOnly() leaves none locked; commit makes each
     * write visible before the next call.
     */
    void lockOnly(int... locked) {
        for (int i = 1; i <= 10; i++) {
            prefs.edit().putBoolean("backgrounds_bg" + i, false).commit();
        }
        for (int i : locked) {
            prefs.edit().putBoolean("backgrounds_bg" + i, true).commit();
        }
    }

    @Test
    public void theAlarmUnlocksTheFirstLockedBackgroundNotifiesAndSchedulesTheNext() {
        start();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        // At the start bg6 to bg10 are locked, so one alarm unlocks bg6 only and leaves bg7
        // locked.
        assertFalse(prefs.getBoolean("backgrounds_bg6", true));
        assertTrue(prefs.getBoolean("backgrounds_bg7", false));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast carries the unlocked name in its bd_unlock_index extra.
        assertEquals("bg6", sent.get(sent.size() - 1).getStringExtra("bd_unlock_index"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1250);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, notification.actions.length);
        assertNotNull(alarms.getNextScheduledAlarm());

        // With only bg10 locked, the alarm unlocks the last one and leaves no further alarm
        // pending.
        lockOnly(10);
        new AlarmReceiver().onReceive(app, new Intent(app.getPackageName()));
        assertFalse(prefs.getBoolean("backgrounds_bg10", true));
        assertNull(alarms.peekNextScheduledAlarm());
        // A run with nothing locked leaves the notification count at one.
        new AlarmReceiver().onReceive(app, new Intent(app.getPackageName()));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void bootReschedulesWhileLockedBackgroundsRemain() {
        start();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        // Boot schedules exactly one alarm, whose pending intent uses the package name as its
        // action, the same action the receiver is sent above.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(app.getPackageName(), shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getAction());
        lockOnly();
        // With nothing locked, a boot event leaves no alarm pending, so the one scheduled above is
        // gone as well.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void anOpenChooserUnlocksTheAnnouncedRowAtOnce() {
        start();
        WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
        ListView list = settings.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        UnlockIndexReceiver receiver = new UnlockIndexReceiver(settings);
        // A value that names no background changes nothing: bg7's icon, at zero-based slot 6,
        // stays visible.
        receiver.onReceive(app, new Intent().putExtra("bd_unlock_index", "x"));
        assertEquals(View.VISIBLE, settings.optionBackground.lockIcons[6].getVisibility());
        // The package name plus custom_intent_action reaches the registered receiver, which both
        // hides bg7's icon and clears its flag.
        app.sendBroadcast(new Intent(app.getPackageName() + "custom_intent_action").putExtra("bd_unlock_index", "bg7"));
        idle();
        assertEquals(View.INVISIBLE, settings.optionBackground.lockIcons[6].getVisibility());
        assertFalse(prefs.getBoolean("backgrounds_bg7", true));

        // Once the chooser is marked closed, an announced bg8 leaves its icon at slot 7 visible.
        settings.optionBackground.dialogShowing = false;
        receiver.onReceive(app, new Intent().putExtra("bd_unlock_index", "bg8"));
        assertEquals(View.VISIBLE, settings.optionBackground.lockIcons[7].getVisibility());
    }

    /**
     * Sets the default zone so that local time, one minute ahead, falls in the given hour: at
     * 14:30 GMT with hour 9, 14:31 gives offset (9 - 14 + 24) % 24 = 19, so local time is 09:31.
     * Returns how far ahead of elapsed realtime scheduleAlarm(dayHours) set the alarm.
     */
    long delayAt(int hour, int dayHours) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        now.add(Calendar.MINUTE, 1);
        int offset = (hour - now.get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + offset + ":00"));
        new AlarmScheduler(app).scheduleAlarm(dayHours);
        return alarms.getNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime();
    }

    @Test
    public void theAlarmDelayDependsOnTheHourOfDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            long hour = 60 * 60 * 1000;
            // The delays are whole hours, so the result depends on the local hour and the
            // argument, not on the minute.
            assertEquals(34 * hour, delayAt(9, 1));
            assertEquals(24 * hour, delayAt(10, 1));
            assertEquals(24 * hour, delayAt(19, 0));
            assertEquals(14 * hour, delayAt(20, 1));
            assertEquals(28 * hour, delayAt(21, 2));
        } finally {
            // delayAt changes the JVM default zone, so the original is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backgroundsSortByNumberAndTheLastOnesStartLocked() {
        // Names sort by their number, so bg10 comes after bg9, not after bg1.
        assertEquals(Arrays.asList("bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7", "bg8", "bg9", "bg10"),
                Arrays.asList(UIApplication.sortedBackgroundNames(UIApplication.backgroundNames()).toArray()));
        assertEquals(10, UIApplication.totalBackgrounds);
        assertEquals(5, UIApplication.unlockCount);
        assertEquals("bg6", UIApplication.getNextLockedBackground(app));
        lockOnly(10, 2);
        // The lowest-numbered locked background is returned, not the highest.
        assertEquals("bg2", UIApplication.getNextLockedBackground(app));
        ((UIApplication) app).initBackgroundLocks();
        assertFalse(prefs.getBoolean("backgrounds_bg6", true));
        lockOnly();
        // With nothing locked, the lookup gives null.
        assertNull(UIApplication.getNextLockedBackground(app));
    }
}
