package com.sollerix.android.calendar365.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.sollerix.android.calendar365.Main;
import com.sollerix.android.calendar365.account.AccountChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    String appTitle;
    String fileName;
    String downloadUrl;
    private int iconResId;
    File downloadDir = null;
    File apkFile = null;
    NotificationManager notificationManager = null;
    Notification notification = null;
    private Intent mainIntent = null;
    Intent updateIntent = null;
    PendingIntent pendingIntent = null;
    Handler handler = new UpdateHandler(this);

    public long downloadFile(String paramString, File paramFile) throws Exception {
        long l = 0L;
        HttpURLConnection localHttpURLConnection = null;
        InputStream localInputStream = null;
        FileOutputStream localFileOutputStream = null;
        try {
            new URL(paramString);
            localHttpURLConnection = AccountChecker.openConnection(this, paramString);
            localHttpURLConnection.setConnectTimeout(10000);
            localHttpURLConnection.setReadTimeout(20000);
            int i = localHttpURLConnection.getContentLength();
            if (localHttpURLConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            localInputStream = localHttpURLConnection.getInputStream();
            localFileOutputStream = new FileOutputStream(paramFile, false);
            byte[] arrayOfByte = new byte[4096];
            int j = 0;
            // 进度每增加 10% 才刷新一次通知
            for (int k = 0; ; k = j) {
                int m = localInputStream.read(arrayOfByte);
                if (m <= 0)
                    break;
                localFileOutputStream.write(arrayOfByte, 0, m);
                l += m;
                if ((k != 0) && ((int)(100L * l / i) - 10 <= k))
                    continue;
                j = k + 10;
                this.notification.setLatestEventInfo(this, "正在下载", (int)(l * 100 / i) + "%", this.pendingIntent);
                this.notificationManager.notify(0, this.notification);
            }
        } finally {
            if (localHttpURLConnection != null)
                localHttpURLConnection.disconnect();

            if (localInputStream != null)
                localInputStream.close();
            if (localFileOutputStream != null)
                localFileOutputStream.close();
        }

        return l;
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {

        Log.d("UpdateService", "=====> The UpdateService start!");

        this.appTitle = paramIntent.getStringExtra("title");
        this.fileName = paramIntent.getStringExtra("filename");
        this.downloadUrl = paramIntent.getStringExtra("url");
        this.iconResId = paramIntent.getIntExtra("icon", 0);

        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.downloadDir = new File(Environment.getExternalStorageDirectory(), "/plannerDownload/");
            this.apkFile = new File(this.downloadDir.getPath(), this.fileName + ".apk");
        }

        this.notificationManager = ((NotificationManager) getSystemService("notification"));
        this.notification = new Notification();
        this.updateIntent = new Intent(this, UpdateService.class);
        this.mainIntent = new Intent(this, Main.class);
        this.pendingIntent = PendingIntent.getActivity(this, 0, this.mainIntent, 0);
        if (this.iconResId == 0)
            this.notification.icon = 2130837551;
        else
            this.notification.icon = this.iconResId;
        this.notification.tickerText = "开始下载";
        this.notification.setLatestEventInfo(this, this.appTitle, "0%", this.pendingIntent);
        this.notificationManager.notify(0, this.notification);

        new Thread(new DownloadRunnable(this)).start(); // 启动下载线程

        return START_NOT_STICKY; // 被系统杀死后不以空 Intent 重启
    }
}
