/*
 * Background service that keeps one Timer thread running two self-rescheduling tasks:
 * CheckTimerTask revalidates the account and NotifyTimerTask polls the server for updates. A
 * separate thread also runs TodayReminderRunnable once at start. The tasks and AlarmReceiver read
 * and write the service's package-private fields: notifyTask is replaced on every reschedule so
 * the receiver can cancel the pending poll, and each task reschedules itself through timer. The
 * service also posts the re-login and new-version notifications and starts worker threads for the
 * app and widget update checks, each gated by a NotifyPreferences flag. Sync messages from
 * SyncMessenger reach handler between onCreate and onDestroy.
 */
package com.sollerix.android.calendar365.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.sollerix.android.calendar365.AccountManager;
import com.sollerix.android.calendar365.R;
import com.sollerix.android.calendar365.preference.NotifyPreferences;
import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;

import java.util.Timer;

public class AlarmService extends Service{

    /**
     * java.util.Timer runs all its tasks in order on one background thread, so a slow poll also
     * delays the account check, and the other way round.
     */
    Timer timer;
    AlarmReceiver checkReceiver = new AlarmReceiver(this);
    /**
     * Holds the most recently scheduled poll; NotifyTimerTask and AlarmReceiver replace it each
     * time they schedule a new instance.
     */
    NotifyTimerTask notifyTask = new NotifyTimerTask(this);
    /**
     * Created while the service is constructed on the main thread, so messages forwarded to it are
     * handled there.
     */
    Handler handler = new AlarmHandler(this);
    MessageListener updateListener = new MessageForwarder(this);
    public static int serviceVersion = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("AlarmService", "The alarmService start!");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rili.android.action.do_check_update");
        getBaseContext().registerReceiver(this.checkReceiver, filter);

        timer = new Timer();
        // Both tasks are scheduled with no delay, so they run back to back on the timer thread,
        // the account check first.
        timer.schedule(new CheckTimerTask(this), 0L);// 启动账户校验线程
        timer.schedule(notifyTask, 0L); // 启动通知提醒线程

        new Thread(new TodayReminderRunnable(this)).start();

        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.checkReceiver);
        unregisterListener();

        // cancel() drops the scheduled tasks, but a task that is already running still finishes
        // its current run.
        timer.cancel();
        timer = null;

        sendBroadcast(new Intent("com.sollerix.action.Restart_Service"));
    }

    private void registerListener() {
        SyncMessenger.getInstance().addListener(updateListener);
    }

    private void unregisterListener() {
        SyncMessenger.getInstance().removeListener(updateListener);
    }

    final void startCheckThread() {
        new Thread(new AccountCheckRunnable(this)).start();
    }

    /**
     * Tapping the notification opens AccountManager, and accountChanged chooses which of the two
     * messages is shown. Because the notification id is fixed, a repeat replaces the previous
     * notification instead of adding another.
     */
    final void notifyLoginRequired(Context context, boolean accountChanged) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, AccountManager.class), 0);
        // needlogin: the check reply named another current user (currUserName)
        String text = accountChanged ? "账户信息已变更，请重新登录" : "账户密码已失效，请重新登录";
        Notification notification = new Notification(R.drawable.icon, text, System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context, "需要重新登录", text, pendingIntent);
        manager.notify(365366, notification);
    }

    /**
     * AppUpdateRunnable clears this flag once the server has answered, so later calls start
     * nothing until the flag is set again.
     */
    final void startAppUpdate() { // 自动更新
        if (new NotifyPreferences(this).isAppUpdate())
            new Thread(new AppUpdateRunnable(this)).start();
    }

    final void startWidgetsUpdate() {
        if (new NotifyPreferences(this).isWidgetUpdate())
            new Thread(new WidgetUpdateRunnable(this)).start(); // 小工具更新
    }

    final void onFriendUpdate()
    {
    }

    final void onNewWidget() {
    }

    final void showUpdateNotification(Context context, String description, String url) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification starts UpdateService with these extras, which its
        // onStartCommand reads; the filename "planner" becomes planner.apk.
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("title", "Planner");
        intent.putExtra("filename", "planner");
        intent.putExtra("url", url);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

        Notification notification = new Notification(R.drawable.notice, context.getString(R.string.new_version_title), System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // With this flag, posting again under the same id updates the notification without
        // sounding or vibrating again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notification.setLatestEventInfo(context, context.getString(R.string.new_version_title), description, pendingIntent);

        // The values alternate off and on times in milliseconds: wait 100, vibrate 250, wait 100,
        // vibrate 500.
        notification.vibrate = new long[] { 100L, 250L, 100L, 500L };
        manager.notify(365365, notification);
    }

    final void logMessage(String message) {
        Log.d("AlarmService", message);
    }
}
