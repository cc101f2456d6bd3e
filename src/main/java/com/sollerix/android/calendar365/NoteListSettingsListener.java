/*
 * Opens the Settings activity from the note list when the bound view is clicked; the intent
 * carries no extras.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;

class NoteListSettingsListener implements View.OnClickListener {
	final NoteList list;
	NoteListSettingsListener(NoteList list){
		this.list=list;
	}
	@Override
	public void onClick(View view) {
		Intent i = new Intent(list, Settings.class);
		list.startActivity(i);
	}
}
