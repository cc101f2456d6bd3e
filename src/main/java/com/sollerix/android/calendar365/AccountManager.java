/*
 * Hosts the login screen: initViews inflates login_online, builds an AccountControl and attaches
 * click listener objects to the mode and register rows, while the back button closes through
 * AccountManagerCloseClick. A package-level login method starts AccountManagerLoginTask with the
 * entered credentials, and two static helpers save or remove the login mode in the
 * login_mode_config preferences. When a request with code 0 returns result code 1,
 * onActivityResult opens NoteList, records "365" as the login mode and finishes.
 */
package com.sollerix.android.calendar365;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;

public class AccountManager extends ThemeActivity {

	
	
	EditText accountInput;
	EditText passwordInput;
	
	private TextView accountLabel;
	private TextView passwordLabel;
	
	RelativeLayout loginModeLayout;
	private RelativeLayout registerLayout;
	
	ProgressDialog progressDialog;
	AccountControl loginHelper;
	
	private void setupSubmitButton(String title){
		ImageView backView = (ImageView)findViewById(R.id.top_right_button);
		backView.setOnClickListener(new AccountManagerCloseClick (this));		
		ImageView empty = (ImageView)findViewById(R.id.top_right_button_empty);
		empty.setVisibility(View.INVISIBLE);
		Button titleView = (Button)findViewById(R.id.top_left_button);
		titleView.setText(title);
	}
	
	/**
	 * Stores the mode under "login_mode_config". commit writes
	 * synchronously, and its boolean result is not checked.
	 */
	public static void saveLoginMode(String login_mode, Context context) {
		// MODE_PRIVATE keeps the preference file readable only by this app.
		SharedPreferences prefs = context.getSharedPreferences("login_mode_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("login_mode", login_mode);
		editor.commit();
	}

	/**
	 * Counterpart of saveLoginMode: removes the stored mode when it is login_mode.
	 */
	public static void removeAccount(String login_mode, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("login_mode_config", Context.MODE_PRIVATE);
		// login_mode must be non-null since equals is called on it; when nothing is stored,
		// getString returns null, the test fails and nothing is removed. E.g. stored "365" with
		// login_mode "365" removes the key.
		if (login_mode.equals(prefs.getString("login_mode", null))) {
			prefs.edit().remove("login_mode").commit();
		}
	}

	
	
	//在这里定义需要按下“登陆”按钮后需要执行的工作
	final void login( boolean isFirstLogin, String account, String password, LoginCallback loginCallback) {
		    //执行登陆任务
			new AccountManagerLoginTask(this, this, account, password, isFirstLogin, true, loginCallback).execute();
			
	}

	
	private void initViews(){
		setContentView(R.layout.login_online);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);	

		this.setupSubmitButton(this.getResources().getString(R.string.account_login_submit));
		//为输入框赋值
		accountInput = (EditText)findViewById(R.id.account_input);
		passwordInput = (EditText)findViewById(R.id.login_password_input);
		accountLabel = (TextView)findViewById(R.id.account_label);
		passwordLabel = (TextView)findViewById(R.id.login_password_label);
		loginModeLayout = (RelativeLayout)findViewById(R.id.mode_layout);
		// mode_layout gets registerListener (AccountManagerRegisterClick) and register_layout gets
		// loginListener (AccountManagerLoginClick).
		loginModeLayout.setOnClickListener(registerListener);
		
		registerLayout = (RelativeLayout)findViewById(R.id.register_layout);
		registerLayout.setOnClickListener(loginListener);
		loginHelper = new AccountControl(this);
	}
	
	//依Theme设置资源
	@Override
	protected void applyTheme() {
		// Looks up each themed view again by id; the local loginModeLayout and registerLayout hide
		// the fields of the same names but find the same views.
		ThemeManager themeManager = ThemeManager.getInstance(this);
		ScrollView backgroundView = (ScrollView)findViewById(R.id.account_top);
		backgroundView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.activity_background));
		ImageView backView = (ImageView)findViewById(R.id.top_right_button);
		backView.setImageDrawable(themeManager.getDrawable(R.drawable.back));
		backView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.back_background));
		
		RelativeLayout logoBar = (RelativeLayout)findViewById(R.id.logo_bar);
		logoBar.setBackgroundDrawable(themeManager.getDrawable(R.drawable.top_bar));

		Button titleText = (Button)findViewById(R.id.top_left_button);
		titleText.setTextColor(themeManager.getColorStateList(R.color.text));

		
		RelativeLayout usernameRegisterTerm = (RelativeLayout)findViewById(R.id.account_layout);
		usernameRegisterTerm.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single));
		RelativeLayout passwordRegisterTerm = (RelativeLayout)findViewById(R.id.login_password_layout);
		passwordRegisterTerm.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_first));

		RelativeLayout loginModeLayout = (RelativeLayout)findViewById(R.id.mode_layout);
		loginModeLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single_no_margin));
		RelativeLayout registerLayout = (RelativeLayout)findViewById(R.id.register_layout);
		registerLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single_no_margin));

		accountInput = (EditText)findViewById(R.id.account_input);
		accountInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));
		passwordInput = (EditText)findViewById(R.id.login_password_input);
		passwordInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));

		
		passwordLabel = (TextView)findViewById(R.id.login_password_label);
		passwordLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		accountLabel = (TextView)findViewById(R.id.account_label);
		accountLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));

	    TextView label =(TextView)findViewById(R.id.register_label);
		label.setTextColor(themeManager.getColorStateList(R.color.input_label));
		label =(TextView)findViewById(R.id.mode_label);
		label.setTextColor(themeManager.getColorStateList(R.color.input_label));
				
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		initViews();
		// initViews and the window feature request come before super.onCreate, so the no-title
		// request precedes setContentView.
		super.onCreate(savedInstanceState);		
	}
	
	/**
	 * Both listeners are created when the activity object is constructed, so they are non-null
	 * when initViews attaches them during onCreate even though declared further down.
	 */
	View.OnClickListener loginListener = new AccountManagerLoginClick (this);
	View.OnClickListener registerListener = new AccountManagerRegisterClick (this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
		// Only request code 0 with result code 1 switches screens; e.g. result 0 from the same
		// request falls through to super and this screen stays open.
		case 0:
			if(resultCode == 1){
				this.startActivity(new Intent(this, NoteList.class));
				// saveLoginMode commits synchronously, so the mode is stored before finish is
				// called.
				saveLoginMode("365", this);
				finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}
