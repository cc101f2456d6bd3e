/*
 * Lets a caller run its own step, given a context, after a login succeeds.
 */
package com.sollerix.android.calendar365;

import android.content.Context;

public interface LoginCallback {
    public void onLoggedIn(Context context);
}
