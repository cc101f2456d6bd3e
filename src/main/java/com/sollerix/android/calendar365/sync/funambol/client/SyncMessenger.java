/*
 * Process-wide hub that sends sync status messages to registered MessageListeners and turns
 * message codes into display text. Around each notification, dispatch updates two static fields:
 * the syncing flag and the current item-type label, which later progress messages embed. Senders
 * use sendWhat for bare codes and send for messages that carry obj.
 */
package com.sollerix.android.calendar365.sync.funambol.client;

import android.content.Context;
import android.os.Message;

import com.sollerix.android.calendar365.R;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.data.Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SyncMessenger {
	
	/**
	 * Created lazily by getInstance; syncing and label are static, so every instance shares them.
	 */
	static SyncMessenger instance;
	List<MessageListener> listeners = new ArrayList<MessageListener>();
	static boolean syncing = false;
	static String label = "";
	
	private SyncMessenger(){
		
	}

	public static SyncMessenger getInstance() {

		if(instance == null) {
			instance = new SyncMessenger();
		}

		return instance;
	}
	
	/**
	 * Returns null for any code not listed. Codes 3, 5 and 6 cast obj to Integer or String, so
	 * those messages must carry an object of that type. Codes 5 and 6 also insert the label set by
	 * the last 14, 15 or 18 dispatch.
	 */
	public String describeMessage(Context context, Message message) {
		String text = null;
		if (message.what == 1) {
			text = context.getString(R.string.refreshing);
		}
		else if (message.what == 11) {
			text = context.getString(R.string.cancelling);
		}
		else if (message.what == 10) {
			text = context.getString(R.string.cancelled);
		}
		else if (message.what == 9) {
			text = context.getString(R.string.connecting);
		}		
		else if (message.what == 2) {
			text = context.getString(R.string.sync_done);
		}
		else if (message.what == 3) {
			int statusCode = (Integer)message.obj;
			text = String.format(context.getString(R.string.message_sync_start), statusCode);
		}
		else if (message.what == 4) {
	    	text = context.getString(R.string.message_sync_finish);
		}
		else if (message.what == 5) {
		    String item = (String)message.obj;
	    	text = String.format(context.getString(R.string.message_sync_up_progress), label, item);
		}
		else if (message.what == 6) {
		    String item = (String)message.obj;
	    	text = String.format(context.getString(R.string.message_sync_down_progress), label, item);
		}
		else if (message.what == 7) {
			text = context.getString(R.string.obtain_token_failed);
		}
		else if (message.what == 8) {
			text = context.getString(R.string.invalid_credential);
		}
		else if (message.what == 14) {
		    text = context.getString(R.string.label_event);
		}
		else if (message.what == 15) {
			text = context.getString(R.string.label_task);
		}
		else if(message.what == 18) {
			text = context.getString(R.string.label_birthday);
		}
		else if(message.what == 30 ) {
			text = context.getString(R.string.downloading);
		}
		else if(message.what == 12) {
			// Code 12 is the only code with a side effect: each time it is described, it sets the
			// stored account's status to 2 and saves it.
			AccountControl accountControl = new AccountControl(context);
        	Account account = accountControl.getAccount();
			account.setStatus(2);
        	accountControl.saveAccount(account);
			text = context.getString(R.string.expired_credential);
		}
		else if (message.what == 13) {
			text = context.getString(R.string.merge_server_and_client_data);
		}		
		return text;
	}	

	/**
	 * obj stays null here, so codes 3, 5 and 6 have to go through send instead.
	 */
	public void sendWhat(int what) {
		Message message = new Message();
		message.what = what;
		dispatch(message);
	}


	public void send(Message message) {
		dispatch(message);
	}
	
	public void addListener(MessageListener listener) {
		// Duplicates are found with equals, so adding the same listener twice registers it only
		// once.
		if(listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
	}

	public void dispatch(Message message) {
		// syncing turns true before listeners run for code 1 and turns false only after they run
		// for code 2, so listeners see isSyncing() as true for both codes.
		if (message.what == 1) {
			syncing = true;
		}
		if (message.what == 14) {
			label = "日程";
		}
		else if (message.what == 15) {
			label = "待办";
		}
		else if (message.what == 18) {
			label = "生日";
		}

		dispatchToListeners(message);
		if (message.what == 2) {
			syncing = false;
		}
	}

	public void removeListener(MessageListener listener) {
		listeners.remove(listener);
	}

	public boolean isSyncing() {
		return syncing;
	}

	// Each listener gets its own copy of the message
	private void dispatchToListeners(Message message) {
		for (Iterator<MessageListener> i= listeners.iterator(); i.hasNext();) {
			MessageListener listener = i.next();
			Message copy = new Message();
			copy.copyFrom(message);
			listener.onMessage(copy);
		}
	}


}
