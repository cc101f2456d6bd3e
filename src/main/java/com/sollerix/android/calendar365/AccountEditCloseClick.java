/*
 * Finishes the account editing activity when its close view is clicked, without submitting
 * anything.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class AccountEditCloseClick implements View.OnClickListener {
    final AccountEdit accountEdit;

    AccountEditCloseClick(AccountEdit accountEdit) {
        this.accountEdit = accountEdit;
    }

    @Override
    public void onClick(View v) {
        accountEdit.finish();
    }
}
