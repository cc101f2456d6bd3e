package com.sollerix.android.calendar365.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.account.AccountControl;

import java.util.TimerTask;

class CheckTimerTask extends TimerTask {
    final AlarmService service;

    CheckTimerTask(AlarmService alarmService) {
        this.service = alarmService;
    }

    private void recordWeeklyCheck() {
        System.out.println("pcs");
        SharedPreferences localSharedPreferences = this.service.getSharedPreferences("pcs", 0);
        if (localSharedPreferences.getBoolean("auto", true)) {
            long l1 = localSharedPreferences.getLong("last", -1L);
            long l2 = System.currentTimeMillis();
            if (isWifiConnected(this.service))
                if (l1 == -1L)
                    localSharedPreferences.edit().putLong("last", l2).commit();
                else if (l2 - l1 >= 604800000L)
                    localSharedPreferences.edit().putLong("last", l2).commit();

        }
    }

    private boolean isWifiConnected(Context paramContext)
    {
        boolean bool = false;
        ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getApplicationContext().getSystemService("connectivity");
        if (localConnectivityManager != null) {
            NetworkInfo[] arrayOfNetworkInfo = localConnectivityManager.getAllNetworkInfo();
            if (arrayOfNetworkInfo != null) {
                for (int i = 0; i < arrayOfNetworkInfo.length; i++) {
                    if (arrayOfNetworkInfo[i].getTypeName().equals("WIFI") && arrayOfNetworkInfo[i].isConnected()) {
                        return true;
                    }
                }
                return bool;
            }
        }
        return bool;
    }

    @Override
    public void run() {
        AccountControl localAccountControl = new AccountControl(this.service);
        Account localAccount = localAccountControl.getAccount();
        Log.i("AccountCheck", "do check");
        if (((localAccount.getUserId() > 0L) && (!localAccount.isLoggedOut())) || (localAccount.getAccessToken().length() > 0)) {
            String str = localAccountControl.checkAccount(localAccount.getUserName(), localAccount.getPassword(), localAccount.getAccessToken());
            if (!str.equals("ok") && !str.equals("unknownerror")) {
                this.service.notifyLoginRequired(this.service, str.equals("needlogin"));
            }
        }
        this.service.timer.schedule(new CheckTimerTask(this.service), 14400000L); // 4 * 3600 * 1000
        recordWeeklyCheck(); // 连接 WiFi 时每周记录一次 pcs 时间
    }
}
