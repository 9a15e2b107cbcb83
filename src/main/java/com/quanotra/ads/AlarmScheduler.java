/*
 * Schedules one exact wake-up broadcast to the alarm receiver on the elapsed-realtime clock, with
 * the delay picked from the hour of day, and cancels it again. Both methods build the same
 * broadcast (request code 0, action set to the package name), so cancelAlarm matches whatever
 * scheduleAlarm registered.
 */
package com.quanotra.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.Calendar;

public class AlarmScheduler {
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    public Context context;
    public AlarmScheduler(Context context) {
        this.context=context;
    }

    public void scheduleAlarm(int dayHours) {
        Calendar c = Calendar.getInstance();
        // The hour used for the delay is taken one minute ahead, so 09:59 already counts as hour
        // 10.
        c.add(Calendar.MINUTE, 1);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(context.getPackageName());
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        int hour = c.get(Calendar.HOUR_OF_DAY);

        long updateMillis = 0;


        // Example: at 09:30 the hour is 9, giving 34 hours; at 15:00 it is 24 hours; from 20:00 on
        // it is 14 hours.
        if (hour < 10) {
            updateMillis = 60 * 60 * 1000 * 34;
        } else if (hour < 20) {
            updateMillis = 60 * 60 * 1000 * 24;
        } else {
            updateMillis = 60 * 60 * 1000 * 14;
        }
        // Zero or negative multipliers are raised to 1 so the delay is never shortened to nothing.
        if (dayHours<1){
            dayHours=1;
        }
        // Multiplied in int arithmetic
        updateMillis=(int) updateMillis*dayHours + SystemClock.elapsedRealtime();
        // On KitKat and later plain set may be batched, so setExact is used there to keep the
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, updateMillis, alarmIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, updateMillis, alarmIntent);
        }
    }

    public void cancelAlarm() {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Rebuilding an equal PendingIntent lets cancel work even in a new instance whose fields
        // were never set.
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class).setAction(context.getPackageName()), 0);
        alarmManager.cancel(alarmIntent);
        alarmIntent = null;
        alarmManager = null;
    }
}
