/*
 * Downloads an APK named by its start intent and keeps one notification (id 0) current through
 * progress, failure and completion. onStartCommand fills the shared fields, posts a 0%
 * notification and starts a DownloadRunnable. That thread calls downloadFile, which updates the
 * notification as bytes arrive, and reports through handler to UpdateHandler, which rewrites the
 * notification and stops the service. The fields are package-private so those two classes can read
 * and replace them.
 */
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
import com.sollerix.android.calendar365.R;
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

    /**
     * Streams url into file, overwriting it, and returns the number of bytes written. It throws on
     * a 404, on I/O errors and on timeouts (10 s to connect, 20 s per read).
     */
    public long downloadFile(String url, File file) throws Exception {
        long downloaded = 0L;
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The URL is built and discarded so that a malformed string throws
            // MalformedURLException before any connection is opened.
            new URL(url);
            connection = AccountChecker.openConnection(this, url);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // The value is -1 when the server sends no length.
            int contentLength = connection.getContentLength();
            if (connection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int nextStep = 0;
            // 进度每增加 10% 才刷新一次通知
            for (int step = 0; ; step = nextStep) {
                int count = in.read(buffer);
                // read() returns -1 at the end of the stream, and a return of 0 also ends the
                // loop.
                if (count <= 0)
                    break;
                out.write(buffer, 0, count);
                downloaded += count;
                if ((step != 0) && ((int)(100L * downloaded / contentLength) - 10 <= step))
                    continue;
                nextStep = step + 10;
                this.notification.setLatestEventInfo(this, "正在下载", (int)(downloaded * 100 / contentLength) + "%", this.pendingIntent);
                this.notificationManager.notify(0, this.notification);
            }
        } finally {
            if (connection != null)
                connection.disconnect();

            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }

        return downloaded;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("UpdateService", "=====> The UpdateService start!");

        this.appTitle = intent.getStringExtra("title");
        this.fileName = intent.getStringExtra("filename");
        this.downloadUrl = intent.getStringExtra("url");
        this.iconResId = intent.getIntExtra("icon", 0);

        // "mounted" is the value of Environment.MEDIA_MOUNTED. In any other state, downloadDir and
        // apkFile are not set here.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.downloadDir = new File(Environment.getExternalStorageDirectory(), "/plannerDownload/");
            // The filename "planner" gives plannerDownload/planner.apk under external storage.
            this.apkFile = new File(this.downloadDir.getPath(), this.fileName + ".apk");
        }

        this.notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        this.notification = new Notification();
        this.updateIntent = new Intent(this, UpdateService.class);
        this.mainIntent = new Intent(this, Main.class);
        this.pendingIntent = PendingIntent.getActivity(this, 0, this.mainIntent, 0);
        // An icon extra that is absent or 0 falls back to the app icon.
        if (this.iconResId == 0)
            this.notification.icon = R.drawable.icon;
        else
            this.notification.icon = this.iconResId;
        this.notification.tickerText = "开始下载";
        this.notification.setLatestEventInfo(this, this.appTitle, "0%", this.pendingIntent);
        this.notificationManager.notify(0, this.notification);

        // Each start launches its own download thread, and all such threads share the same fields.
        new Thread(new DownloadRunnable(this)).start(); // 启动下载线程

        return START_NOT_STICKY; // 被系统杀死后不以空 Intent 重启
    }
}
