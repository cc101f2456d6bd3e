// Stand-in for the Umeng update SDK's callback (com.umeng.update.UmengUpdateListener).
package com.umeng.update;

public interface UmengUpdateListener {
    /** Status 0 update found, 1 no update, 2 not on Wi-Fi while only-Wi-Fi is on, 3 no network. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
