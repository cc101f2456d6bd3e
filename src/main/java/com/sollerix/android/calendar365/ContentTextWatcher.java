package com.sollerix.android.calendar365;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the note's length against the 1024-char limit. In edit mode the first change marks the
 * note changed, which brings up the save button, as the star and date clicks do.
 */
class ContentTextWatcher implements TextWatcher {
	final NoteEdit editor;

	ContentTextWatcher(NoteEdit editor) {
		this.editor = editor;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		((TextView) editor.findViewById(R.id.tv_char_num)).setText(s.length() + "/1024");
		if (editor.isEditMode && !editor.isChanged) {
			editor.isChanged = true;
			editor.updateEditMode();
		}
	}
}
