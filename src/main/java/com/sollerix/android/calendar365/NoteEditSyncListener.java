package com.sollerix.android.calendar365;

import android.view.View;

class NoteEditSyncListener implements View.OnClickListener {
	final NoteEdit edit;

	NoteEditSyncListener(NoteEdit edit) {
		this.edit = edit;
	}

	@Override
	public void onClick(View v) {
		edit.startVoiceInput();
	}
}
