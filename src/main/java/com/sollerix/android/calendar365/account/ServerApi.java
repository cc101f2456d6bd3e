package com.sollerix.android.calendar365.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sollerix.android.calendar365.service.UpdateService;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version checks against the update server: the app itself and its widgets.
 */
public class ServerApi {

    /**
     * The server's answer {update, desc, url}, or null when the request fails.
     */
    public static JSONObject checkVersion(Context context, String version, String platform,
                                          String channel) {
        try {
            String url = "http://mapi.calendar-service.example/version/check.do?version="
                    + URLEncoder.encode(version, "UTF-8")
                    + "&platform=" + URLEncoder.encode(platform, "UTF-8")
                    + "&channel=" + URLEncoder.encode(channel, "UTF-8");
            String response = getString(context, url);
            if (response != null)
                return new JSONObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs checkVersion off the UI thread and answers on it: a toast when the app is up to date or
     * the check failed, the download through UpdateService when a newer version exists.
     */
    public static void checkUpdate(final Context context, final String version,
                                   final String platform, final String channel) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = checkVersion(context, version, platform, channel);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showUpdateResult(context, result);
                    }
                });
            }
        }).start();
    }

    private static void showUpdateResult(Context context, JSONObject result) {
        try {
            if (result == null) {
                Toast.makeText(context, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else if (result.getBoolean("update")) {
                // The same extras AlarmService.showUpdateNotification gives UpdateService
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("title", "Planner");
                intent.putExtra("filename", "planner");
                intent.putExtra("url", result.getString("url"));
                context.startService(intent);
            } else {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether the server has a newer version of the given widget type than this app's version.
     */
    public static boolean checkWidgetUpdate(Context context, int type, boolean widgets,
                                            boolean themes) {
        try {
            String version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            String url = "http://mapi.calendar-service.example/version/widget.do?type=" + type
                    + "&version=" + URLEncoder.encode(version, "UTF-8");
            String response = getString(context, url);
            if (response != null)
                return new JSONObject(response).getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With an update, sends the broadcast that makes the widgets reload.
     */
    public static void applyWidgetUpdate(Context context, int type, boolean hasUpdate) {
        if (hasUpdate)
            context.sendBroadcast(new Intent("com.android.UPDATE_WIDGET"));
    }

    // The body of a 200 answer to a GET, or null
    private static String getString(Context context, String url) throws Exception {
        HttpResponse response = AccountChecker.createHttpClient(context)
                .execute(AccountChecker.createHttpGet(url));
        if (response.getStatusLine().getStatusCode() == 200 && response.getEntity() != null)
            return EntityUtils.toString(response.getEntity(), "UTF8");
        return null;
    }
}
