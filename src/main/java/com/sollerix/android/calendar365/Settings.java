/*
 * Shows the settings screen: a list of options from the setting_items array, plus login, logout,
 * account and sync rows chosen by the stored account. initViews binds the views and listeners,
 * starts the sync icon spinning if a sync is already running, and adds syncListener to
 * SyncMessenger; onDestroy removes it. The last sync time lives in the "sync_time" preferences
 * file. saveSyncTime records the current time there and refreshes the row's label. onResume calls
 * initAccount again, so the rows follow sign-in changes made on other screens.
 */
package com.sollerix.android.calendar365;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.preference.NotePreferences;
import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;
import com.sollerix.android.calendar365.view.LinearLayoutForListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Settings extends ThemeActivity {

    private LinearLayoutForListView listView;
    private String[] items;
    private SettingsAdapter listAdapter;
    private ThemeManager themeManager;
    RelativeLayout syncRow;
    NotePreferences dataHelper;

    View.OnClickListener backClickListener = new SettingsCloseClick(this);
    View.OnClickListener itemClickListener = new SettingsItemClick(this);
    Handler syncHandler = new SettingsHandler(this);

    MessageListener syncListener = new SettingsMessageSender(this);
    TextView syncTimeText;
    ImageView syncIcon;

    /**
     * Binds every view that applyTheme later restyles, so it must run first; onCreate calls it
     * before super.onCreate.
     */
    private void initViews(){
        themeManager = ThemeManager.getInstance(this);
        loginText = (TextView)findViewById(R.id.my_account_text);
        loginText.setOnClickListener(new SettingsAccountListener(this));
        logoutText = (TextView)findViewById(R.id.logout_button);
        logoutText.setOnClickListener(new SettingsLogoutListener(this));
        syncRow = (RelativeLayout)findViewById(R.id.sync_row);
        syncTimeText = (TextView) syncRow.findViewById(R.id.lastSyncTime);
        syncTimeText.setText(getLastSyncText());
        syncIcon = (ImageView) syncRow.findViewById(R.id.sync_icon);
        syncRow.setOnClickListener(new SettingsSyncListener(this));
        accountRow = (RelativeLayout)findViewById(R.id.account_info_layout);
        accountRow.setOnClickListener(new SettingsAccountClick(this));
        listView = (LinearLayoutForListView) findViewById(R.id.setting_list);
        ((Button)findViewById(R.id.tip)).setText(R.string.settings);
        findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_more).setOnClickListener(backClickListener);
        // defaultIcon and the two colors are set here and again in applyTheme; checkedIcon and
        // uncheckedIcon are set only in applyTheme.
        defaultIcon = themeManager.getDrawable(R.drawable.def_avatar);
        textColor =  themeManager.getColorStateList(R.color.sign_text).getDefaultColor();
        secondaryColor = themeManager.getColorStateList(R.color.sign_text_grey).getDefaultColor();
        initAccount();
        startSyncAnimation();
        registerSyncListener();
    }

    /**
     * Builds a new SettingsAdapter and NotePreferences on every call. The login text shows only
     * when the account rows are hidden, and logout only when they are shown.
     */
    private void initAccount(){
        items = getResources().getStringArray(R.array.setting_items);
        listView.setOnItemClickListener(itemClickListener);
        listAdapter = new SettingsAdapter(this, this, items);
        listView.setAdapter(listAdapter);
        Account account = new AccountControl(this).getAccount();
        // Account rows are shown only for a signed-in, non-guest account
        if (account.getUserId() > 0 &&  (!account.isGuest()) ) {
            loginText.setVisibility(View.GONE);
            logoutText.setVisibility(View.VISIBLE);
            syncRow.setVisibility(View.VISIBLE);
            accountRow.setVisibility(View.VISIBLE);
            ((TextView) accountRow.findViewById(R.id.account_text))
                    .setText(account.getUserName());
        } else {
            loginText.setVisibility(View.VISIBLE);
            logoutText.setVisibility(View.GONE);
            syncRow.setVisibility(View.GONE);
            accountRow.setVisibility(View.GONE);
        }
        dataHelper = new NotePreferences(this);
    }

    /**
     * Theme resources, filled from themeManager in initViews and applyTheme and left
     * package-visible.
     */
    Drawable defaultIcon;
    Drawable checkedIcon;
    Drawable uncheckedIcon;
    int textColor;
    int secondaryColor;
    TextView loginText;
    TextView logoutText;
    RelativeLayout accountRow;

    /**
     * The same install-shortcut broadcast as NoteList.createShortcut but with the
     * create_note_short icon. Both shortcuts open NoteList.
     */
    final void createShortcut(){
        Intent shortcut = new Intent( "com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "365待办");
        shortcut.putExtra("duplicate", false);
        Intent shortcutIntent = new Intent(this, NoteList.class);
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                this,
                R.drawable.create_note_short);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        sendBroadcast(shortcut);
    }

    /**
     * Long.MIN_VALUE is the default meaning "never synced" and yields an empty label. Otherwise
     * the stored millis are formatted in the default time zone as yyyy-MM-dd HH:mm.
     */
    private String getLastSyncText(){
        String text = "";
        SharedPreferences pre = getSharedPreferences("sync_time", MODE_WORLD_READABLE);
        long sync_time = pre.getLong("sync_time", Long.MIN_VALUE);
        if (sync_time!=Long.MIN_VALUE) {
            text = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(sync_time));
        }
        return text;
    }

    /**
     * commit writes before the label is re-read, so the label shows the time just saved.
     */
    final void saveSyncTime(){
        SharedPreferences pre = getSharedPreferences("sync_time", MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong("sync_time", Calendar.getInstance().getTimeInMillis());
        editor.commit();
        syncTimeText.setText(getLastSyncText());
    }

    private void registerSyncListener(){
        SyncMessenger.getInstance().addListener(syncListener);
    }

    private void unregisterSyncListener(){
        SyncMessenger.getInstance().removeListener(syncListener);
    }

    /**
     * Shows the icon and starts its animation only when a sync is already running; otherwise it
     * leaves the icon as the layout sets it.
     */
    private void startSyncAnimation(){
        if (SyncMessenger.getInstance().isSyncing()) {
            syncIcon.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(Settings.this,
                    R.anim.loading);
            syncIcon.startAnimation(animation);
        }
    }

    /**
     * Reads views that initViews binds. It also hands themeManager to the settings list so its
     * rows restyle.
     */
    @Override
    protected void applyTheme(){
        findViewById(R.id.scrollView)
                .setBackgroundDrawable(themeManager.getDrawable(R.drawable.settings_background));
        findViewById(R.id.root).setBackgroundDrawable(themeManager.getDrawable(R.drawable.dialog_background));
        ((Button) findViewById(R.id.tip)).setTextColor(themeManager.getColorStateList(R.color.title_text));
        ImageView btnMore = (ImageView) findViewById(R.id.btn_more);
        btnMore.setImageDrawable(themeManager.getDrawable(R.drawable.f_back));
        btnMore.setBackgroundDrawable(themeManager.getDrawable(R.drawable.title_button_background));
        defaultIcon = themeManager.getDrawable(R.drawable.def_avatar);
        checkedIcon = themeManager.getDrawable(R.drawable.logix);
        uncheckedIcon = themeManager.getDrawable(R.drawable.logi);
        textColor =  themeManager.getColorStateList(R.color.sign_text).getDefaultColor();
        secondaryColor = themeManager.getColorStateList(R.color.sign_text_grey).getDefaultColor();
        loginText.setTextColor(textColor);
        logoutText.setTextColor(textColor);
        ((TextView) accountRow.findViewById(R.id.account_title)).setTextColor(textColor);
        ((TextView) syncRow.findViewById(R.id.lastSync)).setTextColor(textColor);
        listView.setTheme(themeManager);
        listView.applyTheme();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);
        MobclickAgent.onEvent(this, "ToolVisit", "设置");
        initViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the rows from the stored account, with the icons applyTheme assigned.
        initAccount();
    }

    /**
     * Removes the listener that initViews added, so SyncMessenger no longer calls this activity.
     */
    @Override
    protected void onDestroy() {
        unregisterSyncListener();
        super.onDestroy();
    }

    /**
     * Back closes the screen at once and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
