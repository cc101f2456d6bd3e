/*
 * Drives the note editor through Robolectric and reads back what the data cleaner stored. An empty
 * intent opens a new note, and an intent with an "id" extra opens a stored one. The tests share
 * day, addNote and press with the list tests, so dates are midnight-based and dialog listeners are
 * flushed from the main looper. Voice input goes through a dialog with a text field, and the date
 * dialog is walked by child index.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.sollerix.android.calendar365.NoteListTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NoteEditTest extends AppTestCase {

    private static String text(NoteEdit edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static void click(NoteEdit edit, int id) {
        edit.findViewById(id).performClick();
    }

    /**
     * A new cleaner reads the store on each call, so every assertion sees the notes as they are
     * after the last action.
     */
    private static List<EventItem> notes() {
        return new CalendarDataCleaner(RuntimeEnvironment.getApplication()).getAllNotes();
    }

    /**
     * setup() runs create, start and resume, so the views are laid out and take clicks when this
     * returns.
     */
    private static NoteEdit open(Intent intent) {
        return Robolectric.buildActivity(NoteEdit.class, intent).setup().get();
    }

    private static NoteEdit openNew() {
        return open(new Intent(RuntimeEnvironment.getApplication(), NoteEdit.class));
    }

    private static Intent openIntent(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), NoteEdit.class).putExtra("id", id);
    }

    /** The stand-in recognizer's text field stands in for the microphone. */
    private static void speak(NoteEdit edit, String words) {
        click(edit, R.id.btn_speak);
        // The recognizer dialog's view is an EditText, and what is typed into it reaches the
        // editor when the positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(words);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** Sets the day in the deadline picker, or clears the deadline when day is null. */
    private static void pickDate(NoteEdit edit, Date day) {
        click(edit, R.id.btn_date);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Inside the content, child 1 of this group is the DatePicker and child 2 the button bar;
        // in that bar, child 0 keeps the picked date and child 1 clears the deadline.
        ViewGroup picker = (ViewGroup) content.getChildAt(0);
        if (day != null) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the value passes
            // straight through.
            c.setTime(day);
            ((DatePicker) picker.getChildAt(1)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }
        ((ViewGroup) picker.getChildAt(2)).getChildAt(day != null ? 0 : 1).performClick();
    }

    @Test
    public void spokenStarredDatedNoteIsSavedAndListed() throws Exception {
        // The list is kept as a controller so it can be paused and resumed later, which makes it
        // reload.
        ActivityController<NoteList> listController = Robolectric.buildActivity(NoteList.class).setup();
        NoteList list = listController.get();
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
        // The list's back button starts the editor; the started intent is then replayed into a
        // real NoteEdit.
        list.findViewById(R.id.btn_back).performClick();
        NoteEdit edit = open(shadowOf(list).getNextStartedActivity());
        // The editor's back button stays hidden while the content is empty and shows once there is
        // text.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.btn_back).getVisibility());
        // The trailing full-width stop is dropped from spoken text, so "milk。" becomes "milk", and
        // the counter reads 4 of the 1024 limit.
        speak(edit, "milk。");
        assertEquals("milk", edit.etContent.getText().toString());
        assertEquals("4/1024", text(edit, R.id.tv_char_num));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_back).getVisibility());
        // Tapping the status icon stars the note, so the stored star is 1 below.
        click(edit, R.id.iv_status);
        pickDate(edit, day(2));
        assertEquals(new SimpleDateFormat("yyyy.M.d").format(day(2)), text(edit, R.id.btn_date));
        click(edit, R.id.btn_back);
        assertTrue(edit.isFinishing());

        EventItem note = notes().get(0);
        assertEquals("milk", note.getContent());
        assertEquals(1, note.getStar());
        // Dividing by 1000 compares whole seconds, so milliseconds lost in storage can't fail the
        // match.
        assertEquals(day(2).getTime() / 1000, note.getDeadline().getTime() / 1000);
        listController.pause().resume();
        assertEquals("milk", list.adapter.getChildItem(0, 0).getContent());
    }

    @Test
    public void rejectsBlankLongPastDeadlineBackSavesDiscardDrops() throws Exception {
        // Each invalid case must keep the editor open and store nothing: blank content, 1025
        // characters against the 1024 limit, and a deadline of yesterday.
        NoteEdit edit = openNew();
        click(edit, R.id.iv_status);
        click(edit, R.id.btn_back);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // new char[1025] holds 1025 '\0' characters, so the replace gives exactly 1025 copies of
        // one character, one past the limit.
        edit.etContent.setText(new String(new char[1025]).replace('\0', '字'));
        click(edit, R.id.btn_back);
        assertEquals("内容最多1024字，当前为1025字!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        edit.etContent.setText("later");
        pickDate(edit, day(-1));
        click(edit, R.id.btn_back);
        assertEquals("截止日期不能早于今天", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(edit.isFinishing());
        assertTrue(notes().isEmpty());

        // Clearing the deadline resets the button label; the hardware back key then saves, and the
        // stored deadline is time 0, not null.
        pickDate(edit, null);
        assertEquals("设置截止日期", text(edit, R.id.btn_date));
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(edit.isFinishing());
        assertEquals(0, notes().get(0).getDeadline().getTime());

        edit = openNew();
        edit.etContent.setText("drop");
        // For a new note, btn_more asks before throwing the text away; confirming finishes without
        // saving, so only the earlier note remains.
        click(edit, R.id.btn_more);
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("放弃正在编辑的内容？", shadowOf(discard).getTitle());
        press(discard, AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals(1, notes().size());
    }

    @Test
    public void openedNoteShowsDetailTapTextEditsAndSaves() throws Exception {
        // A note opened by id starts in detail mode with the speak button gone; a tap on the text
        // switches it to edit mode.
        NoteEdit edit = open(openIntent(addNote("old", 1, 0, day(1))));
        assertEquals("待办详情 old 完成", text(edit, R.id.tip) + " " + edit.etContent.getText() + " " + text(edit, R.id.need_action));
        assertEquals(View.GONE, edit.findViewById(R.id.btn_speak).getVisibility());

        edit.etContent.performClick();
        assertEquals("编辑待办", text(edit, R.id.tip));
        edit.etContent.setText("new");
        click(edit, R.id.btn_back);
        assertTrue(edit.isFinishing());
        EventItem note = notes().get(0);
        // Saving an edited stored note changes its sync action from "n" to "u", and the untouched
        // deadline stays at day(1).
        assertEquals("new u", note.getContent() + " " + note.getSyncAction());
        assertEquals(day(1), note.getDeadline());
    }

    @Test
    public void doneButtonFinishesAndDeleteAsksFirst() throws Exception {
        // The same intent is reused, so each open below shows this one stored note.
        Intent intent = openIntent(addNote("todo", 0, 0, null));
        NoteEdit edit = open(intent);
        // The done button sets status 1 with a finish time and closes the editor.
        click(edit, R.id.need_action);
        assertTrue(edit.isFinishing());
        assertEquals(1, notes().get(0).getStatus());
        assertTrue(notes().get(0).getFinishTime().getTime() > 0);

        // Reopened, the finished note's action button shows the other label.
        assertEquals("未完成", text(open(intent), R.id.need_action));
        edit = open(intent);
        // On a stored note, back asks to delete; here the negative button confirms, after which
        // the editor finishes and the note is gone.
        click(edit, R.id.btn_back);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这条待办吗？", shadowOf(confirm).getMessage());
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(edit.isFinishing());
        assertTrue(notes().isEmpty());
    }
}
