/*
 * Account revalidation that runs on the service's timer once at start and then every four hours. A
 * check is made only when the stored account has a positive user id and is not logged out, or has
 * a non-empty access token; a failing answer posts a re-login notification. Each run schedules its
 * successor, whether or not it checked, and then does the weekly WiFi bookkeeping.
 */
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

    /**
     * When "auto" is true or absent and WiFi is connected, stores the current time under "last" if
     * none is stored (-1) or if the stored time is at least 604800000 ms (7 days) old. A value
     * from 8 days ago is replaced and one from 6 days ago is kept. Off WiFi, nothing changes.
     */
    private void recordWeeklyCheck() {
        System.out.println("pcs");
        SharedPreferences preferences = this.service.getSharedPreferences("pcs", Context.MODE_PRIVATE);
        if (preferences.getBoolean("auto", true)) {
            long last = preferences.getLong("last", -1L);
            long now = System.currentTimeMillis();
            if (isWifiConnected(this.service))
                if (last == -1L)
                    preferences.edit().putLong("last", now).commit();
                else if (now - last >= 604800000L)
                    preferences.edit().putLong("last", now).commit();

        }
    }

    /**
     * Returns true as soon as any connected network has the type name "WIFI", and false when the
     * manager or the network list is null.
     */
    private boolean isWifiConnected(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] networks = manager.getAllNetworkInfo();
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) {
                    if (networks[i].getTypeName().equals("WIFI") && networks[i].isConnected()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void run() {
        AccountControl accountControl = new AccountControl(this.service);
        Account account = accountControl.getAccount();
        Log.i("AccountCheck", "do check");
        if (((account.getUserId() > 0L) && (!account.isLoggedOut())) || (account.getAccessToken().length() > 0)) {
            String result = accountControl.checkAccount(account.getUserName(), account.getPassword(), account.getAccessToken());
            // "ok" and "unknownerror" post nothing. "needlogin" selects the account-changed text,
            // and any other value selects the password-expired text.
            if (!result.equals("ok") && !result.equals("unknownerror")) {
                this.service.notifyLoginRequired(this.service, result.equals("needlogin"));
            }
        }
        this.service.timer.schedule(new CheckTimerTask(this.service), 14400000L); // 4 * 3600 * 1000
        recordWeeklyCheck(); // 连接 WiFi 时每周记录一次 pcs 时间
    }
}
