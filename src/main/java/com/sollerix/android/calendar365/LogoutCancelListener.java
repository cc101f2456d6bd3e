/*
 * Handler for the "no" button of the settings logout dialog; it takes no action, so nothing about
 * the account changes.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final SettingsLogoutListener parent;
	LogoutCancelListener(SettingsLogoutListener parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog,int which) {
	}
}
