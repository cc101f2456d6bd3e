/*
 * Deletes one note, whose id is fixed when this listener is built, when its dialog button is
 * pressed, and then refreshes the list.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;

class NoteListDeleteListener implements DialogInterface.OnClickListener{
	final NoteList list;
	final long noteId;
	NoteListDeleteListener(NoteList list, long noteId){
		this.list=list;
		this.noteId=noteId;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any exception from delete or refresh is logged and shown as a short error toast; if
		// delete throws, the list is not refreshed.
		try {
			CalendarDataCleaner cleaner=new CalendarDataCleaner(list);
			cleaner.delete(noteId);
			list.refreshList();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(list, R.string.delete_error,
					Toast.LENGTH_SHORT).show();
		}
		
	}
}
