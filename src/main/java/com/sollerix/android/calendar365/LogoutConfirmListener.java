/*
 * Performs the logout once it is confirmed in settings. When AccountControl reports success, it
 * broadcasts an after-logout action and switches the settings rows to their logged-out state.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.account.AccountControl;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SettingsLogoutListener parent;
	LogoutConfirmListener(SettingsLogoutListener parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog,int which) {
		AccountControl accountControl=new AccountControl(parent.settings);
		String result=accountControl.logout(true);
		// Only the exact result "ok" counts as success; any other result skips both the broadcast
		// and the view changes.
		if(result.equals("ok")){
			Intent intent = new Intent("note.action.after.logout");
			parent.settings.sendBroadcast(intent);
			
			// Shows the login entry and hides logout, sync and account rows, so settings match a
			// signed-out user.
			parent.settings.loginText.setVisibility(View.VISIBLE);
			parent.settings.logoutText.setVisibility(View.GONE);
			parent.settings.syncRow.setVisibility(View.GONE);
			parent.settings.accountRow.setVisibility(View.GONE);
		}
	}
}
