package com.sollerix.android.calendar365.service;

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
    public void handleMessage(Message paramMessage) {
        Uri localUri;
        Intent localIntent;
        switch (paramMessage.what) {
            default:
                this.service.stopService(this.service.updateIntent);
                break;
            case 1: // 下载失败
                localIntent = new Intent(this.service, UpdateService.class);
                localIntent.putExtra("title", this.service.appTitle);
                localIntent.putExtra("filename", this.service.fileName);
                localIntent.putExtra("url", this.service.downloadUrl);
                this.service.pendingIntent = PendingIntent.getService(this.service, 0, localIntent, 0);
                this.service.notification.setLatestEventInfo(this.service, this.service.appTitle, "下载失败，点击重新下载。", this.service.pendingIntent);
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.stopService(this.service.updateIntent);
                break;
            case 0: // 下载完成
                localUri = Uri.fromFile(this.service.apkFile);
                localIntent = new Intent("android.intent.action.VIEW");
                localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
                this.service.pendingIntent = PendingIntent.getActivity(this.service, 0, localIntent, 0);
                this.service.notification.defaults = 1;
                this.service.notification.setLatestEventInfo(this.service, this.service.appTitle, "下载完成,点击安装。", this.service.pendingIntent);
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.stopService(this.service.updateIntent);
        }
    }
}
