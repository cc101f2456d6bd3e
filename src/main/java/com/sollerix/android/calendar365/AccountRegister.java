/*
 * Runs the registration form: initViews inflates account_info, hides the email and extra rows, and
 * attaches AccountRegisterSubmitClick to the submit row. register checks the account name,
 * password and email in a fixed order, showing one toast for the first failure, and starts
 * AccountRegisterTask only when all pass and AccountChecker.check succeeds. The email test goes
 * through matchesPattern with a regular expression, and applyTheme recolors the views looked up in
 * initViews.
 */
package com.sollerix.android.calendar365;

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
import android.widget.Toast;

import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;

import java.util.regex.Pattern;

public class AccountRegister extends ThemeActivity {

	private RelativeLayout loginLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout confirmLayout;
	private RelativeLayout extraLayout;
	private RelativeLayout submitLayout;
	
	private TextView statusLabel;
	private TextView accountLabel;
	private TextView emailLabel;
	private TextView passwordLabel;	
	

	private EditText accountInput;
	private EditText emailInput;
	private EditText passwordInput;
	
	AccountControl accountHelper;


	private boolean isValidEmail(String value){
		if(value == null || value.length() <= 0)
			return false;
		else
			return this.matchesPattern("[\\w.-]+\\@[\\w-]+(\\.[\\w-]+)*\\.(com|cn|com.cn|net|org|gov|gov.cn|edu|edu.cn)", value);
	}
	private void initViews() { 
		accountHelper = new AccountControl(this);
		
		setContentView(R.layout.account_info); 
		loginLayout = (RelativeLayout) findViewById(R.id.account_layout);
		emailLayout = (RelativeLayout) findViewById(R.id.email_register_layout);
		nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
		confirmLayout = (RelativeLayout) findViewById(R.id.confirm_layout);
		extraLayout = (RelativeLayout) findViewById(R.id.extra_layout);		
		emailLayout.setVisibility(View.GONE);
		extraLayout.setVisibility(View.GONE);
		
		accountLabel = (TextView) findViewById(R.id.account_label);
		emailLabel = (TextView) findViewById(R.id.email_register_label); 
		passwordLabel = (TextView) findViewById(R.id.register_password_label); 
		
		
		accountInput = (EditText) findViewById(R.id.account_input);
		emailInput = (EditText) findViewById(R.id.register_email_input); 
		// The password text is read from the extra_input view.
		passwordInput = (EditText) findViewById(R.id.extra_input);
		
		submitLayout = (RelativeLayout) findViewById(R.id.account_switch_layout);
		statusLabel = (TextView) findViewById(R.id.account_switch_label);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		initListeners();
	}
	
	
	
	private void setupSubmitButton(String title){
		ImageView backView = (ImageView)findViewById(R.id.top_right_button);
		backView.setOnClickListener(new AccountRegisterCloseClick(this));
		ImageView empty = (ImageView)findViewById(R.id.top_right_button_empty);
		empty.setVisibility(View.INVISIBLE);
		//用标题文字替换标题菜单
		Button titleView = (Button)findViewById(R.id.top_left_button);
		titleView.setText(title);
	}

	/**
	 * Built at construction, so it is ready when initListeners attaches it.
	 */
	private View.OnClickListener submitListener = new AccountRegisterSubmitClick(this);
	
	
	private void initListeners(){

		submitLayout.setOnClickListener(submitListener);
		this.setupSubmitButton(this.getResources().getString(
				R.string.account_register_submit));
		// Result code stays 0 unless something sets another; a caller that acts only on 1, as
		// AccountManager.onActivityResult does, then does nothing.
		this.setResult(0);
	}
	
	
	final void register() {
		// Lengths below are counted on the raw text, without trim.
		String account = accountInput.getText().toString();
		String password = passwordInput.getText().toString();
		String email = emailInput.getText().toString();
		String[] texts = this.getResources().getStringArray(
				R.array.login_prompt);
		// Checks stop at the first failure: account shorter than 4, password outside 6 to 20
		// inclusive, empty email, bad email format, then AccountChecker. E.g. account "abc" shows
		// texts[0] whatever the other fields hold.
		if (account.length() < 4) {
			Toast.makeText(this, texts[0], Toast.LENGTH_SHORT).show();
		}else if(password.length() < 6 || password.length() > 20){
			Toast.makeText(this, texts[4], Toast.LENGTH_SHORT).show();
		}
		else if (email == null || email.length() == 0) {
			Toast.makeText(this, texts[5], Toast.LENGTH_SHORT).show();
		} else if (!isValidEmail(email)) {
			Toast.makeText(this, texts[6], Toast.LENGTH_SHORT).show();
		}else if(!AccountChecker.check(this)){
			Toast.makeText(this, R.string.account_checker_fail, Toast.LENGTH_SHORT).show();
		}
		else {
			// Reached only when every check passes; the task gets this activity twice plus the
			// three raw strings.
			new AccountRegisterTask(this, this, account, password, email).execute();
		}
	}
	

	
	@Override
	protected void applyTheme() {
		ThemeManager themeManager = ThemeManager.getInstance(this);
		// Depends on loginLayout, nameLayout, confirmLayout, the labels and submitLayout from
		// initViews, so it must not run before initViews.
		ScrollView backgroundView = (ScrollView) findViewById(R.id.account_top);
		backgroundView.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.activity_background));
		RelativeLayout logoBar = (RelativeLayout) findViewById(R.id.logo_bar);
		logoBar.setBackgroundDrawable(themeManager.getDrawable(R.drawable.top_bar));
		Button titleText = (Button) findViewById(R.id.top_left_button);
		titleText.setTextColor(themeManager.getColorStateList(R.color.text));

		accountInput = (EditText) findViewById(R.id.account_input);
		accountInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));
		emailInput = (EditText) findViewById(R.id.register_email_input);
		emailInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));
		passwordInput = (EditText) findViewById(R.id.extra_input);
		passwordInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));

		ImageView backView = (ImageView) findViewById(R.id.top_right_button);
		backView.setImageDrawable(themeManager.getDrawable(R.drawable.back));
		backView.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.back_background));

		loginLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single));
		nameLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.input_term_first));
		confirmLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.input_term_last));

		accountLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		emailLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		passwordLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		
		submitLayout
				.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single_no_margin));

		statusLabel.setTextColor(themeManager.getColorStateList(R.color.list_item_text));
	}

	public boolean matchesPattern(String pattern, String text) {
		// Compiles the pattern on every call; matches requires the whole text to fit, not just a
		// substring.
		return Pattern.compile(pattern).matcher(text).matches();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title request has to precede the setContentView call inside initViews.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();
		super.onCreate(savedInstanceState);
	}
}
