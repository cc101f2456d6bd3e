/*
 * When the picker's clear action is used, resets the note editor's date button to its empty text
 * and plain icon, then cancels the picker dialog.
 */
package com.sollerix.android.calendar365;

import android.app.Dialog;

import com.sollerix.android.calendar365.view.datepicker.OnDateClearListener;

import java.util.Date;

class DateClearListener implements OnDateClearListener {
	final NoteEditDateListener parent;
	DateClearListener(NoteEditDateListener parent){
		this.parent=parent;
	}
	@Override
	public void onDateCleared(Dialog dialog) {
		parent.editor.btnDate.setText(R.string.enter_plan_date);
		parent.editor.btnDate.setCompoundDrawablesWithIntrinsicBounds(parent.editor.themeManager.getDrawable(R.drawable.date_icon_light), null, null, null);
		// A zero-millisecond Date, not null, marks "no deadline"; NoteEditDateListener and the
		// list adapter both treat getTime()==0 as unset.
		parent.editor.deadline=new Date(0);
		dialog.cancel();
		
	}
}
