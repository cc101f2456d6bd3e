/*
 * Finishes the registration screen when its back view is clicked, so the caller gets the default
 * canceled result.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class AccountRegisterCloseClick implements View.OnClickListener {
    final AccountRegister accountRegister;

    AccountRegisterCloseClick(AccountRegister accountRegister) {
        this.accountRegister = accountRegister;
    }

    // 返回
    @Override
    public void onClick(View v) {
        accountRegister.finish();
    }
}
