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

    Timer timer;
    AlarmReceiver checkReceiver = new AlarmReceiver(this);
    NotifyTimerTask notifyTask = new NotifyTimerTask(this);
    Handler handler = new AlarmHandler(this);
    MessageListener updateListener = new MessageForwarder(this);
    public static int serviceVersion = 2;

    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("AlarmService", "The alarmService start!");

        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.rili.android.action.do_check_update");
        getBaseContext().registerReceiver(this.checkReceiver, localIntentFilter);

        timer = new Timer();
        timer.schedule(new CheckTimerTask(this), 0L);// 启动账户校验线程
        timer.schedule(notifyTask, 0L); // 启动通知提醒线程

        new Thread(new ServerSyncRunnable(this)).start();

        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.checkReceiver);
        unregisterListener();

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
        new Thread(new CheckUpdateRunnable(this)).start();
    }

    final void notifyLoginRequired(Context paramContext, boolean paramBoolean) {
        NotificationManager localNotificationManager = (NotificationManager) paramContext.getSystemService("notification");
        PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, 0, new Intent(paramContext, AccountManager.class), 0);
        // needlogin: the check reply named another current user (currUserName)
        String str = paramBoolean ? "账户信息已变更，请重新登录" : "账户密码已失效，请重新登录";
        Notification localNotification = new Notification(R.drawable.icon, str, System.currentTimeMillis());
        localNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        localNotification.setLatestEventInfo(paramContext, "需要重新登录", str, localPendingIntent);
        localNotificationManager.notify(365366, localNotification);
    }

    final void startAppUpdate() { // 自动更新
        NotifyPreferences localNotifyPreferences = new NotifyPreferences(this);
        if (localNotifyPreferences.isAppUpdate())
            new Thread(new AppUpdateRunnable(this)).start();
    }

    final void startWidgetsUpdate() {
        NotifyPreferences localNotifyPreferences = new NotifyPreferences(this);
        if (localNotifyPreferences.isWidgetUpdate())
            new Thread(new WidgetUpdateRunnable(this)).start(); // 小工具更新
    }

    final void onFriendUpdate()
    {
    }

    final void onNewWidget() {
    }

    final void showUpdateNotification(Context paramContext, String paramString1, String paramString2) {
        NotificationManager localNotificationManager = (NotificationManager) paramContext.getSystemService("notification");

        Intent localIntent = new Intent(paramContext, UpdateService.class);
        localIntent.putExtra("title", "Planner");
        localIntent.putExtra("filename", "planner");
        localIntent.putExtra("url", paramString2);
        PendingIntent localPendingIntent = PendingIntent.getService(paramContext, 0, localIntent, 0);

        Notification localNotification = new Notification(2130837611, paramContext.getString(2131165577), System.currentTimeMillis());
        localNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        localNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        localNotification.setLatestEventInfo(paramContext, paramContext.getString(2131165577), paramString1, localPendingIntent);

        long[] arrayOfLong = { 100L, 250L, 100L, 500L };
        localNotification.vibrate = arrayOfLong;
        localNotificationManager.notify(365365, localNotification);
    }

    final void logMessage(String paramString) {
        Log.d("AlarmService", paramString);
    }
}
