/*
 * Closes the About screen by finishing its activity when the attached view is clicked.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class AboutCloseClick implements View.OnClickListener {
    final About about;

    AboutCloseClick(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.finish();
    }
}
