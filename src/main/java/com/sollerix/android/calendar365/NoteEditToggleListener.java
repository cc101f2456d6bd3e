/*
 * Flips the note's status between 0 and 1, saves the note, and closes the editor only if saveNote
 * reports success.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class NoteEditToggleListener implements View.OnClickListener {
	final NoteEdit editor;
	NoteEditToggleListener(NoteEdit editor){
		this.editor=editor;
	}
	@Override
	public void onClick(View v) {
		// Any status other than 0 or 1 is kept as it is, but the note is still saved.
		if(editor.noteStatus==0){
			editor.noteStatus=1;
		}
		else if(editor.noteStatus==1){
			editor.noteStatus=0;
		}
		
		boolean saved=editor.saveNote();
		if(saved){
			editor.finish();
		}
		
	}
}
