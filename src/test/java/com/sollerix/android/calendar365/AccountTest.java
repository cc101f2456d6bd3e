/*
 * Robolectric tests of sign-in, registration, password change and logout. Each test prepares an
 * account through AccountControl, drives AccountManager, AccountRegister, AccountEdit, Settings or
 * About by clicking their views, and then checks toasts, started activities, broadcasts, the
 * stored Account and the notes table. Input errors show their toast at once, while server answers
 * and syncs arrive later and are awaited with waitFor. The helpers user, note, syncedNotes, click
 * and confirm carry the shared steps.
 */
package com.sollerix.android.calendar365;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.funambol.a.a.b;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.account.Md5Utils;
import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.calendar.data.NoteOpenHelper;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginChecksFieldsAnswersEachResultAndOnOkSyncsAndOpensNoteList() throws Exception {
        // user creates a named user on the server; the empty Account saved next replaces the local
        // sign-in, so the screen opens signed out.
        user("alice", "secret1");
        new Account().save(context);
        AccountManager screen = Robolectric.buildActivity(AccountManager.class).setup().get();
        View login = screen.findViewById(R.id.register_layout);
        // Empty fields are caught without the server, name first and then password, so each toast
        // can be read right away.
        login.performClick();
        assertEquals("请输入账户名", ShadowToast.getTextOfLatestToast());
        screen.accountInput.setText("nobody");
        login.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        screen.passwordInput.setText("secret1");
        // An unknown name first, then a wrong password for a known one; server answers come later,
        // hence click.
        click(login, "用户不存在");
        screen.accountInput.setText("alice");
        screen.passwordInput.setText("wrong1");
        click(login, "密码错误");

        List<Integer> messages = new CopyOnWriteArrayList<Integer>();
        // Registered before the successful login so every message of the sync it starts is kept;
        // the copy-on-write list lets the messenger add while the test reads.
        SyncMessenger.getInstance().addListener(message -> messages.add(message.what));
        screen.passwordInput.setText("secret1");
        click(login, "登录成功");
        assertTrue(broadcast("note.action.after.login"));
        assertEquals(NoteList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Account account = new AccountControl(context).getAccount();
        assertEquals("alice", account.getUserName());
        // The stored password is the MD5 of the typed text.
        assertEquals(Md5Utils.md5("secret1"), account.getPassword());
        assertFalse(account.isGuest());
        // Waits for message 2 and then checks that the first was 1: the sync both started and
        // ended after login.
        waitFor(() -> messages.contains(2));
        assertEquals(1, (int) messages.get(0));
    }

    @Test
    public void registerChecksInputRejectsTakenNameThenLogsTheGuestIn() throws Exception {
        user("alice", "secret1");
        new Account().save(context);
        new AccountControl(context).autoRegister();
        long guestId = new AccountControl(context).getAccount().getUserId();
        // A guest with one note synced now and one added afterwards, still unsent.
        note(guestId, "买牛奶");
        syncedNotes();
        note(guestId, "交房租");
        AccountManager login = Robolectric.buildActivity(AccountManager.class).setup().get();
        // The register screen is started with the intent the login screen asked for, so its result
        // can be fed back at the end.
        login.findViewById(R.id.mode_layout).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        AccountRegister screen = Robolectric.buildActivity(AccountRegister.class, next.intent).setup().get();
        TextView name = screen.findViewById(R.id.account_input);
        TextView password = screen.findViewById(R.id.extra_input);
        TextView email = screen.findViewById(R.id.register_email_input);
        View submit = screen.findViewById(R.id.account_switch_layout);
        name.setText("bob");
        // Checked locally in this order: name under 4 characters, password outside 6 to 20, no
        // email, then a badly formed email; each correction reveals the next check.
        submit.performClick();
        assertEquals("用户名至少需要4个字符", ShadowToast.getTextOfLatestToast());
        name.setText("alice");
        password.setText("12345");
        submit.performClick();
        assertEquals("密码长度需为6到20个字符", ShadowToast.getTextOfLatestToast());
        password.setText("secret2");
        submit.performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        email.setText("bob@mail");
        submit.performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        email.setText("bob.li@mail.qq.com");
        // Every local check passes, so the server answers that the name is taken.
        click(submit, "该用户名已被注册");

        name.setText("bobby");
        click(submit, "注册成功");
        // Registering starts a sync, which must end before the notes are compared.
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
        List<String> both = Arrays.asList("买牛奶", "交房租");
        assertEquals(both, syncedNotes());
        // The server holds both: a fresh data set gets them back.
        context.deleteDatabase("notes.db");
        // The sync preferences are cleared with the database, so the next sync starts with nothing
        // local.
        new AccountControl(context).clearSyncPrefs();
        assertEquals(both, syncedNotes());
        // Result code 1 is what makes the login screen move on below.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(broadcast("note.action.after.login"));
        assertEquals(NoteList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Account account = new AccountControl(context).getAccount();
        // The guest is converted in place: same user id, new name.
        assertEquals(guestId, account.getUserId());
        assertEquals("bobby", account.getUserName());
        assertFalse(account.isGuest());
        shadowOf(login).receiveResult(next.intent, 1, null);
        assertEquals(NoteList.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void guestGetsAPasswordUnderItsName() throws Exception {
        new AccountControl(context).autoRegister();
        Account guest = new AccountControl(context).getAccount();
        AccountEdit screen = Robolectric.buildActivity(AccountEdit.class).setup().get();
        // Only the new password is typed: unlike the named user below, a guest is not asked for an
        // old one.
        screen.newPasswordInput.setText("12345");
        screen.switchLayout.performClick();
        assertEquals("密码长度需为6到20个字符", ShadowToast.getTextOfLatestToast());
        screen.newPasswordInput.setText("secret1");
        click(screen.switchLayout, "注册成功");
        assertTrue(screen.isFinishing());
        Account account = new AccountControl(context).getAccount();
        assertFalse(account.isGuest());
        assertEquals(guest.getUserId(), account.getUserId());
        assertEquals(Md5Utils.md5("secret1"), account.getPassword());
        // The server accepts the guest's own name with the hashed new password, so the change
        // reached it and not only local storage.
        assertEquals("ok", new AccountControl(context).login(guest.getUserName(), Md5Utils.md5("secret1"), false, false));
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() throws Exception {
        user("alice", "secret1");
        AccountEdit screen = Robolectric.buildActivity(AccountEdit.class).setup().get();
        assertEquals("当前账号: alice", ((TextView) screen.findViewById(R.id.status_label)).getText().toString());
        screen.newPasswordInput.setText("secret2");
        screen.switchLayout.performClick();
        // A named user must give the old password; leaving it out is caught locally.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        screen.passwordInput.setText("wrong1");
        // A wrong old password is only found out by the server.
        click(screen.switchLayout, "原密码错误");
        screen.passwordInput.setText("secret1");
        click(screen.switchLayout, "修改成功");
        assertEquals(Md5Utils.md5("secret2"), new AccountControl(context).getAccount().getPassword());
        // On success the new-password field is emptied and the screen stays open, whereas the
        // guest's screen finishes.
        assertEquals("", screen.newPasswordInput.getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutIsRefusedWhileSyncingThenClearsNotesAndSwitchesToANewGuest() throws Exception {
        long userId = user("alice", "secret1").getAccount().getUserId();
        EventItem note = new EventItem();
        note.setUserId(userId);
        // An empty sync action marks a synced note, unlike the "n" that note() sets for an unsent
        // one.
        note.setSyncAction("");
        new CalendarDataCleaner(context).insertNote(note);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Message 1 puts SyncMessenger in the syncing state, which blocks logout until message 2.
        SyncMessenger.getInstance().sendWhat(1);
        settings.logoutText.performClick();
        confirm();
        assertEquals("同步正在进行中，登出失败，请等待同步结束后重试。", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.accountRow.getVisibility());
        SyncMessenger.getInstance().sendWhat(2);

        // Second attempt with no sync running: the views switch to signed out and the notes table
        // is emptied, the synced note included.
        settings.logoutText.performClick();
        confirm();
        assertTrue(broadcast("note.action.after.logout"));
        assertEquals(View.VISIBLE, settings.loginText.getVisibility());
        assertEquals(View.GONE, settings.logoutText.getVisibility());
        assertEquals(View.GONE, settings.accountRow.getVisibility());
        assertEquals(View.GONE, settings.syncRow.getVisibility());
        assertEquals(0, DatabaseUtils.queryNumEntries(new NoteOpenHelper(context).getReadableDatabase(), "notes"));
        // The next guest is registered asynchronously, so its id is awaited.
        waitFor(() -> new AccountControl(context).getAccount().getUserId() > 0);
        Account guest = new AccountControl(context).getAccount();
        assertTrue(guest.isGuest());
        assertNotEquals(userId, guest.getUserId());
        // Logging out without clearing all drops the leaving account's synced note and keeps its unsent one.
        note.setUserId(guest.getUserId());
        new CalendarDataCleaner(context).insertNote(note);
        note(guest.getUserId(), "买牛奶");
        // No wait before the count: logout(false) has done its deleting when it returns.
        new AccountControl(context).logout(false);
        assertEquals(1, DatabaseUtils.queryNumEntries(new NoteOpenHelper(context).getReadableDatabase(), "notes"));
    }

    @Test
    public void aboutLogoutConfirmsThenClosesBackToSettingsShowingTheLoginLink() throws Exception {
        user("alice", "secret1");
        // Settings is put in the background while About is shown, then brought back to check that
        // it redraws for the signed-out account.
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup().pause().stop();
        About about = Robolectric.buildActivity(About.class).setup().get();
        ((ViewGroup) about.findViewById(R.id.info_list)).getChildAt(0).performClick();
        confirm();
        assertTrue(broadcast("note.action.after.logout"));
        assertTrue(about.isFinishing());
        Settings shown = settings.restart().resume().get();
        assertEquals(View.VISIBLE, shown.loginText.getVisibility());
        assertEquals(View.GONE, shown.logoutText.getVisibility());
        assertEquals(View.GONE, shown.accountRow.getVisibility());
        assertEquals(View.GONE, shown.syncRow.getVisibility());
        // The replacement guest arrives last and asynchronously.
        waitFor(() -> new AccountControl(context).getAccount().isGuest());
    }

    /**
     * Inserts an unsent note, with sync action "n", for the given user.
     */
    private void note(long userId, String content) {
        EventItem note = new EventItem();
        note.setContent(content);
        note.setUserId(userId);
        note.setSyncAction("n");
        new CalendarDataCleaner(context).insertNote(note);
    }

    /** Syncs, then gives the contents of the account's notes, sorted. */
    private List<String> syncedNotes() throws Exception {
        new b(context).c();
        // Notes are read only after the sync has ended, so they reflect it.
        waitFor(() -> !SyncMessenger.getInstance().isSyncing());
        List<String> contents = new ArrayList<String>();
        for (EventItem note : new CalendarDataCleaner(context).getAllNotes())
            contents.add(note.getContent());
        Collections.sort(contents);
        return contents;
    }

    /** A user on the server with this name and password, signed in here: a guest given them as AccountEdit does. */
    private AccountControl user(String name, String password) {
        AccountControl control = new AccountControl(context);
        control.autoRegister();
        // The guest's stored password serves as the old one; any answer but ok fails the test
        // here.
        assertEquals("ok", control.modifyUser(name, control.getAccount().getPassword(), password));
        return control;
    }

    private static void click(View view, String toast) throws Exception {
        // Clearing toasts first keeps an identical toast from an earlier step from ending the wait
        // early.
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks, so whatever the confirmation posts has happened on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches every broadcast the application has sent during the test for this action.
     */
    private boolean broadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(intent.getAction()))
                return true;
        return false;
    }
}
