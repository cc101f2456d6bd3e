/*
 * Shows the app's about screen: it inflates the about layout, fills a custom list with titles from
 * the about_items string array through an AboutAdapter, and wires the back button to close the
 * screen. Theme resources come from the ThemeManager singleton, first in initViews and again in
 * applyTheme, which refreshes the same icon, text color, logo and background fields. Pause and
 * resume are reported to Umeng analytics.
 */
package com.sollerix.android.calendar365;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;
import com.sollerix.android.calendar365.view.LinearLayoutForListView;

public class About extends ThemeActivity {
	private LinearLayoutForListView listView;
	String [] itemTitles;
	private AboutAdapter adapter;
	private ThemeManager themeManager;
	/**
	 * Created when the activity object is constructed with this activity, so it already exists
	 * when initList attaches it to the list.
	 */
	View.OnClickListener itemClickListener = new AboutClickListener(this);
	
	private void initViews(){
		setContentView(R.layout.about);
		themeManager = ThemeManager.getInstance(this);
		// Sized for a single icon; applyTheme later overwrites slot 0, so the array has to be
		// created here first.
		itemIcons = new Drawable[1];
		itemIcons[0] = themeManager.getDrawable(R.drawable.about_icon);
		itemTextColor = themeManager.getColorStateList(R.color.about_item_text);
		listView = (LinearLayoutForListView) findViewById(R.id.info_list);
		logoDrawable = themeManager.getDrawable(R.drawable.top_logo);
		initList();
		initButtons();
	}
	private void initList(){
		itemTitles = getResources().getStringArray(R.array.about_items);
		adapter = new AboutAdapter(this, this);
		listView.setOnItemClickListener(itemClickListener);			
		listView.setAdapter(adapter);
	}
	private void initButtons(){
		// INVISIBLE rather than GONE keeps the placeholder's space in the top bar.
		findViewById(R.id.top_right_button_empty).setVisibility(View.INVISIBLE);
		ImageView bBack = (ImageView)findViewById(R.id.top_right_button);
		bBack.setOnClickListener(new AboutCloseClick(this));
		Button loginButton = (Button)findViewById(R.id.top_left_button);
		loginButton.setText(getResources().getString(R.string.about_title));
	}
	@Override
	protected void applyTheme() {
		// Uses the themeManager field that initViews sets, so this must not run before initViews;
		// it also refreshes itemIcons[0], itemTextColor and logoDrawable with the current theme's
		// resources.
		RelativeLayout backgroundView = (RelativeLayout)findViewById(R.id.account_top);
		backgroundView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.activity_background));
		backgroundView = (RelativeLayout)findViewById(R.id.logo_bar);
		backgroundView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.top_bar));
		Button titleText = (Button) findViewById(R.id.top_left_button);
		titleText.setTextColor(themeManager.getColorStateList(R.color.text));
		ImageView backView = (ImageView)findViewById(R.id.top_right_button);
		backView.setImageDrawable(themeManager.getDrawable(R.drawable.back));
		backView.setBackgroundDrawable(themeManager.getDrawable(R.drawable.back_background));
		itemIcons[0] = themeManager.getDrawable(R.drawable.about_icon);
		itemTextColor = themeManager.getColorStateList(R.color.about_item_text);
		listView = (LinearLayoutForListView) findViewById(R.id.info_list);
		logoDrawable = themeManager.getDrawable(R.drawable.top_logo);
	}
	Drawable backgroundDrawable;
	Drawable logoDrawable;
	Drawable [] itemIcons;
	ColorStateList itemTextColor;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);		
		// Returning false keeps the options menu from being shown.
		return false;
	}
	
	View.OnTouchListener touchListener = new AboutTouchListener(this);
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the no-title feature before setContentView, which initViews calls, so
		// this line has to stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();
		super.onCreate(savedInstanceState);		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Matched by the MobclickAgent.onResume call below, so the analytics calls stay in pairs.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
