/*
 * Handles the discard dialog's cancel button with no action: the dialog closes itself and the
 * editor stays open.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class NoteEditCancelDialog implements DialogInterface.OnClickListener{
	final NoteEditBackClick backClick;

	NoteEditCancelDialog(NoteEditBackClick backClick) {
		this.backClick = backClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
