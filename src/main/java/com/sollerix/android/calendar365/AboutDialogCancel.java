/*
 * Handles a dialog button click with no action of its own and only keeps the AboutClickListener
 * passed in.
 */
package com.sollerix.android.calendar365;

import android.content.DialogInterface;

class AboutDialogCancel implements DialogInterface.OnClickListener {
    final AboutClickListener dialogHost;

    AboutDialogCancel(AboutClickListener dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
