/*
 * Dialog button handler for the note list with an empty body, so its button only closes the
 * dialog.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class NoteListCancelListener implements DialogInterface.OnClickListener{
	final NoteList list;
	NoteListCancelListener(NoteList list){
		this.list=list;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
