// Stand-in for the Umeng app-store update SDK (com.umeng.update.UmengUpdateAgent). It checks the
// network as the SDK would but offers no update: the answer is 2 (only-Wi-Fi is on and the network
// is not Wi-Fi), 3 (no network) or 1 (no update).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;
    private static UmengUpdateListener updateListener;

    /** Whether a found update shows its dialog by itself; this stand-in finds none, so it keeps nothing. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Answers on the main looper after this call returns, with the settings and listener set by then. */
    public static void update(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener == null)
                    return;
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                int status;
                if (info == null || !info.isConnected())
                    status = 3;
                else if (updateOnlyWifi && info.getType() != ConnectivityManager.TYPE_WIFI)
                    status = 2;
                else
                    status = 1;
                listener.onUpdateReturned(status, null);
            }
        });
    }

    /** Shows a plain dialog telling of a new version. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setPositiveButton("确定", null)
                .show();
    }
}
