/*
 * Reads note display options from note_preference, each with a default when unset: both today-view
 * filters are on and the deadline window is 3 days. The shortcut alert starts shown and
 * hideShortcutAlert turns it off; this class has no way to turn it back on.
 */
package com.sollerix.android.calendar365.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class NotePreferences {
    private SharedPreferences prefs;

    public NotePreferences(Context context) {
        prefs = context.getSharedPreferences("note_preference", android.content.Context.MODE_PRIVATE);
    }

    public boolean isHighPriorityShowToday() {
        return prefs.getBoolean("note_high_priority_show_today", true);
    }

    public boolean isNearlyDeadlineShowToday() {
        return prefs.getBoolean("note_nearly_deadline_show_today", true);
    }

    public int getDeadlineShowDays() {
        return prefs.getInt("note_deadline_show_days", 3);
    }

    public boolean isShortcutAlertShow() {
        return prefs.getBoolean("is_shortcut_alert_show", true);
    }

    public void hideShortcutAlert() {
        prefs.edit().putBoolean("is_shortcut_alert_show", false).commit();
    }

}
