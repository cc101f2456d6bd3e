package com.sollerix.android.calendar365.view.datepicker;

/**
 * Told when the picker's set button is pressed; read the date from the dialog.
 */
public interface OnDateSetListener {
	void onDateSet(DatePickerDialog dialog);
}
