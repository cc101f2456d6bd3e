/*
 * Starts NoteEdit from the list with no "id" extra, the same intent that NoteListAddListener
 * builds.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;

class NoteListEditListener implements View.OnClickListener {
	final NoteList list;
	NoteListEditListener(NoteList list){
		this.list=list;
	}
	@Override
	public void onClick(View view) {
		Intent i = new Intent(list, NoteEdit.class);
		list.startActivity(i);
	}
}
