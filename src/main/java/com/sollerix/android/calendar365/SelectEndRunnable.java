/*
 * Moves the editor's cursor to the end of its content text. NoteEditDelayedFocusListener posts
 * this after switching the editor into edit mode.
 */
package com.sollerix.android.calendar365;

class SelectEndRunnable implements Runnable {
	final NoteEditDelayedFocusListener parent;
	SelectEndRunnable(NoteEditDelayedFocusListener parent){
		this.parent=parent;
	}
	@Override
	public void run() {
		parent.editor.etContent.setSelection(parent.editor.etContent.getText().length());
		
	}
}
