/*
 * Toggles the edited note's star flag, updates its icon and marks the note changed, so the editor
 * switches into edit mode.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class NoteEditStarClick implements View.OnClickListener{
	final NoteEdit noteEdit;

	NoteEditStarClick(NoteEdit noteEdit) {
		this.noteEdit = noteEdit;
	}

	@Override
	public void onClick(View view) {
		// Only 0 counts as unstarred, and any other value is switched to 0.
		if (noteEdit.noteStar==0) {
			noteEdit.noteStar = 1;
			noteEdit.ivStatus.setImageDrawable(noteEdit.themeManager.getDrawable(R.drawable.ic_me_notelist_star3));
		} else {
			noteEdit.noteStar = 0;
			noteEdit.ivStatus.setImageDrawable(noteEdit.themeManager.getDrawable(R.drawable.ic_me_notelist_star));
		}
		noteEdit.isEditMode = true;
		noteEdit.isChanged = true;
		noteEdit.updateEditMode();
	}
}
