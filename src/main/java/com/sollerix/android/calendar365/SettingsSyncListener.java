/*
 * Starts a sync from settings, but only when AccountChecker reports the account as authorized. It
 * then shows a "comparing with server" status, starts the round_repeat animation on the sync icon,
 * and calls c() on a new b. When the account is not authorized, the user only sees a long toast
 * asking them to authorize.
 */
package com.sollerix.android.calendar365;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.funambol.a.a.b;
import com.sollerix.android.calendar365.account.AccountChecker;

class SettingsSyncListener implements View.OnClickListener {
	final Settings settings;
	SettingsSyncListener(Settings settings){
		this.settings=settings;
	}
	@Override
	public void onClick(View v) {
		if(AccountChecker.isAuthorized(settings)){
			Animation operatingAnim = AnimationUtils.loadAnimation(settings, R.anim.round_repeat);
			settings.syncTimeText.setText("正在对比服务器");
			settings.syncIcon.startAnimation(operatingAnim);
			new b(settings).c();
		}
		else{
			Toast.makeText(settings, R.string.hint_please_authorize, Toast.LENGTH_LONG).show();
		}
		
	}
}
