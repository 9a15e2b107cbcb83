/*
 * Handles two broadcasts. After boot, it schedules the alarm again if any background is still
 * locked. On an action equal to the package name, it unlocks the first locked background,
 * broadcasts which one it was, and posts a notification showing its picture. The lock flag is the
 * boolean "backgrounds_" plus the key in the prefsName file, where true means locked;
 * UIApplication.getNextLockedBackground reads the same flag. Each unlock sets one flag to false,
 * so successive alarms unlock backgrounds one at a time in sorted order. Once none is locked, no
 * further alarm is scheduled.
 */
package com.quanotra.ads;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.MermaidLiveWallpaperHD.R;

public class AlarmReceiver extends BroadcastReceiver {
    public Bitmap bigPicture;

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE);

        // After a reboot the pending alarm is set up again, but only while getNextLockedBackground
        // still returns a key.
        if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            String backgroundKey = UIApplication.getNextLockedBackground(context);
            if (backgroundKey != null) {
                AlarmScheduler alarmScheduler = new AlarmScheduler(context);
                alarmScheduler.cancelAlarm();
                alarmScheduler.scheduleAlarm(1);
            }
        } else if (intent.getAction().equalsIgnoreCase(context.getPackageName())) {
            String backgroundKey = UIApplication.getNextLockedBackground(context);
            if (backgroundKey != null) {
                // The key, e.g. "bg7", can be looked up as a drawable name because the keys come
                // from R.drawable field names.
                bigPicture = BitmapFactory.decodeResource(context.getResources(),
                        context.getResources().getIdentifier(backgroundKey, "drawable", context.getPackageName()));

                // Broadcast which background was unlocked
                Intent notifyWallpaper = new Intent(context.getPackageName() + "custom_intent_action");
                // Receivers get the unlocked key itself, such as "bg7", under "bd_unlock_index",
                // not a numeric index.
                notifyWallpaper.putExtra("bd_unlock_index", backgroundKey);
                context.sendBroadcast(notifyWallpaper);

                // Mark the background as unlocked in prefs
                SharedPreferences.Editor editor = context.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE).edit();
                // Writing false for this key means getNextLockedBackground will move on to the next
                // key next time.
                editor.putBoolean("backgrounds_" + backgroundKey, false).apply();

                // Build the unlock notification
                Intent openApp = new Intent(context, MainActivity.class);
                // NEW_TASK is needed because the activity is started from a receiver rather than
                // an activity; CLEAR_TASK opens it on a fresh task.
                openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its contents on each unlock.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openApp, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(context.getString(R.string.notification_from))
                        .setContentText(context.getString(R.string.notification_main_text))
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
                notificationBuilder.setContentIntent(contentIntent);
                notificationBuilder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), contentIntent);
                // The fixed id 1250 makes each new unlock notification replace the previous one
                // instead of stacking.
                notificationManager.notify(1250, notificationBuilder.build());

                AlarmScheduler alarmScheduler = new AlarmScheduler(context);
                // apply() updates the in-memory preferences at once, so this check already skips
                // the key just unlocked; after the last one no new alarm is set.
                if (UIApplication.getNextLockedBackground(context) != null) {
                    alarmScheduler.cancelAlarm();
                    alarmScheduler.scheduleAlarm(1);
                }
            }
        }
    }
}
