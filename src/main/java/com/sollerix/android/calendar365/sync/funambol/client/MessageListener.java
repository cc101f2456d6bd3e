/*
 * Receiver for messages that SyncMessenger dispatches, each as its own copy.
 */
package com.sollerix.android.calendar365.sync.funambol.client;

import android.os.Message;

public interface MessageListener {
	
	public void onMessage(Message message);

}
