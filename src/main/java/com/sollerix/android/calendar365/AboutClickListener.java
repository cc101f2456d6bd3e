/*
 * Handles clicks on the About screen. Only a view whose id is 0 reacts: it opens a warning dialog
 * that asks the user to confirm logging out, with cancel and confirm handlers bound to this
 * listener.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final About about;
	AboutClickListener(About about){
		this.about=about;
	}
	public void onClick(View v) {
		switch(v.getId()){
		case 0:{
			new AlertDialog.Builder(about)
				.setTitle(R.string.warning)
				.setMessage(R.string.about_log_out_confirm)
				.setNegativeButton(R.string.cancel, new AboutDialogCancel(this))
				.setPositiveButton(R.string.ok, new AboutDialogConfirm(this))
				.show();
			break;
			}
		}
	}
	
}
