/*
 * Checks the stored account with AccountControl and has the AlarmService show a login-required
 * notice when the check fails.
 */
package com.sollerix.android.calendar365.service;

import android.util.Log;

import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.account.AccountControl;

class AccountCheckRunnable implements Runnable {
    final AlarmService service;

    AccountCheckRunnable(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void run() {
        AccountControl accountControl = new AccountControl(this.service);
        Account account = accountControl.getAccount();
        Log.i("AccountCheck", "do check");
        // Checked only for a signed-in user with an id, or for any account holding an access
        // token.
        if (((account.getUserId() > 0L) && (!account.isLoggedOut())) || (account.getAccessToken().length() > 0)) {
            String result = accountControl.checkAccount(account.getUserName(), account.getPassword(), account.getAccessToken());
            // ok and unknownerror raise nothing; every other result notifies, passing true only
            // for needlogin.
            if (!result.equals("ok") && !result.equals("unknownerror")) {
                Log.i("AccountCheck", "check failed");
                this.service.notifyLoginRequired(this.service, result.equals("needlogin"));
            }
        }
    }
}
