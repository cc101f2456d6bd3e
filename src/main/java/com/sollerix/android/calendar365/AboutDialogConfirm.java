/*
 * Handles a click on the About screen's logout dialog by logging out through AccountControl, built
 * on the About activity; after an "ok" result it broadcasts the after-logout action.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.android.calendar365.account.AccountControl;

class AboutDialogConfirm implements DialogInterface.OnClickListener {
    final AboutClickListener dialogHost;

    AboutDialogConfirm(AboutClickListener dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // About is read from the host when the click comes, and serves as AccountControl's Context
        // and as the broadcast sender; which is not checked, so any button with this listener logs
        // out.
        About about = dialogHost.about;
        String result = new AccountControl(about).logout(true);
        // As in LogoutConfirmListener, only "ok" sends the broadcast; About then closes.
        if (result.equals("ok")) {
            about.sendBroadcast(new Intent("note.action.after.logout"));
            about.finish();
        }
    }
}
