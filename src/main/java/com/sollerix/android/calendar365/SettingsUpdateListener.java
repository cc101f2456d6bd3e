/*
 * Reports the result of an Umeng update check started from settings. Status 0 opens the update
 * dialog, statuses 1 to 3 show a short toast, and any other status is ignored.
 */
package com.sollerix.android.calendar365;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingsUpdateListener implements UmengUpdateListener {
    final SettingsItemClick itemClick;

    SettingsUpdateListener(SettingsItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                // Only the update dialog needs the response object; the toasts ignore it.
                UmengUpdateAgent.showUpdateDialog(itemClick.settings, updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(itemClick.settings, "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(itemClick.settings, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // network error
                Toast.makeText(itemClick.settings, "网络异常", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
