/*
 * Receives sync messages and forwards each one to the settings screen's syncHandler, which handles
 * them on its own looper's thread.
 */
package com.sollerix.android.calendar365;

import android.os.Message;

import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;

class SettingsMessageSender implements MessageListener {
    final Settings settings;

    SettingsMessageSender(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onMessage(Message message) {
        settings.syncHandler.sendMessage(message);
    }
}
