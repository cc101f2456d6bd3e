package com.sollerix.android.calendar365.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sollerix.android.calendar365.R;
import com.sollerix.android.calendar365.theme.ThemeManager;

/**
 * A LinearLayout showing every row of an adapter as a child, for lists inside a ScrollView. Each
 * row's id is its position, so one click listener can tell the rows apart by getId().
 */
public class LinearLayoutForListView extends LinearLayout {
	private View.OnClickListener onItemClickListener;
	private ThemeManager theme;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes effect for the rows added by the next setAdapter.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Replaces the rows with one view per adapter position.
	 */
	public void setAdapter(BaseAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, this);
			row.setId(i);
			row.setOnClickListener(onItemClickListener);
			addView(row);
		}
		if (theme != null)
			applyTheme();
	}

	public void setTheme(ThemeManager theme) {
		this.theme = theme;
	}

	/**
	 * Gives the rows the theme's backgrounds: a single row gets item_bg_single, otherwise the
	 * first, middle and last rows get item_bg_first, item_bg and item_bg_last.
	 */
	public void applyTheme() {
		int count = getChildCount();
		if (count == 1) {
			getChildAt(0).setBackgroundDrawable(theme.getDrawable(R.drawable.item_bg_single));
			return;
		}
		for (int i = 0; i < count; i++) {
			int id;
			if (i == 0)
				id = R.drawable.item_bg_first;
			else if (i == count - 1)
				id = R.drawable.item_bg_last;
			else
				id = R.drawable.item_bg;
			getChildAt(i).setBackgroundDrawable(theme.getDrawable(id));
		}
	}
}
