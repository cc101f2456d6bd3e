package com.sollerix.android.calendar365.theme;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the themed screens. onCreate paints the screen through applyTheme, so a subclass sets
 * its content view (and the fields applyTheme reads) before calling super.onCreate.
 */
public abstract class ThemeActivity extends Activity {

	/**
	 * Paints the screen's views from the current ThemeManager.
	 */
	protected abstract void applyTheme();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTheme();
	}
}
