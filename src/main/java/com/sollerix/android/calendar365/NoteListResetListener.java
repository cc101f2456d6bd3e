package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class NoteListResetListener implements DialogInterface.OnClickListener{
	final NoteList list;
	NoteListResetListener(NoteList list){
		this.list=list;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Runs noteDao.hideShortcutAlert for whichever dialog button this listener is attached to.
		list.noteDao.hideShortcutAlert();
		
	}
}
