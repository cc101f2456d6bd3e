package com.sollerix.android.calendar365.service;

import android.content.Intent;

import java.util.Calendar;
import java.util.TimerTask;

import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.data.SolarTermsUpdater;
import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.preference.NotifyPreferences;
import com.sollerix.android.calendar365.auth.AuthUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class NotifyTimerTask extends TimerTask {
    final AlarmService service;

    NotifyTimerTask(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void run() {
        NotifyPreferences localNotifyPreferences = new NotifyPreferences(this.service);
        String str = "http://notify.planner.example/q.do?ts=" + localNotifyPreferences.getTimestamp();
        Account localAccount = new AccountControl(this.service).getAccount();
        int i = 3600000;
        if (localAccount.getUserId() > 0L && AccountChecker.isNetworkAvailable(this.service)) {
            int j1 = 0;
            try {
                HttpGet localHttpGet = AccountChecker.createHttpGet(str);
                localHttpGet.setHeader("Authorization", AuthUtils.buildAuthorization(localAccount.getUserId(), localAccount.getPassword()));

                HttpResponse localHttpResponse = AccountChecker.createHttpClient(this.service).execute(localHttpGet);
                if ((localHttpResponse.getStatusLine().getStatusCode() == 200) && (localHttpResponse.getEntity() != null)) {
                    String str2 = EntityUtils.toString(localHttpResponse.getEntity(), "UTF8");
                    this.service.logMessage("The notify result is: " + str2);
                    if (!str2.contains("wrongpass")) {
                        JSONObject localJSONObject = new JSONObject(str2);
                        i = localJSONObject.getInt("w") * 60 * 1000;
                        localNotifyPreferences.setTimestamp(localJSONObject.getLong("t"));
                        if (localJSONObject.has("u")) {
                            JSONArray localJSONArray = localJSONObject.getJSONArray("u"); // 更新
                            for (int i2 = 0; i2 < localJSONArray.length(); i2++) {
                                String str3 = localJSONArray.getString(i2);
                                if (!str3.equals("calendar") && !str3.equals("birth") && !str3.equals("schedule")) {
                                    if (str3.equals("note")) // 笔记
                                        j1 = 1;
                                    else if (str3.equals("friend")) // 朋友
                                        this.service.onFriendUpdate();
                                    else if (str3.equals("client_update")) // 客户端更新
                                        localNotifyPreferences.enableAppUpdate();
                                    else if (str3.equals("widget_update")) // 小工具更新
                                        localNotifyPreferences.enableWidgetUpdate();
                                    else if (!str3.equals("holidays")) {
                                        if (str3.equals("solar_terms_exception")) {
                                            localNotifyPreferences.enableSolarTerm();
                                            SolarTermsUpdater.update(this.service);
                                        } else if (str3.equals("tools_update")) { // 小工具推送
                                            localNotifyPreferences.enableToolUpdate();
                                        } else if (str3.equals("newWidget")) { // 新小工具推送
                                            localNotifyPreferences.enablePushTool();
                                            this.service.onNewWidget();
                                        } else if ((!str3.equals("pushURL")) && (str3.contains(":"))) {
                                            String[] arrayOfString = str3.split(":");
                                            if (arrayOfString.length > 1) { // 发送广播
                                                Intent localIntent = new Intent(arrayOfString[0].trim());
                                                localIntent.putExtra("data", arrayOfString[1].trim());
                                                this.service.sendBroadcast(localIntent);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        this.service.startCheckThread(); // 重新校验账户
                    }
                }
            } catch (Exception localException) {
            }

            CalendarDataCleaner calendarDataCleaner = new CalendarDataCleaner(this.service);
            boolean isNotesChanged = j1 != 0 || calendarDataCleaner.hasChanges();

            if (isNotesChanged) {
                new com.funambol.a.a.b(this.service).a(false, false, isNotesChanged, false, false); // 同步笔记
            }

            if (AccountChecker.isNetworkAvailable(this.service) && AccountChecker.getNetworkState(this.service) != null
                    && AccountChecker.getNetworkState(this.service).isWifi() && localNotifyPreferences.isAppUpdate()) { // 自动更新
                Calendar localCalendar = Calendar.getInstance();
                if ((localCalendar.get(11) >= 9) && (localCalendar.get(11) < 21))
                    this.service.startAppUpdate();
            }
        } else {
            i = 3600000;
        }
        this.service.notifyTask = new NotifyTimerTask(this.service);
        this.service.timer.schedule(this.service.notifyTask, i);
    }
}
