/*
 * Caches the telephony device id in device_preference on the first getDeviceId call and returns
 * the cached value afterwards.
 */
package com.sollerix.android.calendar365.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class DeviceIdStore {
    
    private SharedPreferences prefs;

    public DeviceIdStore(Context context) {
        prefs = context.getSharedPreferences("device_preference", android.content.Context.MODE_PRIVATE);
    }
    public String getDeviceId(Context context){
    	TelephonyManager mTelephonyMgr = (TelephonyManager) context
		.getSystemService(Context.TELEPHONY_SERVICE);
        // After the first call the stored value is returned, even if the telephony id later
        // differs.
        if(!prefs.contains("device_id")){
            prefs.edit().putString("device_id", mTelephonyMgr.getDeviceId()).commit();
          }
    	return prefs.getString("device_id", mTelephonyMgr.getDeviceId());
    }
    
}
