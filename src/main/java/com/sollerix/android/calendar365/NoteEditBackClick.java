/*
 * Handles the note editor's back control: if the content field holds any text it asks before
 * discarding, otherwise it closes the editor at once.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.view.View;

class NoteEditBackClick implements View.OnClickListener{
	final NoteEdit noteEdit;

	NoteEditBackClick(NoteEdit noteEdit) {
		this.noteEdit = noteEdit;
	}

	@Override
	public void onClick(View view) {
		int content_length = noteEdit.etContent.getText().toString().length();

		// Whitespace counts as content, so a single space still brings up the dialog.
		if (content_length > 0){
			// 编辑内容不为空，弹出丢弃确认对话框
			new AlertDialog.Builder(noteEdit)
					.setTitle(R.string.note_alert_draft_title)
					.setPositiveButton(R.string.note_alert_discard_btn,
							new NoteEditDiscardDialog(this))
					.setNegativeButton(R.string.note_alert_cancel_btn,
							new NoteEditCancelDialog(this)).show();
		}
		else
			noteEdit.finish();
	}
}
