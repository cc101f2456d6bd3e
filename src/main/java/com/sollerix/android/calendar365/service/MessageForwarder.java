package com.sollerix.android.calendar365.service;

import android.os.Message;

import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;

class MessageForwarder
        implements MessageListener
{
    final AlarmService service;

    MessageForwarder(AlarmService paramAlarmService)
    {
        this.service = paramAlarmService;
    }

    @Override
    public void onMessage(Message paramMessage)
    {
        this.service.handler.sendMessage(paramMessage);
    }
}
