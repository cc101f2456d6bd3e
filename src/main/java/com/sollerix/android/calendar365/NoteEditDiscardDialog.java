/*
 * Handles the discard dialog's confirm button by finishing the note editor, which it reaches
 * through the back-click listener.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class NoteEditDiscardDialog implements DialogInterface.OnClickListener{
	final NoteEditBackClick backClick;

	NoteEditDiscardDialog(NoteEditBackClick backClick) {
		this.backClick = backClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		backClick.noteEdit.finish();
	}
}
