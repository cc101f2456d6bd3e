/*
 * Passes each message received from the sync client's listener interface to the list's handler,
 * which gets it after a 300 ms delay.
 */
package com.sollerix.android.calendar365;

import android.os.Message;

import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;

class NoteListMessageSender implements MessageListener {
	final NoteList list;
	NoteListMessageSender(NoteList list){
		this.list=list;
	}
	@Override
	public void onMessage(Message msg) {
		list.handler.sendMessageDelayed(msg, 300);
	}
}
