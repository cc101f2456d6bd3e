/*
 * Starts a server update check with the installed version name, the platform "android" and the
 * channel from the UMENG_CHANNEL manifest meta-data. If the version lookup fails, the stack trace
 * is printed and no check is made.
 */
package com.sollerix.android.calendar365;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.sollerix.android.calendar365.account.ServerApi;

class UpdateCheckClick implements View.OnClickListener {
    final Update update;

    UpdateCheckClick(Update update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        PackageManager packageManager = update.getPackageManager();
        try {
            // 获取当前版本号
            String versionName = packageManager.getPackageInfo(
                    update.getPackageName(), 0).versionName;

            ApplicationInfo appInfo = null;
            try {
                // GET_META_DATA is needed, or metaData is not loaded.
                appInfo = update.getPackageManager()
                        .getApplicationInfo(update.getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // "test" remains the channel only when the application info could not be read.
            String channel = "test";
            if(appInfo!=null) channel = appInfo.metaData.getString("UMENG_CHANNEL");

            // 检测更新
            ServerApi.checkUpdate(update, versionName,
                    "android", channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
