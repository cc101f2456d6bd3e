/*
 * Empty dialog button handler for the note editor; pressing its button only closes the dialog.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class NoteEditCancelListener implements DialogInterface.OnClickListener {
	final NoteEdit editor;
	
	NoteEditCancelListener(NoteEdit editor){
		this.editor=editor;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
