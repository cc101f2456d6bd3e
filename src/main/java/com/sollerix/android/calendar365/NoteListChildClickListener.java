/*
 * Opens NoteEdit for the tapped note. The child id, which the adapter takes from the note's own
 * id, is passed as the long "id" extra.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class NoteListChildClickListener implements
		ExpandableListView.OnChildClickListener {
	final NoteList list;
	NoteListChildClickListener(NoteList list){
		this.list=list;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, final long id) {
		Intent i = new Intent(list, NoteEdit.class);
		i.putExtra("id", id);
		list.startActivity(i);
		// Returning true tells the list that this click has been handled.
		return true;
	}

	
}
