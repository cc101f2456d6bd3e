/*
 * Checks the login form and starts a login. An empty username or password stops with a long toast;
 * otherwise the login mode is saved and AccountManager.login receives the username and the MD5
 * hash of the password.
 */
package com.sollerix.android.calendar365;

import android.view.View;
import android.widget.Toast;

import com.sollerix.android.calendar365.account.Md5Utils;

class AccountManagerLoginClick implements View.OnClickListener {
    final AccountManager accountManager;

    AccountManagerLoginClick(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onClick(View v) {
        String username = accountManager.accountInput.getText().toString();
        String password = accountManager.passwordInput.getText().toString();
        // Only emptiness is checked, so input made only of whitespace passes on to the login.
        if (username.length() == 0) {
            Toast.makeText(accountManager, "请输入账户名", Toast.LENGTH_LONG).show();
            return;
        }
        if (password.length() == 0) {
            Toast.makeText(accountManager, "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        AccountManager.saveLoginMode("365", accountManager);
        accountManager.login(false, username, Md5Utils.md5(password), null);
    }
}
