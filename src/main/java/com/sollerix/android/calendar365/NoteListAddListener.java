/*
 * Starts NoteEdit from the list without an "id" extra, unlike NoteListChildClickListener, which
 * passes the id of the clicked note.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;

class NoteListAddListener implements View.OnClickListener {
	final NoteList list;
	NoteListAddListener(NoteList list){
		this.list=list;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(list, NoteEdit.class);
		list.startActivity(i);
	}
}
