/*
 * Keeps the last sync time under "lasttime" in the "sync" preferences and uses it to decide and
 * schedule daily syncs. saveLastSyncTime sends analytics events and stores the time. isSyncDue and
 * scheduleSync both read that value, so a sync time must be saved for the schedule to move
 * forward.
 */
package com.sollerix.android.calendar365.account;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class SyncTimeUtils {
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    public static long ONE_DAY_MILLIS = 1000L * 60L * 60L * 24L;

    public static void saveLastSyncTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sync"  , Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sharedPreferences.getLong("lasttime", 0L));
        // Only the day of month is compared with today's; when they differ, a "Person" event is
        // sent in addition to the "time" event sent for every save.
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar = Calendar.getInstance();
        if(lastDay != calendar.get(Calendar.DAY_OF_MONTH)){
            MobclickAgent.onEvent(context, "Sync", "Person");
        }

        MobclickAgent.onEvent(context, "Sync", "time");
        sharedPreferences.edit().putLong("lasttime", time).commit();
    }

    public static boolean isSyncDue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sync"  , Context.MODE_PRIVATE);
        // When no time is stored, lasttime is 0, so a sync counts as due right away.
        long lasttime = sharedPreferences.getLong("lasttime", 0L);
        long now = System.currentTimeMillis();
        return now - lasttime > ONE_DAY_MILLIS;
    }

    public static void scheduleSync(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sync"  , Context.MODE_PRIVATE);
        long lasttime = sharedPreferences.getLong("lasttime", 0L);

        // Cancelling first replaces any earlier alarm. Both methods build the same broadcast
        // intent with request code 0, so their PendingIntents match.
        cancelSync(context);

        // schedule next sync one day after last sync
        long next = lasttime + ONE_DAY_MILLIS;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent nextIntent = PendingIntent.getBroadcast(
                context, 0,
                new Intent("com.sollerix.android.action.sync365"), 0);
        // If lasttime plus one day is already past, for example lasttime 0 when no sync was ever
        // saved, AlarmManager fires the alarm right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, next, nextIntent);
    }

    public static void cancelSync(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent nextIntent = PendingIntent.getBroadcast(
                context, 0,
                new Intent("com.sollerix.android.action.sync365"), 0);
        alarmManager.cancel(nextIntent);
    }
}
