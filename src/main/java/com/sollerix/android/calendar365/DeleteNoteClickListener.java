/*
 * Asks for confirmation before deleting the note being edited. The button labelled OK runs
 * ConfirmDeleteListener, and the button labelled cancel runs a handler that does nothing.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.view.View;

class DeleteNoteClickListener implements View.OnClickListener {
	final NoteEdit editor;
	DeleteNoteClickListener(NoteEdit editor){
		this.editor=editor;
	}
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(editor)
		.setMessage(
				editor.getString(R.string.message_delete_warning))
				.setNegativeButton(editor.getString(R.string.ok), new ConfirmDeleteListener(this))
				.setPositiveButton(R.string.cancel, new DeleteNoteNoopListener(this))
				.create().show();
		
	}

}
