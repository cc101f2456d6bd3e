// Stand-in for the SyncML client library's Base64 helper (obfuscated as com.funambol.util.c).
package com.funambol.util;

import android.util.Base64;

public class c {
    /** The bytes Base64 encoded, on one line. */
    public static byte[] a(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
