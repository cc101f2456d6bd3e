package com.sollerix.android.calendar365.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * One per app. Hands out the current theme's drawables and colours; the app has only the
 * "default" theme, whose values are the app's own resources.
 */
public class ThemeManager {
	private static ThemeManager instance;

	private final Context context;

	private ThemeManager(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the application context, never the activity passed in.
	 */
	public static synchronized ThemeManager getInstance(Context context) {
		if (instance == null)
			instance = new ThemeManager(context.getApplicationContext());
		return instance;
	}

	public Drawable getDrawable(int id) {
		return context.getResources().getDrawable(id);
	}

	public ColorStateList getColorStateList(int id) {
		return context.getResources().getColorStateList(id);
	}

	public String getThemeName() {
		return "default";
	}
}
