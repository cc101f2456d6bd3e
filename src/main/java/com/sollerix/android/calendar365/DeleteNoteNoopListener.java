/*
 * Handler for the cancel button of the delete dialog; its body is empty, so the dialog just
 * closes.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class DeleteNoteNoopListener implements DialogInterface.OnClickListener {
	final DeleteNoteClickListener parent;
	DeleteNoteNoopListener(DeleteNoteClickListener parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
