/*
 * Reacts to sync session callbacks by posting status codes through SyncMessenger and by updating
 * SyncState. In f, if data changed, it may ask the server to sync the account's user, then reports
 * code 2 and makes two library calls. a() clears the data-changed flag and reports 10; b() and
 * matching errors in a(source, e) report 8, while d() and e() report 7.
 */
package com.sollerix.android.calendar365.sync.funambol.client;

import android.content.Context;

import com.funambol.b.b.c;
import com.funambol.syncml.spds.SyncException;
import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.data.Account;

import java.util.Vector;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class SyncListener implements c {
	
	private Context context;
	private SyncMessenger messenger;
	
	public SyncListener(Context context, SyncMessenger messenger) {
		this.context = context;
		this.messenger = messenger;
	}

	@Override
	public void f() {
		SyncState syncState = SyncState.getInstance();
		// The remote request goes out only when SyncState marks data as changed and the account's
		// sync setting string is non-null and non-empty.
		if (syncState.isDataChanged()) {
			AccountControl accountControl = new AccountControl(context);
			Account account = accountControl.getAccount();
			String googleSync = account.getGoogleSync();
			if(googleSync != null && googleSync.length() > 0)
			    requestGoogleSync(account.getUserId());
		}
	    
		// Each messenger call is guarded by a null check, so a listener built without a messenger
		// still updates SyncState.
		if (messenger != null) {
			messenger.sendWhat(2);
		}
		com.funambol.a.c.a().d();
		if (com.funambol.a.a.b.a()) {
			com.funambol.a.a.b.a(context);
		}
		
	}
	
	// Asks the server to start a Google sync for the given user
	private void requestGoogleSync(long userid){
		 // The response is never read and any failure is only printed, so callers cannot tell
		 // whether the request succeeded.
		 String url = "http://api.calendar.example/syncGoogleAsync.do?userid=" + userid; 
		 try {
			     com.funambol.platform.c platformCollector = new com.funambol.platform.c(context);
			     // The GET is sent only when platformCollector.c() returns true.
			     if (platformCollector == null || platformCollector.c()) { 
				        HttpGet request = AccountChecker.createHttpGet(url);
	        		    HttpClient httpclient = AccountChecker.createHttpClient(context);
				        httpclient.execute(request);	
			      }
			} catch (Exception e) {
				e.printStackTrace();
			}
	 }

	@Override
	public void a() {
		SyncState.getInstance().setDataChanged(false);
		if (messenger != null) {
			messenger.sendWhat(10);
		}
	}

	@Override
	public void b() {
		if (messenger != null) {
			messenger.sendWhat(8);
		}
	}
	
	@Override
	public boolean a(Vector passwordRequiredForSources) {		
		return false;
	}

	@Override
	public void c() {

	}

	@Override
	public void d() {
		if (messenger != null) {
			messenger.sendWhat(7);
		}
	}

	@Override
	public void e() {
		if (messenger != null) {
			messenger.sendWhat(7);
		}
	}

	@Override
	public void a(com.funambol.b.c.a syncItem) {
	}

	@Override
	public void b(com.funambol.b.c.a syncItem) {
	}

	@Override
	public void a(com.funambol.b.c.a source, SyncException e) {
		// Only errors whose message contains Invalid credentials are reported; all other errors
		// are dropped here.
		if(e.getMessage().indexOf("Invalid credentials") >= 0) {
			if (messenger != null) {
				messenger.sendWhat(8);
			}
		}
	}

	@Override
	public boolean g() {
		return false;
	}

	@Override
	public void a(Vector addedItems, boolean local) {
		
	}
}
