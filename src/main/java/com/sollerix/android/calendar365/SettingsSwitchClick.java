/*
 * Flips the notification preference when the switch row is tapped, then redraws the switch and
 * shows or cancels the reminder to match.
 */
package com.sollerix.android.calendar365;

import android.view.View;

import com.sollerix.android.calendar365.notification.ReminderNotifier;
import com.sollerix.android.calendar365.preference.AppPreferences;

class SettingsSwitchClick implements View.OnClickListener {
    final SettingsAdapter adapter;
    final AppPreferences toggle;

    SettingsSwitchClick(SettingsAdapter adapter, AppPreferences toggle) {
        this.adapter = adapter;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        this.toggle.setNotifyShow(!this.toggle.isNotifyShow());
        // The value is read back after writing. Example: a stored true becomes false, so the
        // unchecked background shows and the reminder is cancelled.
        if (this.toggle.isNotifyShow()) {
            v.setBackgroundDrawable(adapter.settings.checkedIcon);
            ReminderNotifier.showTodayReminder(adapter.settings);
        } else {
            v.setBackgroundDrawable(adapter.settings.uncheckedIcon);
            ReminderNotifier.cancelReminder(adapter.settings);
        }
    }
}
