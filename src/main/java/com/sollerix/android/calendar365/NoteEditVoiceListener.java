/*
 * Passes a click on its view to startVoiceInput of the NoteEdit it was built with.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class NoteEditVoiceListener implements View.OnClickListener {
	final NoteEdit edit;

	NoteEditVoiceListener(NoteEdit edit) {
		this.edit = edit;
	}

	@Override
	public void onClick(View v) {
		edit.startVoiceInput();
	}
}
