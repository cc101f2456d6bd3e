/*
 * The caller builds the layout with getView, shows it in its own Dialog and links that Dialog with
 * setDialog; the picker opens on the year, month and day given to the constructor. Both buttons
 * share onClick. Set hands this object to the set listener, which reads the choice through
 * getYear, getMonth and getDay, and then dismisses the dialog. Clear only passes the dialog to the
 * clear listener.
 */
package com.sollerix.android.calendar365.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a date picker view (a title, the picker, a set and a clear button) for a Dialog the
 * caller creates and passes to setDialog. The month is 0-based, as in Calendar.
 */
public class DatePickerDialog implements View.OnClickListener {
	private final Context context;
	private final int year;
	private final int month;
	private final int day;
	private String titleText;
	private OnDateSetListener onDateSetListener;
	private OnDateClearListener onDateClearListener;
	private Dialog dialog;
	private DatePicker picker;
	private Button btnSet;

	public DatePickerDialog(Context context, boolean option, int mode, int year, int month,
			int day, int hour, int minute) {
		this.context = context;
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Returns this for chaining; it takes effect only if called before getView, which reads the
	 * title once.
	 */
	public DatePickerDialog setTitleText(String text) {
		titleText = text;
		return this;
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		onDateSetListener = listener;
	}

	public void setOnDateClearListener(OnDateClearListener listener) {
		onDateClearListener = listener;
	}

	/**
	 * The Dialog hosting getView(); set dismisses it and clear hands it to the clear listener.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public View getView() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(titleText);
		root.addView(title);
		// Kept for the getters, so they can be called only after getView has built it.
		picker = new DatePicker(context);
		// No change listener: the date is read only when set is pressed.
		picker.init(year, month, day, null);
		root.addView(picker);
		LinearLayout buttons = new LinearLayout(context);
		btnSet = new Button(context);
		btnSet.setText("确定");
		btnSet.setOnClickListener(this);
		// Width 0 with weight 1 splits the row evenly between the two buttons.
		buttons.addView(btnSet, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button btnClear = new Button(context);
		btnClear.setText("清除");
		btnClear.setOnClickListener(this);
		buttons.addView(btnClear, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		return root;
	}

	@Override
	public void onClick(View v) {
		if (v == btnSet) {
			onDateSetListener.onDateSet(this);
			dialog.dismiss();
		} else {
			onDateClearListener.onDateCleared(dialog);
		}
	}

	public int getYear() {
		return picker.getYear();
	}

	public int getMonth() {
		return picker.getMonth();
	}

	public int getDay() {
		return picker.getDayOfMonth();
	}
}
