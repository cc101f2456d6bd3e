/*
 * Shows today's reminder through ReminderNotifier, using the AlarmService it holds as the Context,
 * but only while AppPreferences has the notification setting on.
 */
package com.sollerix.android.calendar365.service;

import com.sollerix.android.calendar365.preference.AppPreferences;
import com.sollerix.android.calendar365.notification.ReminderNotifier;

class TodayReminderRunnable implements Runnable {
    final AlarmService service;

    TodayReminderRunnable(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void run() {
        if (new AppPreferences(this.service).isNotifyShow()) {
            ReminderNotifier.showTodayReminder(this.service);
        }
    }
}
