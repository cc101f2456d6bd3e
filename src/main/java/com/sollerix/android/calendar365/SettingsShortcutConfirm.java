/*
 * Handles the shortcut dialog's yes button by creating the desktop shortcut and then calling
 * hideShortcutAlert, the same call the no button makes.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class SettingsShortcutConfirm implements DialogInterface.OnClickListener {
    final SettingsItemClick itemClick;

    SettingsShortcutConfirm(SettingsItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        itemClick.settings.createShortcut();
        itemClick.settings.dataHelper.hideShortcutAlert();
    }
}
