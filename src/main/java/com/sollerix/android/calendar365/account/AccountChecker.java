package com.sollerix.android.calendar365.account;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollerix.android.calendar365.data.Account;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Network helpers shared by the server calls: HTTP clients, the network state and whether an
 * account may use the server.
 */
public class AccountChecker {
    private static final int CONNECTION_TIMEOUT = 20000;
    private static final int SOCKET_TIMEOUT = 30000;

    /**
     * A client with timeouts that goes through the proxy named by the system properties
     * http.proxyHost / http.proxyPort when one is set.
     */
    public static HttpClient createHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && proxyHost.length() > 0) {
            int proxyPort = Integer.getInteger("http.proxyPort", 80);
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    new HttpHost(proxyHost, proxyPort));
        }
        return httpClient;
    }

    public static HttpGet createHttpGet(String url) {
        return new HttpGet(url);
    }

    public static HttpPost createHttpPost(String url) {
        return new HttpPost(url);
    }

    /**
     * URL.openConnection follows the same proxy properties by itself.
     */
    public static HttpURLConnection openConnection(Context context, String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The active network, or null when there is none.
     */
    public static NetworkState getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null)
            return null;
        return new NetworkState(info.getType());
    }

    /**
     * True for a signed-in account that is not the guest.
     */
    public static boolean isAuthorized(Context context) {
        Account account = new AccountControl(context).getAccount();
        return account.getUserId() > 0 && !account.isGuest();
    }

    /**
     * Whether a registration may be sent now: the network is up.
     */
    public static boolean check(Context context) {
        return isNetworkAvailable(context);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * The type of the active network.
     */
    public static class NetworkState {
        private final int type;

        NetworkState(int type) {
            this.type = type;
        }

        public boolean isWifi() {
            return type == ConnectivityManager.TYPE_WIFI;
        }
    }
}
