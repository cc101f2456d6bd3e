/*
 * Download-thread body for UpdateService: creates the directory and the APK file, downloads into
 * the file, and reports to the service's handler with what 0 for success or 1 for failure.
 */
package com.sollerix.android.calendar365.service;

import android.os.Message;

class DownloadRunnable implements Runnable {
    final UpdateService service;
    Message message;

    DownloadRunnable(UpdateService updateService) {
        this.service = updateService;
        // The message is taken in the constructor and sent at most once.
        this.message = this.service.handler.obtainMessage();
    }

    @Override
    public void run() {
        this.message.what = 0;
        try {
            if (!this.service.downloadDir.exists())
                this.service.downloadDir.mkdirs();

            if (!this.service.apkFile.exists())
                this.service.apkFile.createNewFile();

            // A download that returns 0 bytes sends no message.
            if (this.service.downloadFile(this.service.downloadUrl, this.service.apkFile) > 0L)
                this.service.handler.sendMessage(this.message);
        } catch (Exception e) {// 文件下载失败
            e.printStackTrace();
            this.message.what = 1;
            this.service.handler.sendMessage(this.message);
        }
    }
}
