/*
 * Forwards a click on the account editing screen's submit view straight to AccountEdit.submit,
 * with no checks of its own.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class AccountEditSubmitClick implements View.OnClickListener {
    final AccountEdit accountEdit;

    AccountEditSubmitClick(AccountEdit accountEdit) {
        this.accountEdit = accountEdit;
    }

    @Override
    public void onClick(View v) {
        accountEdit.submit();
    }
}
