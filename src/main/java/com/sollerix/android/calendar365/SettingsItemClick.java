/*
 * Acts on clicks in settings according to the clicked view's id. Id 1 asks about adding a desktop
 * shortcut, 2 opens the Umeng feedback screen, 3 starts an update check and 4 opens About. Other
 * ids do nothing.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

class SettingsItemClick implements View.OnClickListener {
    final Settings settings;

    SettingsItemClick(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Log.d("LinearLayoutForListViewClickPosition", id + "");
        switch (id) {
            case 1:// "创建桌面快捷方式"
                // The yes button creates the shortcut, and both buttons call
                // dataHelper.hideShortcutAlert.
                new AlertDialog.Builder(settings)
                        .setMessage("是否添加待办的桌面快捷方式？")
                        .setPositiveButton("是", new SettingsShortcutConfirm(this))
                        .setNegativeButton("否", new SettingsShortcutCancel(this))
                        .create().show();
                break;
            case 2:// "意见反馈"
                FeedbackAgent agent = new FeedbackAgent(settings);
                agent.startFeedbackActivity();
                break;
            case 3:
                UmengUpdateAgent.update(settings);
                // With auto popup off and Wi-Fi not required, SettingsUpdateListener decides what
                // to show for each outcome: the update dialog or a toast.
                UmengUpdateAgent
                        .setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent
                        .setUpdateListener(new SettingsUpdateListener(this));
                break;
            case 4:// "关于"
                settings.startActivity(new Intent(settings,
                        About.class));
                break;
        }
    }
}
