/*
 * Opens the AccountRegister screen for a result with request code 0, so the result comes back to
 * AccountManager.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.view.View;

class AccountManagerRegisterClick implements View.OnClickListener {
    final AccountManager accountManager;

    AccountManagerRegisterClick(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    // 注册
    @Override
    public void onClick(View v) {
        accountManager.startActivityForResult(new Intent(accountManager, AccountRegister.class), 0);
    }
}
