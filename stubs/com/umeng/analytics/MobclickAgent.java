// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): events, pauses and
// resumes are written to the log instead of being sent to the analytics service.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** Logs one event with its label. */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    /** Logs that the given screen was paused. */
    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    /** Logs that the given screen was resumed. */
    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }
}
