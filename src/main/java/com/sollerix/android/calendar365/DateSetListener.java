/*
 * Stores the date picked in the dialog as the editor's deadline, shows it on the date button as
 * year.month.day, and switches the button to the "done" icon.
 */
package com.sollerix.android.calendar365;

import com.sollerix.android.calendar365.view.datepicker.DatePickerDialog;
import com.sollerix.android.calendar365.view.datepicker.OnDateSetListener;

import java.util.Calendar;

class DateSetListener implements OnDateSetListener {
	final NoteEditDateListener parent;
	DateSetListener(NoteEditDateListener parent){
		this.parent=parent;
	}
	@Override
	public void onDateSet(DatePickerDialog dialog) {
		Calendar calendar=java.util.Calendar.getInstance();
		// The deadline becomes exact midnight of the picked day.
		calendar.set(dialog.getYear(), dialog.getMonth(),
				dialog.getDay(), 0,0,0);
		// The six-argument set leaves the milliseconds that getInstance took from the current
		// time, so they are zeroed here to make the deadline exact.
		calendar.set(Calendar.MILLISECOND, 0);
		parent.editor.deadline=calendar.getTime();
		// The month is zero-based, because it is passed straight to Calendar.set, so 1 is added
		// for display: month index 2 and day 5 show as "…3.5".
		parent.editor.btnDate.setText(dialog.getYear()+"."+(dialog.getMonth()+1)+"."+dialog.getDay());
		parent.editor.btnDate.setCompoundDrawablesWithIntrinsicBounds(parent.editor.themeManager.getDrawable(R.drawable.date_icon_light_done), null, null, null);
		
	}
}
