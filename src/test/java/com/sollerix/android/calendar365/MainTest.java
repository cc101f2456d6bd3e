/*
 * Checks the launcher activity's first start. It writes the version, the open count and the
 * first-open time to the default preferences, and starts the alarm service at once. It opens the
 * note list only after a delayed post, then finishes itself. Meanwhile a guest account with a user
 * id and password is created without the test doing anything.
 */
package com.sollerix.android.calendar365;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.service.AlarmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestCase {

    @Test
    public void startRecordsOpenStartsServiceThenRegistersGuestAndOpensNoteList() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        SharedPreferences prefs = main.getSharedPreferences("default_preference", Context.MODE_PRIVATE);
        // Robolectric gives each test empty preferences, so both counts read 1 here: this is the
        // first open.
        assertEquals(1, prefs.getInt("version", 0));
        assertEquals(1, prefs.getInt("open_times", 0));
        assertTrue(prefs.getLong("init_time", 0) > 0);
        assertEquals(AlarmService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        // Nothing happens before the 500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadow.peekNextStartedActivity());
        // 400 + 100 ms reaches the 500 ms mark, so the posted start of the note list has run by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(NoteList.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The user id stays at or below zero until the guest account is stored; waitFor idles the
        // main looper between polls so work posted back can finish.
        waitFor(() -> new AccountControl(main).getAccount().getUserId() > 0);
        Account guest = new AccountControl(main).getAccount();
        assertTrue(guest.isGuest());
        assertFalse(guest.getPassword().isEmpty());
    }
}
