/*
 * Covers the note list screen and the stores beneath it. Static helpers build midnight-based
 * dates, insert notes for the current account with sync action "n", open the list and wait out the
 * sync it starts, and press dialog buttons; the editor tests reuse them. The screen tests check
 * grouping into open and finished notes, ordering and day labels, the empty tip, the menu and back
 * keys, taps and the context menu, and the shortcut prompt. The last two tests check the cleaner's
 * today count and the protobuf store's round trip and sync states.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.calendar.proto.NoteProto.ProtoNote;
import com.sollerix.android.calendar365.calendar.proto.NoteProtoStore;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NoteListTest extends AppTestCase {

    /** Midnight today plus n days. */
    static Date day(int n) {
        Calendar c = Calendar.getInstance();
        // Adding n to DATE lets Calendar roll over months and years, so day(1) on the 31st is the
        // 1st of the next month; this set zeroes the hours, minutes and seconds.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) + n, 0, 0, 0);
        // set(...) leaves milliseconds as they were, so they need their own call for two day(n)
        // values to be equal.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Stores a new note of the current account. */
    static long addNote(String content, int star, int status, Date deadline) {
        EventItem item = new EventItem();
        item.setContent(content);
        item.setStar(star);
        item.setStatus(status);
        item.setDeadline(deadline);
        // Only finished notes (status 1) get a finish time, today's midnight.
        item.setFinishTime(status == 1 ? day(0) : null);
        item.setSyncAction("n");
        // Returns the id the cleaner assigns, which the tests pass on as the editor's "id" extra.
        return new CalendarDataCleaner(RuntimeEnvironment.getApplication()).insertNote(item);
    }

    /** Opens the list and lets the sync it starts end. */
    static NoteList openList() throws Exception {
        NoteList list = Robolectric.buildActivity(NoteList.class).setup().get();
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
        // After the sync ends, 300 more milliseconds of main-looper time let work the list posts
        // with a delay run before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return list;
    }

    /** AlertDialog runs a button's listener from a posted message. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Without this idle the dialog's listener has not run, and the next assertion would see
        // the state from before the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsSortedGroupsCountsStarsDateLabelsStruckFinished() throws Exception {
        // Seven notes, six open and one finished, inserted out of order so the list has to sort
        // them.
        addNote("none", 0, 0, null);
        addNote("zero", 0, 0, new Date(0));
        addNote("in3", 0, 0, day(3));
        addNote("today\nline2", 1, 0, day(0));
        addNote("late", 0, 0, day(-1));
        addNote("tomorrow", 0, 0, day(1));
        addNote("done", 0, 1, day(-5));
        NoteList list = openList();
        NoteListAdapter adapter = list.adapter;
        View todo = adapter.getGroupView(0, true, null, list.listView);
        // Group 0 holds the open notes with their count, 6, and group 1 the finished one; both
        // start expanded.
        assertEquals("待办 6", text(todo, R.id.parent_layout) + " " + text(todo, R.id.count));
        assertTrue(list.listView.isGroupExpanded(0) && list.listView.isGroupExpanded(1));

        // Open notes sort by deadline from yesterday to three days ahead, then the one without a
        // deadline and the one at time 0; only the title's first line shows, so "today\nline2"
        // reads "today".
        String[] titles = { "late", "today", "tomorrow", "in3", "none", "zero" };
        String[] labels = { "(已过期)", "(今天)", "(明天)", "(3天后)" };
        for (int i = 0; i < 6; i++) {
            View row = adapter.getChildView(0, i, false, null, list.listView);
            assertEquals(titles[i], text(row, R.id.title));
            assertEquals(i == 1, row.findViewById(R.id.icon).getVisibility() == View.VISIBLE);
            // Only the first four rows, those with a real deadline, show a day label; the last two
            // hide the state view.
            assertTrue(i < 4 ? text(row, R.id.state).endsWith(labels[i]) : row.findViewById(R.id.state).getVisibility() == View.GONE);
        }
        View done = adapter.getChildView(1, 0, true, null, list.listView);
        Spanned title = (Spanned) ((TextView) done.findViewById(R.id.title)).getText();
        // A finished note's title carries exactly one strikethrough span, and its date line shows
        // the finish time that addNote set to today's midnight.
        assertEquals(1, title.getSpans(0, title.length(), StrikethroughSpan.class).length);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 （完成时间）").format(day(0)), text(done, R.id.date));
    }

    @Test
    public void emptyTipOpensEditorSyncEndRefreshesMenuKeyBackTwice() throws Exception {
        NoteList list = openList();
        View tip = list.findViewById(R.id.no_event_tip);
        // With no notes the tip shows, and tapping it opens the editor.
        tip.performClick();
        assertEquals(NoteEdit.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        addNote("synced", 0, 0, null);
        // Sending what = 2, the sync-end message here, makes the list reload, which hides the tip
        // and shows the note added directly to the store.
        SyncMessenger.getInstance().sendWhat(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(1, list.adapter.getChildrenCount(0));

        // The menu key opens settings; the first back only shows a toast, and a second back
        // finishes the list.
        list.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        assertEquals(Settings.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void tapOrMenuOpensNoteMenuDeletesAfterConfirm() throws Exception {
        addNote("keep", 0, 0, null);
        long gone = addNote("drop", 0, 0, null);
        NoteList list = openList();
        // Child 0 is the open group's header, so rows 1 and 2 hold "keep" and "drop" in insertion
        // order; row 2 is the note to delete.
        View row = list.listView.getChildAt(2);
        list.listView.performItemClick(row, 2, 0);
        assertEquals(gone, shadowOf(list).getNextStartedActivity().getLongExtra("id", 0));
        list.listView.showContextMenuForChild(row);
        // Context item 0 opens the editor for that row, like a tap does; item 1 asks to delete,
        // and as in the editor the negative button confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(gone, shadowOf(list).getNextStartedActivity().getLongExtra("id", 0));

        list.listView.showContextMenuForChild(row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这条待办吗？", shadowOf(confirm).getMessage());
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, list.adapter.getChildrenCount(0));
        assertEquals("keep", list.adapter.getChildItem(0, 0).getContent());
    }

    /**
     * Keeps only the launcher's install-shortcut broadcasts out of everything the app sent in this
     * test.
     */
    private static List<Intent> shortcuts() {
        List<Intent> sent = new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
        sent.removeIf(i -> !"com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()));
        return sent;
    }

    @Test
    public void shortcutPromptInstallsOnceThenStaysHidden() throws Exception {
        // The first open of the list asks about a shortcut; accepting sends one install broadcast
        // with a name, duplicates off and the list as its target.
        openList();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否添加待办的桌面快捷方式？", shadowOf(prompt).getMessage());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        Intent shortcut = shortcuts().get(0);
        assertEquals("365待办", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertFalse(shortcut.getBooleanExtra("duplicate", true));
        assertEquals(NoteList.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        // The second open shows no new dialog, so the latest dialog is still the first prompt.
        openList();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void createShortcutIntentAndSettingsRowInstall() throws Exception {
        // Launching with CREATE_SHORTCUT installs at once, and after that opening the list shows
        // no prompt.
        Robolectric.buildActivity(NoteList.class, new Intent("android.intent.action.CREATE_SHORTCUT")).setup();
        assertEquals(1, shortcuts().size());
        openList();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((ViewGroup) settings.findViewById(R.id.setting_list)).getChildAt(1).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, shortcuts().size());
    }

    @Test
    public void todayCountTakesStarredOrDueSoonDeletedWaitsForSync() {
        // The today count takes open notes that are starred or due within two days: star, in2 and
        // drop count, while in3 is too far and done is finished, giving 3.
        addNote("star", 1, 0, null);
        addNote("in2", 0, 0, day(2));
        addNote("in3", 0, 0, day(3));
        addNote("done", 1, 1, day(0));
        long deleted = addNote("drop", 1, 0, day(0));
        CalendarDataCleaner cleaner = new CalendarDataCleaner(RuntimeEnvironment.getApplication());
        assertEquals(3, cleaner.countTodayTodos());
        // Deleting lowers the count to 2 and drops the note from getAllNotes, 5 to 4, but the
        // proto store keeps it under state "d" for the sync.
        cleaner.delete(deleted);
        assertEquals(2, cleaner.countTodayTodos());
        assertEquals(4, cleaner.getAllNotes().size());
        assertEquals(deleted, NoteProtoStore.getInstance().getNotesByState(RuntimeEnvironment.getApplication(), "d", 0).get(0).getId());
    }

    @Test
    public void serverNoteRoundTripsThroughStoreAsSynced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NoteProtoStore store = NoteProtoStore.getInstance();
        ProtoNote sent = ProtoNote.newBuilder().setId(99).setContent("server").setStar(1).setStatus(1)
                .setDeadline(day(4).getTime()).setFinishTime(1000).setUpdateTime(2000).setUuid("u-1")
                .setState("n").build();
        // The note is serialized and parsed before storing, so the test also covers the wire
        // format.
        long id = store.addNote(context, ProtoNote.parseFrom(sent.toByteArray()));
        // addNote stores the note under a new id with an empty state, so it equals the sent one
        // with only those two fields changed; status 1 puts it among the finished notes.
        assertEquals(sent.toBuilder().setId(id).setState("").build(), store.getNote(context, id));
        assertEquals("server", new CalendarDataCleaner(context).getFinishedNotes().get(0).getContent());
        // An update that comes in with state "u" is stored with an empty state too, so the note
        // still counts as synced.
        store.updateNote(context, sent.toBuilder().setState("u").build(), id);
        assertEquals("", store.getNote(context, id).getState());
    }
}
