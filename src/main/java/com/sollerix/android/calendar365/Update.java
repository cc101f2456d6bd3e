/*
 * Activity screen with a top bar showing the app name, an update-check row, and text views whose
 * colours come from the theme. onCreate builds the layout and click handlers before calling
 * super.onCreate. applyTheme, which overrides ThemeActivity, looks every view up by id, so it
 * depends on that layout already being set. The options menu is suppressed, and the top-bar menu
 * icon is hidden.
 */
package com.sollerix.android.calendar365;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;

public class Update extends ThemeActivity {
	
	/**
	 * Sets the layout and wires the update-check row to UpdateCheckClick; every findViewById in
	 * this class resolves against this layout, so this call must come first.
	 */
	private void initViews(){
		setContentView(R.layout.update);
		
		RelativeLayout updateCheck = (RelativeLayout) findViewById(R.id.update_check);
		updateCheck.setOnClickListener(new UpdateCheckClick(this));
		
		initButtons();
	}

	/**
	 * Hides the menu icon with INVISIBLE, so it keeps its space in the top bar; binds the close
	 * view to UpdateCloseClick; and shows the app name in the status button.
	 */
	private void initButtons() {
		ImageView menu = (ImageView) findViewById(R.id.menu);
		menu.setVisibility(View.INVISIBLE);
		
		ImageView closeImageView = (ImageView) findViewById(R.id.close);
		closeImageView.setOnClickListener(new UpdateCloseClick(this));
		Button status = (Button) findViewById(R.id.status);
		Resources resources = this.getResources();
		String appname = resources.getString(R.string.app_name);
		status.setText(appname);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature to be called before content is added, so it must
		// come before initViews calls setContentView, or an exception is thrown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The views are set up before super.onCreate runs, so whatever ThemeActivity does there
		// already sees this layout.
		this.initViews();
		super.onCreate(savedInstanceState);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false keeps the options menu from being shown, even though super may have
		// filled it.
		return false;
	}

	@Override
	protected void applyTheme() {
		// Each lookup assumes the id exists in R.layout.update with the cast type; a missing id
		// would throw a NullPointerException on the following setter.
		ThemeManager theme = ThemeManager.getInstance(this);
		LinearLayout background = (LinearLayout) findViewById(R.id.background);
		background.setBackgroundDrawable(theme.getDrawable(R.drawable.background));
		
		RelativeLayout top = (RelativeLayout) findViewById(R.id.parent_layout);
		top.setBackgroundDrawable(theme.getDrawable(R.drawable.top_bar_bg));
		
		Button status = (Button) findViewById(R.id.status);
		status.setTextColor(theme.getColorStateList(R.color.actionbar_text_color));
		
		ImageView closeImageView = (ImageView) findViewById(R.id.close);
		// The close view gets one theme drawable as its image and another as its background, so
		// both follow the current theme.
		closeImageView.setImageDrawable(theme.getDrawable(R.drawable.toolbar_button_background));
		closeImageView.setBackgroundDrawable(theme.getDrawable(R.drawable.item_bg));
		
		RelativeLayout updateCheck = (RelativeLayout) findViewById(R.id.update_check);
		updateCheck.setBackgroundDrawable(theme.getDrawable(R.drawable.selector_btn_bg));
		
		ImageView updateImage = (ImageView) findViewById(R.id.update_image);
		updateImage.setImageDrawable(theme.getDrawable(R.drawable.settings_btn));
		
		TextView updateText = (TextView) findViewById(R.id.update_text);
		// Title, detail, what's-new, referday and times texts each take their own colour resource,
		// so a theme can style each one separately.
		updateText.setTextColor(theme.getColorStateList(R.color.color_item_title));
		TextView versionName = (TextView) findViewById(R.id.version_name);
		versionName.setTextColor(theme.getColorStateList(R.color.color_item_detail));
		TextView whatsnew = (TextView) findViewById(R.id.whatsnew);
		whatsnew.setTextColor(theme.getColorStateList(R.color.color_item_whatsnew));
		TextView referday = (TextView) findViewById(R.id.referday);
		referday.setTextColor(theme.getColorStateList(R.color.color_item_referday));
		TextView times = (TextView) findViewById(R.id.times);
		times.setTextColor(theme.getColorStateList(R.color.color_item_times));
	}
		
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
