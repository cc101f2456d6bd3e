/*
 * Swaps a touched view's background to the About screen's logo drawable while a press lasts, then
 * puts the saved background back when the press ends.
 */
package com.sollerix.android.calendar365;

import android.view.MotionEvent;
import android.view.View;

class AboutTouchListener implements View.OnTouchListener {
    final About about;

    AboutTouchListener(About about) {
        this.about = about;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        switch (m.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MASK:
                about.backgroundDrawable = v.getBackground();
                v.setBackgroundDrawable(about.logoDrawable);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setBackgroundDrawable(about.backgroundDrawable);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
