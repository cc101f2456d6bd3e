/*
 * Handles DownloadRunnable's result on the thread that built UpdateService. It turns the shared
 * notification with id 0 into either a retry prompt or an install prompt, replacing the progress
 * display, and every what value ends by stopping the service.
 */
package com.sollerix.android.calendar365.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateService service;

    UpdateHandler(UpdateService updateService) {
        this.service = updateService;
    }

    @Override
    public void handleMessage(Message message) {
        Intent intent;
        switch (message.what) {
            default:
                // Unknown values only stop the service.
                this.service.stopService(this.service.updateIntent);
                break;
            case 1: // 下载失败
                // The retry intent restarts UpdateService with the same title, filename and url,
                // so tapping downloads again into the same file.
                intent = new Intent(this.service, UpdateService.class);
                intent.putExtra("title", this.service.appTitle);
                intent.putExtra("filename", this.service.fileName);
                intent.putExtra("url", this.service.downloadUrl);
                this.service.pendingIntent = PendingIntent.getService(this.service, 0, intent, 0);
                this.service.notification.setLatestEventInfo(this.service, this.service.appTitle, "下载失败，点击重新下载。", this.service.pendingIntent);
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.stopService(this.service.updateIntent);
                break;
            case 0: // 下载完成
                intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with the APK MIME type hands the file to the package installer when
                // tapped, and DEFAULT_SOUND makes this final post audible.
                intent.setDataAndType(Uri.fromFile(this.service.apkFile), "application/vnd.android.package-archive");
                this.service.pendingIntent = PendingIntent.getActivity(this.service, 0, intent, 0);
                this.service.notification.defaults = Notification.DEFAULT_SOUND;
                this.service.notification.setLatestEventInfo(this.service, this.service.appTitle, "下载完成,点击安装。", this.service.pendingIntent);
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.stopService(this.service.updateIntent);
        }
    }
}
