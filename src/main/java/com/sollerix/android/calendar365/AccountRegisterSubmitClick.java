/*
 * Passes a click on the registration screen's submit view to AccountRegister.register, without
 * checking the form itself.
 */
package com.sollerix.android.calendar365;

import android.view.View;

class AccountRegisterSubmitClick implements View.OnClickListener {
    final AccountRegister accountRegister;

    AccountRegisterSubmitClick(AccountRegister accountRegister) {
        this.accountRegister = accountRegister;
    }

    // 注册
    @Override
    public void onClick(View v) {
        accountRegister.register();
    }
}
