package com.sollerix.android.calendar365.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
            Looper.prepare();
            PackageManager localPackageManager1 = this.service.getPackageManager();
            try {
                PackageInfo localPackageInfo = localPackageManager1.getPackageInfo(this.service.getPackageName(), 0);
                String str1 = localPackageInfo.versionName;

                ApplicationInfo localApplicationInfo = null;
                try {
                    localApplicationInfo = localPackageManager1.getApplicationInfo(this.service.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String channel = "test";
                if(localApplicationInfo != null)
                {
                    channel = localApplicationInfo.metaData.getString("UMENG_CHANNEL");
                }

                JSONObject localObject3 = ServerApi.checkVersion(this.service, str1, "android", channel);
                if (localObject3 != null) {
                    try {
                        if (localObject3.getBoolean("update")) { // 发现新版本
                            this.service.showUpdateNotification(this.service, localObject3.getString("desc"), localObject3.getString("url"));
                        }
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                    }
                    new NotifyPreferences(this.service).disableAppUpdate(); // 已做服务器判断，修改updateApplication 状态
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }
            Looper.myLooper().quitSafely(); // 处理完已到期的消息后结束线程
            Looper.loop();
        }
    }
}
