/*
 * Wraps the default_preference store with app-level values: a schema version, whether the reminder
 * notification shows (default true), the first-run time and an open counter.
 */
package com.sollerix.android.calendar365.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;
    private Context context;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("default_preference", android.content.Context.MODE_PRIVATE);
        this.context = context;
    }

    public void upgradeVersion() {
        int version = prefs.getInt("version", 0);
        // Only a stored version of exactly 1 is touched. A fresh store reads 0 and just gets
        // version 1 written, after which every later call moves init_time back by 86,400,000 ms
        // (one day) and sets open_times to 4.
        if (version == 1) {
            prefs.edit().putLong("init_time", System.currentTimeMillis() - 24 * 3600 * 1000).commit();
            prefs.edit().putInt("open_times", 4).commit();
        }
        prefs.edit().putInt("version", 1).commit();
    }

    public void setNotifyShow(boolean isShow) {
        prefs.edit().putBoolean("notify_show", isShow).commit();
    }

    public boolean isNotifyShow() {
        return prefs.getBoolean("notify_show", true);
    }

    public void recordInitTime() {
        if (getInitTime() == 0) {
            prefs.edit().putLong("init_time", System.currentTimeMillis()).commit();
        }
    }

    public long getInitTime() {
        return prefs.getLong("init_time", 0);
    }

    public void incrementOpenTimes() {
        prefs.edit().putInt("open_times", prefs.getInt("open_times", 0) + 1).commit();
    }
}
