/*
 * Refreshes the note list when it receives a message whose what equals 2; every other message is
 * ignored.
 */
package com.sollerix.android.calendar365;

import android.os.Handler;
import android.os.Message;

class NoteListRefreshHandler extends Handler {
	final NoteList list;
	NoteListRefreshHandler(NoteList list){
		this.list=list;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==2){
			list.refreshList();
		}
	}
	
}
