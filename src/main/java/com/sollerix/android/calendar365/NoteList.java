/*
 * Shows the stored notes in two expandable groups: to-do notes sorted by NoteDateComparator, then
 * finished notes. When no note exists, a tip is shown instead. refreshList rebuilds the groups on
 * every onResume, so changes made in NoteEdit show on return. A long-press menu on a note opens it
 * in NoteEdit by id, or asks for confirmation before NoteListDeleteListener runs. syncListener is
 * registered with SyncMessenger from onCreate to onDestroy. A launcher shortcut is broadcast when
 * the activity starts for ACTION_CREATE_SHORTCUT; otherwise NotePreferences decides whether a
 * shortcut prompt appears.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.sort.NoteDateComparator;
import com.sollerix.android.calendar365.preference.NotePreferences;
import com.sollerix.android.calendar365.sync.funambol.client.MessageListener;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoteList extends ThemeActivity{

    ExpandableListView listView;
    /**
     * refreshList clears and refills this list in place before notifying the adapter, so the same
     * instance is kept.
     */
    List<NoteGroup> groups = new ArrayList<NoteGroup>();
    NoteListAdapter adapter;
    NotePreferences noteDao;
    /**
     * Private, and only ever set to true in this class, so every back press after the first closes
     * the activity.
     */
    private boolean exitPressed = false;
    /**
     * Static, and overwritten from the display metrics on each onCreate.
     */
    static float density;

    Handler handler = new NoteListRefreshHandler(this);
    MessageListener syncListener = new NoteListMessageSender(this);

    /**
     * Binds the list and title-bar listeners and attaches the adapter. applyTheme reads listView,
     * so this must run first.
     */
    private void initViews(){
        ((TextView)findViewById(R.id.tip)).setText(R.string.todo);
        findViewById(R.id.btn_more).setOnClickListener(new NoteListSettingsListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new NoteListEditListener(this));
        listView = (ExpandableListView)findViewById(R.id.list);
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(0);
        listView.setOnChildClickListener(new NoteListChildClickListener(this));
        listView.setOnCreateContextMenuListener(new NoteListContextMenuListener(this));
        adapter = new NoteListAdapter(this, this);
        listView.setAdapter(adapter);
    }

    /**
     * Queries storage afresh on each call. With no notes, it shows the tip, makes it clickable
     * through NoteListAddListener and hides the list. Otherwise it rebuilds groups in a fixed
     * order: to-do at index 0, finished at index 1.
     */
    final void refreshList(){
        CalendarDataCleaner dataCleaner = new CalendarDataCleaner(this);
        View tip = findViewById(R.id.no_event_tip);
        if (dataCleaner.getAllNotes().size() == 0) {
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new NoteListAddListener(this));
            listView.setVisibility(View.GONE);
        }
        else {
            tip.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            groups.clear();
            NoteGroup todoGroup = new NoteGroup(this);
            todoGroup.setName(getString(R.string.note_todo));
            todoGroup.addNotes(dataCleaner.getTodoNotes());
            // Only the to-do group is sorted; finished notes keep the order getFinishedNotes
            // returns.
            Collections.sort(todoGroup.getNotes(), new NoteDateComparator());
            groups.add(todoGroup);
            NoteGroup finishedGroup = new NoteGroup(this);
            finishedGroup.setName(getString(R.string.note_finished));
            finishedGroup.addNotes(dataCleaner.getFinishedNotes());
            groups.add(finishedGroup);
            // The adapter is notified before the loop below, so getGroupCount and getGroupItem see
            // the new groups.
            adapter.notifyDataSetChanged();
            // Expand only the groups that contain notes
            for (int i=0; i<adapter.getGroupCount(); i++) {
                if (adapter.getGroupItem(i).getNotes().size()>0)
                    listView.expandGroup(i);
                else
                    listView.collapseGroup(i);
            }
        }
    }

    /**
     * Broadcasts the launcher's install-shortcut intent with an icon that opens NoteList. The
     * "duplicate" extra set to false asks the launcher not to add a second copy.
     */
    final void createShortcut(){
        Intent shortcut = new Intent( "com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "365待办");
        shortcut.putExtra("duplicate", false);
        Intent shortcutIntent = new Intent(this, NoteList.class);
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                this,
                R.drawable.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        sendBroadcast(shortcut);
    }

    /**
     * Added in onCreate and removed in onDestroy; keep the two paired so SyncMessenger does not keep
     * calling a destroyed activity.
     */
    private void registerSyncListener(){
        SyncMessenger.getInstance().addListener(syncListener);
    }

    private void unregisterSyncListener(){
        SyncMessenger.getInstance().removeListener(syncListener);
    }

    @Override
    protected void applyTheme() {
        ThemeManager themeManager = ThemeManager.getInstance(this);
        ((TextView)findViewById(R.id.tip)).setTextColor(themeManager.getColorStateList(R.color.title_text));
        findViewById(R.id.root).setBackgroundDrawable(themeManager.getDrawable(R.drawable.dialog_background));
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setImageDrawable(themeManager.getDrawable(R.drawable.create));
        btnBack.setBackgroundDrawable(themeManager.getDrawable(R.drawable.title_button_background));
        ImageView btnMenu = (ImageView) findViewById(R.id.btn_more);
        btnMenu.setImageDrawable(themeManager.getDrawable(R.drawable.return_img));
        btnMenu.setBackgroundDrawable(themeManager.getDrawable(R.drawable.title_button_background));
        listView.setDividerHeight(0);
    }

    /**
     * density, noteDao and the views are set up before super.onCreate, so listView and noteDao
     * exist by the time the shortcut branch and applyTheme need them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_list);
        MobclickAgent.onEvent(this, "ToolVisit", "待办");
        density = getResources().getDisplayMetrics().density;
        noteDao = new NotePreferences(this);
        initViews();
        super.onCreate(savedInstanceState);
        // Starting for a shortcut request builds the shortcut and turns the prompt off through
        // hideShortcutAlert. Otherwise the prompt shows whenever isShortcutAlertShow is true.
        if (getIntent().getAction()!=null && getIntent().getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
            createShortcut();
            noteDao.hideShortcutAlert();
        } else if (noteDao.isShortcutAlertShow()) {
            new AlertDialog.Builder(NoteList.this)
                    .setMessage("是否添加待办的桌面快捷方式？")
                    .setPositiveButton("是", new NoteListConfirmListener(this))
                    .setNegativeButton("否", new NoteListResetListener(this))
                    .create().show();
        }
        registerSyncListener();
        new com.funambol.a.a.b(this).c();
    }

    /**
     * Refreshing here covers first display as well as every return from NoteEdit.
     */
    @Override
    protected void onResume() {
        refreshList();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterSyncListener();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press only shows a hint; the next one closes the list
            if (!exitPressed) {
                Toast.makeText(NoteList.this, R.string.touch_again_to_exit, Toast.LENGTH_SHORT).show();
                exitPressed = true;
            } else {
                this.finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key acts as a tap on the btn_more title button.
            findViewById(R.id.btn_more).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only note rows (children) have actions, and a group header returns false so the item is not
     * consumed. The item's order chooses the action: 0 opens the note in NoteEdit with its id, and
     * 1 asks before deleting.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item
                .getMenuInfo();
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);

        if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {

            return false;
        } else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {

            int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
            // The adapter's child id is the note id passed to NoteEdit and to
            // NoteListDeleteListener.
            long noteId = adapter.getChildId(groupPos, childPos);
            switch (item.getOrder()) {
                case 0:
                    Intent intent = new Intent(NoteList.this, NoteEdit.class);
                    intent.putExtra("id", noteId);
                    startActivity(intent);
                    break;
                case 1:
                    // The ok label sits on the negative button and cancel on the positive one, so
                    // NoteListDeleteListener runs from the negative button.
                    new AlertDialog.Builder(NoteList.this)
                            .setMessage(getString(R.string.delete_note_prompt))
                            .setNegativeButton(R.string.ok, new NoteListDeleteListener(this, noteId))
                            .setPositiveButton(R.string.cancel, new NoteListCancelListener(this)).create()
                            .show();
                    break;
            }
            return true;
        }
        return false;
    }

}
