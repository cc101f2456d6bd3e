package com.sollerix.android.calendar365.service;

import android.util.Log;

import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.account.AccountControl;

class CheckUpdateRunnable implements Runnable {
    final AlarmService service;

    CheckUpdateRunnable(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void run() {
        AccountControl localAccountControl = new AccountControl(this.service);
        Account localAccount = localAccountControl.getAccount();
        Log.i("AccountCheck", "do check");
        if (((localAccount.getUserId() > 0L) && (!localAccount.isLoggedOut())) || (localAccount.getAccessToken().length() > 0)) {
            String str = localAccountControl.checkAccount(localAccount.getUserName(), localAccount.getPassword(), localAccount.getAccessToken());
            if (!str.equals("ok") && !str.equals("unknownerror")) {
                Log.i("AccountCheck", "check failed");
                this.service.notifyLoginRequired(this.service, str.equals("needlogin"));
            }
        }
    }
}
