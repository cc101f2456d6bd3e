/*
 * Runnable that moves the cursor in the note editor's content field to the stored position when it
 * runs.
 */
package com.sollerix.android.calendar365;

class NoteEditCursorTask implements Runnable {
	final NoteEdit edit;
	final int position;

	NoteEditCursorTask(NoteEdit edit, int pos) {
		this.edit = edit;
		this.position = pos;
	}

	@Override
	public void run() {
		edit.etContent.setSelection(position);
	}
}
