/*
 * Worker-thread body that asks the server whether a newer version exists for the installed
 * versionName and distribution channel. If the answer's "update" field is true, it shows the
 * update notification with the returned description and url, then clears the app-update preference
 * flag. Without a network it only logs.
 */
package com.sollerix.android.calendar365.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.ServerApi;
import com.sollerix.android.calendar365.preference.NotifyPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class AppUpdateRunnable implements Runnable {
    final AlarmService service;

    AppUpdateRunnable(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void run() {
        Log.i(getClass().toString(), "The Do UpdateApplication");
        if (!AccountChecker.isNetworkAvailable(this.service))
            Log.i(getClass().toString(), "Do UpdateApplication() --- No Network");
        else {
            // Gives this new thread a Looper. Looper.prepare may be called only once per thread,
            // which holds because each run gets a new thread.
            Looper.prepare();
            PackageManager packageManager = this.service.getPackageManager();
            try {
                String versionName = packageManager.getPackageInfo(this.service.getPackageName(), 0).versionName;

                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(this.service.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // "test" is used when the application info cannot be read; otherwise the channel
                // comes from the manifest meta-data key UMENG_CHANNEL.
                String channel = "test";
                if(applicationInfo != null)
                {
                    channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
                }

                JSONObject result = ServerApi.checkVersion(this.service, versionName, "android", channel);
                if (result != null) {
                    try {
                        if (result.getBoolean("update")) { // 发现新版本
                            this.service.showUpdateNotification(this.service, result.getString("desc"), result.getString("url"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The flag is cleared whenever the server replied, even if the reply lacked
                    // the expected fields. A null result leaves the flag set, so the next trigger
                    // tries again.
                    new NotifyPreferences(this.service).disableAppUpdate(); // 已做服务器判断，修改updateApplication 状态
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Looper.myLooper().quitSafely(); // 处理完已到期的消息后结束线程
            Looper.loop();
        }
    }
}
