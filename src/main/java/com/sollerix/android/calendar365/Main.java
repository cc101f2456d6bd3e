/*
 * Launch activity: onCreate shows the start layout, updates stored app preferences, starts
 * AlarmService and posts MainTaskRunnable to run after 500 ms. startApp asks Umeng for updates,
 * lets AccountControl auto-register when needed, opens NoteList and finishes this activity.
 */
package com.sollerix.android.calendar365;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.service.AlarmService;

public class Main extends Activity {
	final void startApp(){
		//检查程序更新
		checkForUpdates();
		AccountControl accountHelper = new AccountControl(this);
		//检查是否要求注册帐号
		accountHelper.autoRegisterIfNeeded();	
		//开启日程列表
		startActivity(new Intent(this, NoteList.class));
		//关闭Main
		finish();
	}
    private void checkForUpdates(){
		// Update prompts pop up on their own and checks run only on Wi-Fi.
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
    }
    private boolean exitPressed = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The first Back press only sets exitPressed and returns false, leaving it unhandled; each
        // later Back press returns true and is consumed here.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            if(!exitPressed) {
            	exitPressed = true;
            	handled = false;
            }
        }else
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }
    
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
    
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Here super.onCreate runs first; requestWindowFeature still precedes setContentView as
		// Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start);
		//进行升级时的一些处理
		com.sollerix.android.calendar365.preference.AppPreferences appConfig = new com.sollerix.android.calendar365.preference.AppPreferences(this);
		// Upgrade handling runs before the init time and the open count are recorded.
		appConfig.upgradeVersion();
		appConfig.recordInitTime();
		appConfig.incrementOpenTimes();
		//开启通知服务
		this.startService(new Intent(this, AlarmService.class));
		//启动500毫秒后执行startApp()
		new Handler().postDelayed(new MainTaskRunnable (this), 500);
	}
}
