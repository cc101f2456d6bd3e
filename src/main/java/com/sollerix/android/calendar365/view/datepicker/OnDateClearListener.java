package com.sollerix.android.calendar365.view.datepicker;

import android.app.Dialog;

/**
 * Told when the picker's clear button is pressed, with the Dialog hosting the picker; the
 * listener closes it.
 */
public interface OnDateClearListener {
	void onDateCleared(Dialog dialog);
}
