/*
 * Closes the note editor activity when the bound view is clicked; nothing is saved by this
 * listener.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class NoteEditCloseListener implements View.OnClickListener {
	final NoteEdit editor;
	NoteEditCloseListener(NoteEdit editor){
		this.editor=editor;
	}
	@Override
	public void onClick(View v) {
		editor.finish();
		
	}
}
