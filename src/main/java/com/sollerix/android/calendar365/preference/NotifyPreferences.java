/*
 * Stores notification and update switches in notify_preference, writing each change with an
 * immediate commit. Only timestamp, appUpdate and widgetUpdate have readers here; solarTerm,
 * toolUpdate and pushTool are only written by this class.
 */
package com.sollerix.android.calendar365.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyPreferences {
    private SharedPreferences prefs;

    public NotifyPreferences(Context context) {
        prefs = context.getSharedPreferences("notify_preference", android.content.Context.MODE_PRIVATE);
    }

    public long getTimestamp() {
         // 0 means no timestamp has been saved yet.
         return prefs.getLong("timestamp", 0L);
    }

    public void setTimestamp(long timestamp) {
         prefs.edit().putLong("timestamp", timestamp).commit();
    }

    public void enableAppUpdate() {
        prefs.edit().putBoolean("appUpdate", true).commit();
    }

    public void disableAppUpdate() {
        prefs.edit().putBoolean("appUpdate", false).commit();
    }

    public boolean isAppUpdate() {
         // appUpdate reads false until enableAppUpdate runs, while widgetUpdate reads true until
         // disableWidgetUpdate runs.
         return prefs.getBoolean("appUpdate", false);
    }

    public void enableWidgetUpdate() {
        prefs.edit().putBoolean("widgetUpdate", true).commit();
    }

    public void disableWidgetUpdate() {
        prefs.edit().putBoolean("widgetUpdate", false).commit();
    }

    public boolean isWidgetUpdate() {
         return prefs.getBoolean("widgetUpdate", true);
    }

    public void enableSolarTerm() {
        // enableSolarTerm and disableSolarTerm write the same key, so the last call wins.
        prefs.edit().putBoolean("solarTerm", true).commit();
    }

    public void disableSolarTerm() {
        prefs.edit().putBoolean("solarTerm", false).commit();
    }

    public void enableToolUpdate() {
        prefs.edit().putBoolean("toolUpdate", true).commit();
    }

    public void enablePushTool() {
        prefs.edit().putBoolean("pushTool", true).commit();
    }
}
