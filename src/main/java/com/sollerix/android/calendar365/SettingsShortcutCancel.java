/*
 * Handles the shortcut dialog's no button: no shortcut is made, but the settings data helper's
 * hideShortcutAlert is still called.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class SettingsShortcutCancel implements DialogInterface.OnClickListener {
    final SettingsItemClick itemClick;

    SettingsShortcutCancel(SettingsItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        itemClick.settings.dataHelper.hideShortcutAlert();
    }
}
