/*
 * Opens the AccountManager activity from settings; AccountManager here is a class in this app's
 * own package, not an Android system class.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;

class SettingsAccountListener implements View.OnClickListener {
	final Settings settings;
	SettingsAccountListener(Settings settings){
		this.settings=settings;
	}
	public void onClick(View view) {
		Intent i = new Intent(settings, AccountManager.class);
		settings.startActivity(i);
	}
}
