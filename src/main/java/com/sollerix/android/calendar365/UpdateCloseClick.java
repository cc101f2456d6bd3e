/*
 * Closes the update screen by finishing the Update activity when its close view is clicked.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class UpdateCloseClick implements View.OnClickListener {
    final Update update;

    UpdateCloseClick(Update update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        update.finish();
    }
}
