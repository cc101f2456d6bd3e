/*
 * Confirm handler for a note-list dialog: it has NoteList create a shortcut and then calls the
 * list's noteDao to hide the shortcut alert.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class NoteListConfirmListener implements DialogInterface.OnClickListener{
	final NoteList list;
	NoteListConfirmListener(NoteList list){
		this.list=list;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The shortcut is created before noteDao.hideShortcutAlert runs.
		list.createShortcut();
		list.noteDao.hideShortcutAlert();
		
	}
}
