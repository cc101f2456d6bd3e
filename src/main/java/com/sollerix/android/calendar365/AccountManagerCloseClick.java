/*
 * Finishes the AccountManager activity when its close view is clicked, without starting any login.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class AccountManagerCloseClick implements View.OnClickListener {
    final AccountManager accountManager;

    AccountManagerCloseClick(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onClick(View v) {
        accountManager.finish();
    }
}
