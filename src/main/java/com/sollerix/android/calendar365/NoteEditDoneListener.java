/*
 * Done-button handler that saves a changed note and closes the editor only when saving succeeds;
 * an unchanged note does nothing.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class NoteEditDoneListener implements View.OnClickListener {
	final NoteEdit edit;

	NoteEditDoneListener(NoteEdit edit) {
		this.edit = edit;
	}

	@Override
	public void onClick(View v) {
		if (edit.isChanged) {
			if (edit.saveNote())
				edit.finish();
		}
	}
}
