/*
 * Turns sync progress messages into changes on the settings screen. A message with what 1 starts
 * the sync icon rotating, and what 2 clears its animation and saves the sync time. Every message
 * rewrites the status text with SyncMessenger's description of it.
 */
package com.sollerix.android.calendar365;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;

class SettingsHandler extends Handler {
    final Settings settings;

    SettingsHandler(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            //同步开始，需要切換成同步按钮动画
            Animation rotate_anim = AnimationUtils.loadAnimation(settings,
                    R.anim.rotate_forever_sync);
            settings.syncIcon.startAnimation(rotate_anim);
        }

        if (message.what == 2) {
            //同步结束，需要还原按钮图标
            settings.syncIcon.setAnimation(null);
            settings.saveSyncTime();
        }

        // This runs for any what value, including values other than 1 and 2.
        settings.syncTimeText.setText(SyncMessenger.getInstance().describeMessage(settings, message));
    }
}
