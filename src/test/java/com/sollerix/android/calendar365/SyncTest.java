/*
 * Tests note sync end to end by playing two devices in one app. A device is the notes.db file plus
 * the SOURCE_CONFIG4 sync state, which are saved and restored at each switch while the account
 * stays the same. Syncs run through the b class's c(), the Settings sync row or a login. Each step
 * waits for SyncMessenger's syncing flag to clear before checking notes, texts or pending changes.
 */
package com.sollerix.android.calendar365;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.funambol.a.a.b;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SyncTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences syncPref() {
        return app.getSharedPreferences("syncPref", Context.MODE_PRIVATE);
    }

    /** A registered user on the server, made as the app does: a guest registers with a name. */
    private void createUser(String name, String password) {
        AccountControl control = new AccountControl(app);
        control.autoRegister();
        // A successful registration answers with text containing ok; any other answer fails here.
        assertTrue(control.registerWithEmail(name, password, name + "@mail.example").contains("ok"));
    }

    /** A fresh data set: no notes, no account, no sync state. */
    private void clearDevice() {
        // Clears only local state; the user that createUser made on the server remains.
        app.deleteDatabase("notes.db");
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().clear().commit();
        syncPref().edit().clear().commit();
    }

    /** This data set's notes and sync state (both devices keep the same account). */
    private Object[] saveDevice() throws Exception {
        // Keeps the database file's raw bytes and the sync config string, which is null when this
        // data set has never synced.
        return new Object[] { Files.readAllBytes(app.getDatabasePath("notes.db").toPath()),
                syncPref().getString("SOURCE_CONFIG4", null) };
    }

    private void restoreDevice(Object[] device) throws Exception {
        app.deleteDatabase("notes.db");
        Files.write(app.getDatabasePath("notes.db").toPath(), (byte[]) device[0]);
        // A null config, from a data set that never synced, makes putString remove the key, as
        // SharedPreferences defines.
        syncPref().edit().putString("SOURCE_CONFIG4", (String) device[1]).commit();
    }

    private void login(String name, String password) throws Exception {
        AccountManager screen = Robolectric.buildActivity(AccountManager.class).setup().get();
        screen.accountInput.setText(name);
        screen.passwordInput.setText(password);
        // The register_layout view submits the entered credentials. The screen finishes on
        // success, and the login then starts a sync, which is awaited below.
        screen.findViewById(R.id.register_layout).performClick();
        waitFor(screen::isFinishing);
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
    }

    private void sync() throws Exception {
        // c() returns at once and syncs on a new thread, so the end of the sync can only be seen
        // through the syncing flag.
        new b(app).c();
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
    }

    /** Syncs with Settings' sync row and returns the texts the row showed. */
    private List<String> syncFromSettings() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        List<String> texts = new ArrayList<String>();
        // afterTextChanged records, in order, each text the row shows during the sync.
        settings.syncTimeText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        settings.syncRow.performClick();
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
        // Message 2 is posted just before the syncing flag clears.
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    private List<EventItem> notes() {
        return new CalendarDataCleaner(app).getAllNotes();
    }

    @Test
    public void noteMadeOnOneDeviceReachesAnotherWithItsEditAndDelete() throws Exception {
        createUser("alice", "secret1");
        clearDevice();
        login("alice", "secret1");
        NoteEdit editor = Robolectric.buildActivity(NoteEdit.class).setup().get();
        editor.etContent.setText("买牛奶");
        // Leaving the editor with the back button saves the note, which the sync below uploads as
        // its one item.
        editor.findViewById(R.id.btn_back).performClick();
        long start = System.currentTimeMillis();
        List<String> texts = syncFromSettings();
        assertEquals("正在对比服务器", texts.get(0));
        assertTrue(texts.toString(), texts.contains("正在上传待办：1/1"));
        assertEquals("同步完成", texts.get(texts.size() - 1));
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The row shows minutes only, so the parsed time can be up to 59 seconds before the real
        // sync. For example, a sync at 10:00:30 shows 10:00, 30 seconds earlier, hence the
        // 60-second margin before start.
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(settings.syncTimeText.getText().toString()).getTime();
        assertTrue(shown > start - 60000 && shown <= System.currentTimeMillis());
        login("alice", "secret1");
        assertEquals(1, notes().size());
        Object[] deviceA = saveDevice();

        // Device B: a fresh data set whose list is open when the user logs in.
        clearDevice();
        // The list is opened on an empty data set before login, so it must refresh itself when the
        // login sync brings the note in.
        NoteList list = Robolectric.buildActivity(NoteList.class).setup().get();
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
        // Advances the main looper by 300 ms so pending list updates run before the empty tip is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_event_tip).getVisibility());
        login("alice", "secret1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, list.findViewById(R.id.no_event_tip).getVisibility());
        assertEquals("买牛奶", list.adapter.getChildItem(0, 0).getContent());

        NoteEdit edit = Robolectric.buildActivity(NoteEdit.class, new Intent(app, NoteEdit.class)
                .putExtra("id", notes().get(0).getId())).setup().get();
        edit.etContent.setText("买两盒牛奶");
        assertTrue(edit.saveNote());
        sync();
        Object[] deviceB = saveDevice();

        // Device A, last synced before the edit, receives the edit; its delete is then sent, which
        // leaves no pending changes.
        restoreDevice(deviceA);
        sync();
        assertEquals(1, notes().size());
        assertEquals("买两盒牛奶", notes().get(0).getContent());
        new CalendarDataCleaner(app).delete(notes().get(0).getId());
        sync();
        assertFalse(new CalendarDataCleaner(app).hasChanges());

        // Device B still holds the note locally, so its sync must apply the server's delete.
        restoreDevice(deviceB);
        sync();
        assertEquals(0, notes().size());
        assertFalse(new CalendarDataCleaner(app).hasChanges());
    }

    @Test
    public void syncWithChangedPasswordTellsCredentialsAreWrongAndKeepsNotes() throws Exception {
        createUser("bobby", "secret1");
        login("bobby", "secret1");
        // The password changes on the server while the device keeps the account with the old
        // password.
        Account stale = new AccountControl(app).getAccount();
        assertEquals("ok", new AccountControl(app).modifyUser("bobby", stale.getPassword(), "changed1"));
        stale.save(app);
        NoteEdit editor = Robolectric.buildActivity(NoteEdit.class).setup().get();
        editor.etContent.setText("交房租");
        editor.findViewById(R.id.btn_back).performClick();

        List<String> texts = syncFromSettings();
        assertTrue(texts.toString(), texts.contains("账号或密码错误，请重新登录"));
        // The failed sync leaves the new note as a pending change instead of dropping it.
        assertTrue(new CalendarDataCleaner(app).hasChanges());
    }
}
