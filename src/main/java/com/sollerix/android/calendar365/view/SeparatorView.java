package com.sollerix.android.calendar365.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The thin line drawn under a note row in the default theme: one pixel high, as wide as its parent.
 */
public class SeparatorView extends View {
	private final Paint paint = new Paint();

	public SeparatorView(Context context) {
		super(context);
		paint.setColor(0xFFDDDDDD);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(1, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}
}
