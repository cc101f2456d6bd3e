/*
 * Handler bound to AlarmService that MessageForwarder feeds with sync messages; handleMessage
 * looks only at the what value and changes no state.
 */
package com.sollerix.android.calendar365.service;

import android.os.Handler;
import android.os.Message;

class AlarmHandler extends Handler {
    final AlarmService service;

    AlarmHandler(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2) {
        }
    }
}
