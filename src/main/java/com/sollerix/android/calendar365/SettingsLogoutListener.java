/*
 * Asks for confirmation before logging out from settings. "Yes" runs LogoutConfirmListener, which
 * logs out and updates the screen; "no" runs LogoutCancelListener, which does nothing.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.view.View;

class SettingsLogoutListener implements View.OnClickListener {
	final Settings settings;
	SettingsLogoutListener(Settings settings){
		this.settings=settings;
	}
	public void onClick(View view) {
		new AlertDialog.Builder(settings)
			.setTitle(R.string.warning)
			.setMessage(R.string.settings_log_out_confirm)
			.setPositiveButton(R.string.yes, new LogoutConfirmListener(this))
			.setNegativeButton(R.string.no, new LogoutCancelListener(this))
			.show();
	}
}
