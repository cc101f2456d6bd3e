/*
 * Periodic poll run on AlarmService's timer. When the account has a positive user id and a network
 * is available, it asks the notify server for changes using the stored timestamp and acts on each
 * update keyword. It then syncs notes if anything changed and may start the app update check
 * during the day on WiFi. Exceptions from the request are swallowed, so those later steps still
 * run. Every run ends by scheduling a new instance, stored in service.notifyTask, after the delay
 * the server asked for, or one hour by default.
 */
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
        NotifyPreferences preferences = new NotifyPreferences(this.service);
        // The timestamp is the "t" value saved from the previous successful reply.
        String url = "http://notify.planner.example/q.do?ts=" + preferences.getTimestamp();
        Account account = new AccountControl(this.service).getAccount();
        // One hour applies when the user is offline or not logged in, or when the reply fails
        // before "w" is read.
        int delay = 3600000;
        if (account.getUserId() > 0L && AccountChecker.isNetworkAvailable(this.service)) {
            boolean hasNoteUpdate = false;
            try {
                HttpGet request = AccountChecker.createHttpGet(url);
                request.setHeader("Authorization", AuthUtils.buildAuthorization(account.getUserId(), account.getPassword()));

                HttpResponse response = AccountChecker.createHttpClient(this.service).execute(request);
                if ((response.getStatusLine().getStatusCode() == 200) && (response.getEntity() != null)) {
                    String body = EntityUtils.toString(response.getEntity(), "UTF8");
                    this.service.logMessage("The notify result is: " + body);
                    // A body containing "wrongpass" is not parsed; instead an account check thread
                    // is started.
                    if (!body.contains("wrongpass")) {
                        JSONObject result = new JSONObject(body);
                        // "w" is in minutes, so a value of 30 gives 1800000 ms. It is read before
                        // "t", so a reply that fails after this line has still changed the delay.
                        delay = result.getInt("w") * 60 * 1000;
                        preferences.setTimestamp(result.getLong("t"));
                        if (result.has("u")) {
                            JSONArray updates = result.getJSONArray("u"); // 更新
                            for (int index = 0; index < updates.length(); index++) {
                                String update = updates.getString(index);
                                // The entries calendar, birth, schedule, holidays and pushURL
                                // trigger nothing here.
                                if (!update.equals("calendar") && !update.equals("birth") && !update.equals("schedule")) {
                                    if (update.equals("note")) // 笔记
                                        hasNoteUpdate = true;
                                    else if (update.equals("friend")) // 朋友
                                        this.service.onFriendUpdate();
                                    else if (update.equals("client_update")) // 客户端更新
                                        preferences.enableAppUpdate();
                                    else if (update.equals("widget_update")) // 小工具更新
                                        preferences.enableWidgetUpdate();
                                    else if (!update.equals("holidays")) {
                                        // SolarTermsUpdater.update runs right here on the timer
                                        // thread, after the preference is set.
                                        if (update.equals("solar_terms_exception")) {
                                            preferences.enableSolarTerm();
                                            SolarTermsUpdater.update(this.service);
                                        } else if (update.equals("tools_update")) { // 小工具推送
                                            preferences.enableToolUpdate();
                                        } else if (update.equals("newWidget")) { // 新小工具推送
                                            preferences.enablePushTool();
                                            this.service.onNewWidget();
                                        } else if ((!update.equals("pushURL")) && (update.contains(":"))) {
                                            String[] parts = update.split(":");
                                            if (parts.length > 1) { // 发送广播
                                                Intent intent = new Intent(parts[0].trim());
                                                intent.putExtra("data", parts[1].trim());
                                                this.service.sendBroadcast(intent);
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
            } catch (Exception e) {
            }

            CalendarDataCleaner calendarDataCleaner = new CalendarDataCleaner(this.service);
            // The note sync runs when the poll reported a note update or CalendarDataCleaner
            // reports changes, even if the request failed.
            boolean isNotesChanged = hasNoteUpdate || calendarDataCleaner.hasChanges();

            if (isNotesChanged) {
                new com.funambol.a.a.b(this.service).a(false, false, isNotesChanged, false, false); // 同步笔记
            }

            // Needs WiFi, the app-update flag and a local hour from 9 through 20, so 20:59
            // qualifies and 21:00 does not.
            if (AccountChecker.isNetworkAvailable(this.service) && AccountChecker.getNetworkState(this.service) != null
                    && AccountChecker.getNetworkState(this.service).isWifi() && preferences.isAppUpdate()) { // 自动更新
                Calendar calendar = Calendar.getInstance();
                if ((calendar.get(Calendar.HOUR_OF_DAY) >= 9) && (calendar.get(Calendar.HOUR_OF_DAY) < 21))
                    this.service.startAppUpdate();
            }
        } else {
            delay = 3600000;
        }
        // A new instance is needed because a TimerTask cannot be scheduled twice.
        this.service.notifyTask = new NotifyTimerTask(this.service);
        this.service.timer.schedule(this.service.notifyTask, delay);
    }
}
