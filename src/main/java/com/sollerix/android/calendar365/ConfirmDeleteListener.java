/*
 * Runs when the delete confirmation is accepted: it deletes the edited note by its noteId through
 * CalendarDataCleaner and then closes the editor.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteNoteClickListener parent;
	ConfirmDeleteListener(DeleteNoteClickListener parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// finish() follows delete inside the same try, so if the delete throws, the editor stays
		// open and a short error toast is shown instead.
		try {
			new CalendarDataCleaner(parent.editor).delete(parent.editor.noteId);
			// Finish activity
			parent.editor.finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(parent.editor,
					parent.editor.getString(R.string.delete_error),
					Toast.LENGTH_SHORT).show();
		}

		
	}

}
