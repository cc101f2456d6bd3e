package com.sollerix.android.calendar365.auth;

import android.util.Base64;

public class AuthUtils {
    /**
     * The Authorization header value: HTTP Basic of "userId:password", the password as stored
     * (md5 hex).
     */
    public static String buildAuthorization(long userId, String password) {
        String credentials = userId + ":" + password;
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }
}
