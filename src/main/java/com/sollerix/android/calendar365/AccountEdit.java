/*
 * Collects an account name and two password fields on the login layout and passes them to
 * AccountEditTask, either for the stored registered account or, for a guest, as a new account.
 * loadAccount reads the account through AccountControl and picks the title, the action label and
 * isNewAccount; submit validates the inputs according to mode before starting the task. The submit
 * row and the back button use listener classes given this activity, and applyTheme recolors the
 * views that initViews looked up.
 */
package com.sollerix.android.calendar365;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;

public class AccountEdit extends ThemeActivity {

	
	private RelativeLayout accountLayout;
	private RelativeLayout remindLayout;
	private RelativeLayout passwordLayout;
	
	private TextView accountLabel;
	private TextView passwordLabel;
	private TextView confirmLabel;
	private TextView actionLabel;
	private TextView statusLabel;
	
	private EditText accountInput;
	EditText passwordInput;
	EditText newPasswordInput;
	
	LinearLayout switchLayout;

	AccountControl loginHelper;
	ProgressDialog progressDialog;
	/**
	 * Stored account loaded by loadAccount; submit reads its password in two modes. Inside submit
	 * a local String named account hides this field, so the field is reached as this.account
	 * there.
	 */
	Account account;
	/**
	 * True when the stored account is a guest or has no user id above 0; submit then skips the
	 * current-password check and the task receives true.
	 */
	private boolean isNewAccount;
	
	/**
	 * Starts at 1, which matches neither MODE constant, so submit and applyTheme take their
	 * default branches while mode keeps this value.
	 */
	private int mode = 1;

	/**
	 * Built at construction, before initLabels attaches it to switchLayout.
	 */
	private View.OnClickListener switchListener = new AccountEditSubmitClick (this); 
		
	private void setupSubmitButton(String title){
		ImageView empty = (ImageView)findViewById(R.id.top_right_button_empty);
		empty.setVisibility(View.INVISIBLE);
		ImageView backView = (ImageView)findViewById(R.id.top_right_button);
		backView.setOnClickListener(new AccountEditCloseClick (this));
		Button titleView = (Button)findViewById(R.id.top_left_button);
		titleView.setText(title);		
	}
	
	private void initViews(){
		setContentView(R.layout.login);
		
		statusLabel = (TextView)findViewById(R.id.status_label);
		statusLabel.setSelected(true);
		accountLayout = (RelativeLayout)findViewById(R.id.account_layout);
		// Hidden here, which makes submit take the account name from the stored account rather
		// than from accountInput.
		accountLayout.setVisibility(View.GONE);
		remindLayout = (RelativeLayout)findViewById(R.id.email_layout);

		passwordLayout = (RelativeLayout)findViewById(R.id.password_layout);
		accountLabel = (TextView)findViewById(R.id.account_label);
		passwordLabel = (TextView)findViewById(R.id.password_label);
		confirmLabel = (TextView)findViewById(R.id.confirm_label);
		
		accountInput = (EditText)findViewById(R.id.account_input);
		passwordInput = (EditText)findViewById(R.id.password_input);
		newPasswordInput = (EditText)findViewById(R.id.email_input);
		
		switchLayout = (LinearLayout)findViewById(R.id.account_switch_layout);
		actionLabel = (TextView)findViewById(R.id.account_switch_label);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);			
		initLabels();
	}
	
	private void initLabels(){
		// Needs at least three entries in account_labels; indexes 0 to 2 label the account,
		// password and confirm rows.
		String [] labels = this.getResources().getStringArray(R.array.account_labels);
		accountLabel.setText(labels[0] + ":");
		passwordLabel.setText(labels[1] + ":");
		confirmLabel.setText(labels[2] + ":");
		switchLayout.setOnClickListener(switchListener);
		this.setupSubmitButton(this.getResources().getString(R.string.account_edit_submit));
		loadAccount();
	}
	
	final void loadAccount(){
		loginHelper = new AccountControl(this);
		account = loginHelper.getAccount();
		
		// A registered user needs both a user id above 0 and a non-guest flag; an id of 0 or less
		// goes to the guest branch even when isGuest is false.
		if(account.getUserId()>0 && !account.isGuest()){// 当前用户不是游客
			statusLabel.setText(this.getString(R.string.account_status)+": " + account.getUserName());
			statusLabel.setVisibility(View.VISIBLE);

			accountInput.setText(account.getUserName()); ;	
			passwordInput.setText("");
			((Button)findViewById(R.id.top_left_button)).setText(R.string.account_edit_submit);
			actionLabel.setText(R.string.account_edit_submit);
			isNewAccount=false;
			}
		else
		{// 当前用户是游客
			statusLabel.setVisibility(View.GONE);
			// A guest that already has a user id gets its stored password put into passwordInput;
			// one without an id keeps the field as laid out.
			if(account.getUserId() > 0)
				passwordInput.setText(account.getPassword());
			remindLayout.setVisibility(View.GONE);
			((Button)findViewById(R.id.top_left_button)).setText(R.string.account_register_submit);
			actionLabel.setText(R.string.account_register_submit);
			isNewAccount=true;			
		}

	}
	
	final void submit() {
		
		//将所有有关信息转成字符串 
		String account="";
		// accountLayout is hidden by initViews, so this normally reads the name from a fresh
		// AccountControl's account instead of the input.
		if(accountLayout.isShown())
			account = accountInput.getText().toString();
		else
		{
			AccountControl loginHelper = new AccountControl(this);
			Account acc=loginHelper.getAccount();
			account = acc.getUserName(); 
		}
		
		String oldPassword = passwordInput.getText().toString();
		String password = newPasswordInput.getText().toString();
		String [] texts = this.getResources().getStringArray(R.array.login_prompt);
		
		switch (mode){
		case MODE_SINGLE_PASSWORD:
			// Limits are 6 to 20 characters counted after trim, both ends inclusive; e.g. "  abc12
			// " trims to 5 characters and shows texts[4].
			if(password.trim().length() < 6 || password.trim().length() > 20){
				Toast.makeText(this, texts[4], Toast.LENGTH_SHORT).show();
			}else{
				// This mode ignores the typed current password and sends the one stored on the
				// account.
				oldPassword = this.account.getPassword();
				new AccountEditTask(this, this, account, oldPassword, password, isNewAccount).execute();		
			}
			break;
		case MODE_EMAIL_ONLY:
			// Account names shorter than 4 characters after trim are rejected with texts[0] before
			// the password is checked.
			if(account.trim().length() < 4){
				Toast.makeText(this, texts[0], Toast.LENGTH_SHORT).show();
			}else if(password.trim().length() < 6 || password.trim().length() > 20){
				Toast.makeText(this, texts[4], Toast.LENGTH_SHORT).show();
			}else{
				// AccountChecker.check runs only after both length checks pass; if it fails, no
				// task is started.
				if (!AccountChecker.check(this)){
				    Toast.makeText(this, R.string.account_checker_fail, Toast.LENGTH_SHORT).show();
					}		
				else{// 如果通过了检查
	               	oldPassword = this.account.getPassword();	
	               	//执行登记操作
					new AccountEditTask(this, this, account, oldPassword, password, isNewAccount).execute();							
					}
			}
			break;

			

		default:
			// An existing account must type a non-blank current password, else texts[1] is shown;
			// a new account skips this, so a guest only needs a new password of valid length.
			if(!isNewAccount && oldPassword.trim().length() == 0){
				Toast.makeText(this, texts[1], Toast.LENGTH_SHORT).show();
			}else if(password.trim().length() < 6 || password.trim().length() > 20){
				Toast.makeText(this, texts[4], Toast.LENGTH_SHORT).show();
			}else{
				new AccountEditTask(this, this, account, oldPassword, password, isNewAccount).execute();		
			}
			break;
		}
		
	}

	static final int MODE_SINGLE_PASSWORD = 3;
	static final int MODE_EMAIL_ONLY = 2;
	@Override
	protected void applyTheme() {
		// Relies on passwordLayout, remindLayout, the labels and switchLayout that initViews sets,
		// so onCreate runs initViews before the base onCreate.
		ThemeManager themeManager = ThemeManager.getInstance(this);
		ScrollView backgroundView = (ScrollView)findViewById(R.id.account_top);
		backgroundView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.activity_background));
		RelativeLayout logoBar = (RelativeLayout)findViewById(R.id.logo_bar);
		logoBar.setBackgroundDrawable(themeManager.getDrawable(R.drawable.top_bar));		
		Button titleText = (Button)findViewById(R.id.top_left_button);
		titleText.setTextColor(themeManager.getColorStateList(R.color.text));
		accountInput = (EditText)findViewById(R.id.account_input);
		accountInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));
		passwordInput = (EditText)findViewById(R.id.password_input);
		passwordInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));
		newPasswordInput = (EditText)findViewById(R.id.email_input);
		newPasswordInput.setHintTextColor(themeManager.getColorStateList(R.color.input_hint));
		
		
		ImageView backView = (ImageView)findViewById(R.id.top_right_button);
		backView.setImageDrawable(themeManager.getDrawable(R.drawable.back));
		backView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.back_background));

		
		// Row backgrounds follow the same mode as submit; the default gives remindLayout the
		// single style and passwordLayout the first-row style.
		switch (mode) {
		case MODE_SINGLE_PASSWORD:
			passwordLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_last));
			break;
		case MODE_EMAIL_ONLY:
			accountLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single));
			passwordLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_first));
			break;
		default:
			remindLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single));
			passwordLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_first));
			break;
		}	
		
		accountLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		passwordLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		confirmLabel.setTextColor(themeManager.getColorStateList(R.color.input_label));
		
		switchLayout.setBackgroundDrawable(themeManager.getDrawable(R.drawable.item_bg_single_no_margin));
		actionLabel.setTextColor(themeManager.getColorStateList(R.color.list_item_text));
		statusLabel.setTextColor(themeManager.getColorStateList(R.color.title_text_info));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title request has to come before the setContentView call inside initViews.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		initViews();
		super.onCreate(savedInstanceState);		
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back closes the screen directly and reports the key as handled; every other key goes to
        // the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            finish();
        }else
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }

}
