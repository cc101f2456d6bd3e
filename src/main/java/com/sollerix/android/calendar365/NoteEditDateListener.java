/*
 * Opens the date picker for the note's deadline. Its clear and set results go to DateClearListener
 * and DateSetListener, which reach the editor through this object.
 */
package com.sollerix.android.calendar365;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.sollerix.android.calendar365.view.datepicker.DatePickerDialog;

import java.util.Calendar;

class NoteEditDateListener implements View.OnClickListener {
	final NoteEdit editor;
	NoteEditDateListener(NoteEdit editor){
		this.editor=editor;
	}
	@Override
	public void onClick(View v) {
		Calendar c;
		c = Calendar.getInstance();
		// A null or zero deadline means no date, so the picker opens on today instead.
		if(editor.deadline!=null && editor.deadline.getTime()!=0) c.setTime(editor.deadline);
		DatePickerDialog dialog;
		dialog=new DatePickerDialog(editor, false, 1,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), -1, -1);
		dialog.setTitleText(editor.getString(R.string.select_plan_date)).setOnDateClearListener(new DateClearListener(this));

		dialog.setOnDateSetListener(new DateSetListener(this));

		// The picker only supplies a view, so it is hosted in a plain untitled Dialog; setDialog
		// gives the picker that host dialog so it can be closed later.
		Dialog hostDialog=new Dialog(editor);
		hostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		hostDialog.setCanceledOnTouchOutside(true);
		hostDialog.setContentView(dialog.getView());
		dialog.setDialog(hostDialog);
		hostDialog.show();
		//也就是说这里点击日期后即在编辑状态
		editor.isEditMode=true;
		// isChanged is set as soon as the picker opens, even if the user then closes it without
		// picking a date.
		editor.isChanged=true;
		editor.updateEditMode();
	}
}
