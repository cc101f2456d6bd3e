/*
 * Worker-thread body that, when a network is available, runs the server's widget update check,
 * applies its result, clears the widget-update flag and records an analytics event. Offline, it
 * leaves the flag set, so the next trigger tries again.
 */
package com.sollerix.android.calendar365.service;

import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.ServerApi;
import com.sollerix.android.calendar365.preference.NotifyPreferences;

class WidgetUpdateRunnable implements Runnable {
    final AlarmService service;

    WidgetUpdateRunnable(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void run() {
        Log.i(getClass().toString(), "The Do UpdateWidgetsAndThemes");
        // The Looper is prepared before the network test, so both paths have one for the
        // myLooper().quitSafely() call at the end; without it myLooper() would return null.
        Looper.prepare();
        if (AccountChecker.isNetworkAvailable(this.service)) {
            boolean bool = ServerApi.checkWidgetUpdate(this.service, 1, true, false); // 小工具
            ServerApi.applyWidgetUpdate(this.service, 1, bool);
            new NotifyPreferences(this.service).disableWidgetUpdate();
            MobclickAgent.onEvent(this.service, "UpdatePush", "推送小工具");
        } else {
            Log.i(getClass().toString(), "Do UpdateWidgetsAndThemes --- No Network");
        }
        Looper.myLooper().quitSafely(); // 处理完已到期的消息后结束线程
        Looper.loop();
    }
}
