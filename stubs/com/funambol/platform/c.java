// Stand-in for the SyncML client library's platform network info (obfuscated as com.funambol.platform.c).
package com.funambol.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    /** True while a network connection is up. */
    public boolean c() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
