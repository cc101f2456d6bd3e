/*
 * Listener registered with SyncMessenger that re-posts each Message it receives to AlarmService's
 * handler, so the message is handled on that handler's thread.
 */
package com.sollerix.android.calendar365.service;

import android.os.Message;

import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;

class MessageForwarder
        implements MessageListener
{
    final AlarmService service;

    MessageForwarder(AlarmService alarmService)
    {
        this.service = alarmService;
    }

    @Override
    public void onMessage(Message message)
    {
        this.service.handler.sendMessage(message);
    }
}
