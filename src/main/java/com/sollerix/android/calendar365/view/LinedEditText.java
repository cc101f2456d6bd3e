package com.sollerix.android.calendar365.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The note editor's text field, with a rule drawn under each line of text.
 */
public class LinedEditText extends EditText {
	private final Rect rect = new Rect();
	private final Paint paint = new Paint();

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFDDDDDD);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getLineCount();
		for (int i = 0; i < count; i++) {
			// getLineBounds returns the line's baseline; the rule goes just below it.
			int baseline = getLineBounds(i, rect);
			canvas.drawLine(rect.left, baseline + 1, rect.right, baseline + 1, paint);
		}
		super.onDraw(canvas);
	}
}
