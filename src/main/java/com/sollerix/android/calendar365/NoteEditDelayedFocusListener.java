/*
 * On a click in view mode, switches the editor into edit mode and, 50 ms later, moves the cursor
 * to the end of the content.
 */
package com.sollerix.android.calendar365;

import android.os.Handler;
import android.view.View;

class NoteEditDelayedFocusListener implements View.OnClickListener {
	final NoteEdit editor;

	NoteEditDelayedFocusListener(NoteEdit editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		// Clicks made while the editor is already in edit mode do nothing.
		if (!editor.isEditMode) {
			editor.isEditMode=true;
			editor.updateEditMode();
			new Handler().postDelayed(new SelectEndRunnable(this), 50);
		}

	}
}
