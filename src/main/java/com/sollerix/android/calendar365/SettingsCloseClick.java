/*
 * Closes the settings screen by finishing the Settings activity when its close view is clicked.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class SettingsCloseClick implements View.OnClickListener {
    final Settings settings;

    SettingsCloseClick(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
            settings.finish();
    }
}
