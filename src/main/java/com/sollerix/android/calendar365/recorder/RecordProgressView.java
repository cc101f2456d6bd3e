package com.sollerix.android.calendar365.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar showing the recorder's progress in percent; the state is the RecorderHandler message it follows
 * (0 ready, 1 recording, 2 playing, 5 finished), and playing draws in another color.
 */
public class RecordProgressView extends View {
    private final Paint paint = new Paint();
    private int state;
    private float progress;

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Sets the progress, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(state == 2 ? Color.rgb(0x33, 0x99, 0x33) : Color.rgb(0xcc, 0x33, 0x33));
        canvas.drawRect(0, 0, w * progress / 100.0F, h, paint);
    }
}
