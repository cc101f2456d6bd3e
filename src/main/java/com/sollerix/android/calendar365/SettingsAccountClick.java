/*
 * Opens the AccountEdit screen when the settings account entry is clicked; nothing is returned to
 * Settings.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;

class SettingsAccountClick implements View.OnClickListener {
    final Settings settings;

    SettingsAccountClick(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.startActivity(new Intent(settings, AccountEdit.class));
    }
}
