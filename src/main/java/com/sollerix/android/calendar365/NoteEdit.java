/*
 * Lets the user create a new note, or view and edit a stored one when the launching intent has a
 * long "id" extra. onCreate builds the views, then loadNote copies the stored note into the fields
 * and views and switches to view mode, then updateEditMode arranges the keyboard and title-bar
 * buttons for that mode. The fields noteStar, noteStatus, deadline and finishTime hold the form
 * state that the listener classes and saveNote share. saveNote checks the text and writes the note
 * through CalendarDataCleaner: it inserts when noteId is 0 and updates otherwise. Speech results
 * come back through the RecognizerDialogListener callbacks and are spliced into the text at the
 * selection.
 */
package com.sollerix.android.calendar365;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig.RATE;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.theme.ThemeActivity;
import com.sollerix.android.calendar365.theme.ThemeManager;
import com.sollerix.android.calendar365.view.LinedEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class NoteEdit extends ThemeActivity implements RecognizerDialogListener {

    LinedEditText etContent;
    Button btnDone;
    Button btnDate;
    ImageView btnVoice;
    RecognizerDialog recognizerDialog;
    ThemeManager themeManager;

    /**
     * True for a new note. loadNote sets it to false, so an opened note starts in view mode.
     * updateEditMode, onKeyDown and saveNote all branch on it.
     */
    boolean isEditMode = true;
    /**
     * Stays 0 unless the intent has an "id" extra. saveNote uses 0 to mean "insert" and any other
     * value to mean "update this row".
     */
    long noteId;
    ImageView ivStatus;
    /**
     * Completion state as loadNote and saveNote read it: 0 is to-do and 1 is finished. loadNote
     * and applyTheme pick a button icon only for these two values.
     */
    int noteStatus = 0;
    /**
     * 0 shows the unstar icon, and any other value shows the star icon.
     */
    int noteStar = 0;
    /**
     * Read by onKeyDown and updateEditMode. While it is false in edit mode, back closes without
     * saving and the title bar offers close instead of back and save.
     */
    boolean isChanged;

    /**
     * For both dates, null and a zero time both mean "not set". saveNote writes Date(0) as the
     * finish time of an unfinished note.
     */
    Date finishTime = null;
    Date deadline = null;

    /**
     * Held as fields so updateEditMode can hand the same listener instances to the title-bar
     * buttons each time the mode or the change state flips.
     */
    View.OnClickListener onContentClick = new NoteEditDelayedFocusListener(this);
    View.OnClickListener onDeleteClick = new DeleteNoteClickListener(this);
    View.OnClickListener onCloseClick = new NoteEditCloseListener(this);
    View.OnClickListener onBackClick = new NoteEditBackClick(this);
    View.OnClickListener onSaveClick = new NoteEditDoneListener(this);
    View.OnClickListener onVoiceClick = new NoteEditVoiceListener(this);

    /**
     * Binds the views and wires their listeners in the new-note state: done button and split
     * hidden, date button reading "no deadline". loadNote overrides these for a stored note, so it
     * must run after this method.
     */
    private void initViews(){
        ((Button)findViewById(R.id.tip)).setText(R.string.note_new);
        ivStatus = (ImageView)findViewById(R.id.iv_status);
        ivStatus.setOnClickListener(new NoteEditStarClick(this));
        btnDone = (Button)findViewById(R.id.need_action);
        btnDone.setVisibility(View.GONE);
        findViewById(R.id.split).setVisibility(View.GONE);
        btnDone.setOnClickListener(new NoteEditToggleListener(this));
        btnDate = (Button)findViewById(R.id.btn_date);
        btnDate.setText(R.string.note_no_deadline);
        btnDate.setOnClickListener(new NoteEditDateListener(this));
        etContent = (LinedEditText)findViewById(R.id.note_text);
        etContent.setOnClickListener(onContentClick);
        etContent.addTextChangedListener(new ContentTextWatcher(this));
        btnVoice = (ImageView)findViewById(R.id.btn_speak);
        btnVoice.setOnClickListener(onVoiceClick);
        // The recognizer reports back to this activity through onResults and onEnd.
        recognizerDialog = new RecognizerDialog(this, "appid="
                + "YOUR_IFLYTEK_APP_ID");
        recognizerDialog.setListener(this);
    }

    /**
     * Reads the note with id noteId and copies its star, status, finish time, deadline and text
     * into the fields and views. It uses themeManager, which applyTheme sets, and views that
     * initViews binds.
     */
    private void loadNote(){
        isEditMode = false;
        CalendarDataCleaner dataCleaner = new CalendarDataCleaner(this);
        EventItem item = dataCleaner.getNote(noteId);
        noteStar = item.getStar();
        if (noteStar==0)
            ivStatus.setImageDrawable(themeManager.getDrawable(R.drawable.unstar));
        else
            ivStatus.setImageDrawable(themeManager.getDrawable(R.drawable.star));
        btnDone.setVisibility(View.VISIBLE);
        findViewById(R.id.split).setVisibility(View.VISIBLE);
        noteStatus = item.getStatus();
        if (noteStatus==0) {
            btnDone.setText(R.string.btnDone);
            btnDone.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    themeManager.getDrawable(R.drawable.done), null);
        } else if (noteStatus==1) {
            btnDone.setText(R.string.btnUndone);
            btnDone.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    themeManager.getDrawable(R.drawable.delete), null);
        }
        finishTime = item.getFinishTime();
        deadline = item.getDeadline();
        // A null deadline and one at epoch 0 are both shown as "no deadline".
        if (deadline==null || deadline.getTime()==0) {
            btnDate.setText(R.string.note_no_deadline);
            btnDate.setCompoundDrawablesWithIntrinsicBounds(
                    themeManager.getDrawable(R.drawable.f_event), null, null, null);
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(deadline);
            // Shown as year.month.day with no zero padding. Calendar.MONTH counts from 0, so March
            // (2) is shown as 3.
            btnDate.setText(c.get(Calendar.YEAR) + "." +
                    (c.get(Calendar.MONTH)+1) + "." +
                    c.get(Calendar.DAY_OF_MONTH));
            btnDate.setCompoundDrawablesWithIntrinsicBounds(
                    themeManager.getDrawable(R.drawable.event), null, null, null);
        }
        String description = item.getContent();
        setNoteText(description);
    }

    /**
     * Returns true only when a note was inserted or updated and the change was broadcast. Blank
     * text, text over 1024 characters, or a past deadline in edit mode each show a message and
     * return false.
     */
    final boolean saveNote(){
        boolean success = false;
        // Whitespace-only text counts as blank.
        if (etContent.getText().toString().trim().equals("")) {
            Toast.makeText(NoteEdit.this, getString(R.string.note_no_blank),
                    Toast.LENGTH_SHORT).show();
        } else if (etContent.getText().toString().length() > 1024) {
            new AlertDialog.Builder(NoteEdit.this).setMessage(
                            getString(R.string.note_limit)
                                    + etContent.getText().toString().length()
                                    + getString(R.string.note_limit_2) + "!")
                    .setPositiveButton(R.string.ok,
                            new NoteEditDismissListener(this)).show();
        } else {
            // Start of today, used to reject deadlines in the past
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // The deadline is checked only in edit mode and only when one is set. Because today is
            // cut to midnight, a deadline at any time today still passes.
            if (isEditMode && deadline!=null && deadline.getTime()!=0) {
                if (deadline.before(today.getTime())) {
                    new AlertDialog.Builder(NoteEdit.this)
                            .setMessage(R.string.invalid_deadline)
                            .setPositiveButton(R.string.ok, new NoteEditCancelListener(this)).show();
                } else {
                    EventItem event = new EventItem();
                    event.setUpdateTime(new Date());
                    event.setStar(noteStar);
                    event.setStatus(noteStatus);
                    event.setContent(etContent.getText().toString());
                    // A fresh UUID is generated on every save, updates of an existing note
                    // included.
                    event.setUuid(UUID.randomUUID().toString());
                    event.setUserId(new AccountControl(this).getAccount().getUserId());
                    event.setDeadline(deadline);
                    CalendarDataCleaner dataCleaner = new CalendarDataCleaner(this);
                    // noteId 0 marks a new note. It is inserted with sync action "n" and takes the
                    // id that insertNote returns.
                    if (noteId == 0) {
                        event.setSyncAction("n");
                        event.setId(dataCleaner.insertNote(event));
                        // The analytics label is "star" or "nonstar", with " deadline" appended
                        // when a deadline is set; for example, a starred note with a deadline
                        // gives "star deadline".
                        String actionName = event.getStar()==1? "star" : "nonstar";
                        if (event.getDeadline()!=null && event.getDeadline().getTime()!=0)
                            actionName += event.getDeadline().getTime()!=0? " deadline" : "";
                        MobclickAgent.onEvent(NoteEdit.this, "CreateNote", actionName);
                    } else {
                        event.setSyncAction("u");
                        event.setId(noteId);
                        // An existing finish time is kept, so re-saving a finished note does not
                        // move it. A note without one is stamped with the current time.
                        if (noteStatus==1) {
                            if (finishTime==null || finishTime.getTime()==0)
                                finishTime = new Date();
                            event.setFinishTime(finishTime);
                        } else {
                            event.setFinishTime(new Date(0));
                        }
                        dataCleaner.updateNote(event);
                    }
                    // Sent after every successful save, with the UPDATE_WIDGET action.
                    Intent intent = new Intent("com.android.UPDATE_WIDGET");
                    sendBroadcast(intent);
                    success = true;
                }
            } else {
                // The same save steps as above, reached outside edit mode or when no deadline is
                // set, so no deadline check is made on this path.
                EventItem event = new EventItem();
                event.setUpdateTime(new Date());
                event.setStar(noteStar);
                event.setStatus(noteStatus);
                event.setContent(etContent.getText().toString());
                event.setUuid(UUID.randomUUID().toString());
                event.setUserId(new AccountControl(this).getAccount().getUserId());
                event.setDeadline(deadline);
                CalendarDataCleaner dataCleaner = new CalendarDataCleaner(this);
                if (noteId == 0) {
                    event.setSyncAction("n");
                    event.setId(dataCleaner.insertNote(event));
                    String actionName = event.getStar()==1? "star" : "nonstar";
                    if (event.getDeadline()!=null && event.getDeadline().getTime()!=0)
                        actionName += event.getDeadline().getTime()!=0? " deadline" : "";
                    MobclickAgent.onEvent(NoteEdit.this, "CreateNote", actionName);
                } else {
                    event.setSyncAction("u");
                    event.setId(noteId);
                    if (noteStatus==1) {
                        if (finishTime==null || finishTime.getTime()==0)
                            finishTime = new Date();
                        event.setFinishTime(finishTime);
                    } else {
                        event.setFinishTime(new Date(0));
                    }
                    dataCleaner.updateNote(event);
                }
                Intent intent = new Intent("com.android.UPDATE_WIDGET");
                sendBroadcast(intent);
                success = true;
            }
        }
        return success;
    }

    /**
     * Sets themeManager, which loadNote relies on. Restyles the views, and picks the star and
     * status icons from the current noteStar and noteStatus.
     */
    @Override
    protected void applyTheme() {
        themeManager = ThemeManager.getInstance(this);
        findViewById(R.id.root).setBackgroundDrawable(themeManager.getDrawable(R.drawable.dialog_background));
        ((Button)findViewById(R.id.tip)).setTextColor(themeManager.getColorStateList(R.color.title_text));
        findViewById(R.id.btn_back).setBackgroundDrawable(themeManager.getDrawable(R.drawable.title_button_background));
        findViewById(R.id.btn_more).setBackgroundDrawable(themeManager.getDrawable(R.drawable.title_button_background));
        ((ImageView)findViewById(R.id.btn_speak)).setImageDrawable(themeManager.getDrawable(R.drawable.voice_note));
        ((TextView) findViewById(R.id.tv_char_num)).setTextColor(themeManager.getColorStateList(R.color.text_field_tip));
        ImageView ivStatus = (ImageView) findViewById(R.id.iv_status);
        if (noteStar == 0)
            ivStatus.setImageDrawable(themeManager.getDrawable(R.drawable.unstar));
        else
            ivStatus.setImageDrawable(themeManager.getDrawable(R.drawable.star));
        Button btnDone = (Button) findViewById(R.id.need_action);
        btnDone.setBackgroundDrawable(themeManager.getDrawable(R.drawable.title_text_button_background));
        btnDone.setTextColor(themeManager.getColorStateList(R.color.text_field_tip));
        if (noteStatus == 0) {
            btnDone.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    themeManager.getDrawable(R.drawable.done), null);
        } else if (noteStatus == 1) {
            btnDone.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    themeManager.getDrawable(R.drawable.delete), null);
        }
        findViewById(R.id.split).setBackgroundDrawable(themeManager.getDrawable(R.drawable.split));
        ((Button)findViewById(R.id.btn_date)).setCompoundDrawablesWithIntrinsicBounds(
                themeManager.getDrawable(R.drawable.f_event), null, null, null);
        // setBackgroundColor takes one int, so the default-state color of each list is used.
        findViewById(R.id.note_text_box).setBackgroundColor(themeManager.getColorStateList(R.color.title_line).getDefaultColor());
        findViewById(R.id.line).setBackgroundColor(themeManager.getColorStateList(R.color.text_divider).getDefaultColor());
        ((LinedEditText) findViewById(R.id.note_text)).setTextColor(themeManager.getColorStateList(R.color.note_text));
    }

    /**
     * Window features are requested before setContentView, as Android requires. initViews runs
     * before loadNote, whose view changes it would otherwise reset. updateEditMode runs last so it
     * sees the final isEditMode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_edit);
        super.onCreate(savedInstanceState);
        initViews();
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Without an "id" extra the activity stays in edit mode, for a new note with noteId 0.
            if (extra.containsKey("id")) {
                noteId = extra.getLong("id");
                loadNote();
            }
        }
        updateEditMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If edited in edit mode, back saves first. With an "id" extra or non-blank text, the
            // activity closes only if saveNote succeeds. Blank text without an id closes without
            // saving. Back is always consumed.
            if (isChanged && isEditMode) {
                if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("id")) {
                    if (saveNote())
                        finish();
                } else if (etContent.getText().toString().trim().equals("")) {
                    finish();
                } else {
                    if (saveNote())
                        finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setNoteText(String text){
        etContent.setText(text);
    }

    /**
     * Sets the voice button, keyboard, cursor, title and the btn_back and btn_more title buttons
     * from isEditMode, isChanged and whether an "id" extra exists. There are four layouts. A
     * changed edit gets back and save. An unchanged edit of a stored note gets close and
     * onDeleteClick. An unchanged new note gets close only. View mode gets close and
     * onDeleteClick.
     */
    public void updateEditMode(){
        ThemeManager themeManager= ThemeManager.getInstance(this);
        Button tvTip = (Button) findViewById(R.id.tip);
        ImageView btnMore = (ImageView) findViewById(R.id.btn_more);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        if (isEditMode) {
            btnVoice.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // Besides setting the window's soft-input state, asks the input method to show the
            // keyboard. getSystemService may return null, hence the check.
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            if (imm!=null)
                imm.showSoftInputFromInputMethod(etContent.getWindowToken(),
                        InputMethodManager.SHOW_FORCED);
            findViewById(R.id.split).setVisibility(View.GONE);
            // Only a stored note switches to the edit title; a new note keeps the label initViews
            // set.
            if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("id")) {
                tvTip.setText(R.string.btnNoteEdit);
            }
            if (isChanged) {
                btnBack.setVisibility(View.VISIBLE);
                btnMore.setImageDrawable(themeManager.getDrawable(R.drawable.back));
                btnMore.setOnClickListener(onBackClick);
                btnBack.setImageDrawable(themeManager.getDrawable(R.drawable.btn_save));
                btnBack.setOnClickListener(onSaveClick);
            } else {
                etContent.setCursorVisible(true);
                // Puts the cursor after the last character.
                etContent.setSelection(etContent.getText().length());
                if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("id")) {
                    btnMore.setVisibility(View.VISIBLE);
                    btnBack.setImageDrawable(themeManager.getDrawable(R.drawable.done_note));
                    btnBack.setOnClickListener(onDeleteClick);
                    btnMore.setImageDrawable(
                            themeManager.getDrawable(R.drawable.f_back));
                    btnMore.setOnClickListener(onCloseClick);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the title bar.
                    btnBack.setVisibility(View.INVISIBLE);
                    btnMore.setImageDrawable(
                            themeManager.getDrawable(R.drawable.f_back));
                    btnMore.setOnClickListener(onCloseClick);
                }
            }
        } else {
            // View mode hides voice input and the keyboard and shows no cursor.
            btnVoice.setVisibility(View.GONE);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            etContent.setCursorVisible(false);
            tvTip.setText(R.string.btnNoteDetail);
            btnMore.setVisibility(View.VISIBLE);
            btnBack.setImageDrawable(themeManager.getDrawable(R.drawable.done_note));
            btnBack.setOnClickListener(onDeleteClick);
            btnMore.setImageDrawable(
                    themeManager.getDrawable(R.drawable.f_back));
            btnMore.setOnClickListener(onCloseClick);
        }
    }

    /**
     * Chooses the "sms" engine at a 16 kHz sample rate before showing the dialog. Results arrive
     * in onResults.
     */
    public void startVoiceInput(){
        recognizerDialog.setEngine("sms", null, null);
        recognizerDialog.setSampleRate(RATE.rate16k);
        recognizerDialog.show();
    }

    @Override
    public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
        // Joins every partial result after stripping '.', the ideographic full stop and '?'.
        StringBuilder sb = new StringBuilder();
        for (RecognizerResult result : results) {
            String text = result.text;
            text = text.replace(".", "");
            text = text.replace("\u3002", "");
            text = text.replace("?", "");
            sb.append(text);
        }
        // Returns without touching the text when only whitespace was recognized.
        if (sb.toString().trim().length()==0)
            return;
        // Replace the current selection with the recognized text and place the cursor after it
        int start = Math.min(etContent.getSelectionStart(), etContent.getSelectionEnd());
        int end = Math.max(etContent.getSelectionStart(), etContent.getSelectionEnd());
        String oldText = etContent.getText().toString();
        String oldStart = "",  oldEnd = "";
        if (start>=0) {
            oldStart = oldText.substring(0, start);
        }
        if (end<oldText.length()) {
            oldEnd = oldText.substring(end);
        }
        // The new cursor position sits just after the inserted text. For example, "abcd" with
        // selection 1..3 and result "XY" becomes "aXYd" with cursor 3.
        final int cursor = (oldStart + sb.toString()).length();
        System.out.println(cursor + " " + oldStart + sb.toString());
        etContent.setText(oldStart + sb.toString() + oldEnd);
        // NoteEditCursorTask gets the cursor position and runs 100 ms later on a Handler for the
        // current thread.
        new Handler().postDelayed(new NoteEditCursorTask(this, cursor), 100);
    }

    @Override
    public void onEnd(SpeechError error) {
        if (error!=null)
            error.printStackTrace();
    }

}
