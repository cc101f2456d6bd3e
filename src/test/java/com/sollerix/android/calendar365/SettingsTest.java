/*
 * Tests the Settings screen for a guest and for a logged-in user, its list rows, and the reminder
 * that AlarmService posts under notification id 777. Notes are inserted straight into the database
 * through CalendarDataCleaner. The reminder's title is read by inflating the notification's
 * RemoteViews, since the text sits in a custom content view.
 */
package com.sollerix.android.calendar365;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.preference.AppPreferences;
import com.sollerix.android.calendar365.service.AlarmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsLoginLinkForGuestAndAccountRowsWithLastSyncForUser() throws Exception {
        Settings guest = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(View.VISIBLE, guest.loginText.getVisibility());
        assertEquals(View.GONE, guest.logoutText.getVisibility());
        assertEquals(View.GONE, guest.accountRow.getVisibility());
        assertEquals(View.GONE, guest.syncRow.getVisibility());
        guest.loginText.performClick();
        assertEquals(AccountManager.class.getName(), started(guest));

        Account account = new Account();
        account.setUserId(7);
        account.setUsername("alice");
        account.save(context);
        long synced = System.currentTimeMillis() - DAY;
        // The last sync time, which Settings reads from the sync_time preferences under a key of
        // the same name; it is set to one day ago and shown as yyyy-MM-dd HH:mm.
        context.getSharedPreferences("sync_time", 0).edit().putLong("sync_time", synced).commit();
        Settings user = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(View.GONE, user.loginText.getVisibility());
        assertEquals(View.VISIBLE, user.logoutText.getVisibility());
        assertEquals(View.VISIBLE, user.syncRow.getVisibility());
        assertEquals("alice", ((TextView) user.findViewById(R.id.account_text)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(synced)),
                user.syncTimeText.getText().toString());
        user.accountRow.performClick();
        assertEquals(AccountEdit.class.getName(), started(user));
    }

    @Test
    public void rowsSwitchReminderOpenFeedbackAnswerUpdateCheckAndOpenAbout() throws Exception {
        // One starred note with status 0, so the reminder posted after switching it back on has a
        // count of one.
        note(1, 0, 0);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ViewGroup list = settings.findViewById(R.id.setting_list);
        // The first row holds the reminder switch; while reminders are on, its background is the
        // same drawable object as Settings' checkedIcon.
        View reminder = list.getChildAt(0).findViewById(R.id.MyListViewSetting);
        assertSame(settings.checkedIcon, reminder.getBackground());
        reminder.performClick();
        assertFalse(new AppPreferences(context).isNotifyShow());
        // Switching off removes notification 777, and switching back on posts it again right away.
        assertNull(reminder());
        reminder.performClick();
        assertTrue(new AppPreferences(context).isNotifyShow());
        assertEquals("今日有1条待办！", title(reminder()));

        // Rows are found by position: 2 opens the feedback dialog, 3 runs the update check and 4
        // opens About.
        list.getChildAt(2).performClick();
        assertEquals("意见反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        list.getChildAt(3).performClick();
        // The update check answers through the main looper, which must run before the toast
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
        list.getChildAt(4).performClick();
        assertEquals(About.class.getName(), started(settings));
    }

    @Test
    public void alarmServiceCountsUnfinishedStarredOrSoonDueNotes() throws Exception {
        // Six notes with different star, status and deadline values, of which the service must
        // count exactly three. That count also picks the n3 icon, so changing which notes qualify
        // changes both assertions.
        long now = System.currentTimeMillis();
        note(1, 0, 0);
        note(0, 0, now + DAY);
        note(0, 0, now - DAY);
        note(0, 0, now + 10 * DAY);
        note(1, 1, 0);
        note(0, 0, 0);
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
        // AlarmService posts the reminder from its own work after create, so the test polls for
        // it.
        waitFor(() -> reminder() != null);
        assertEquals("今日有3条待办！", title(reminder()));
        assertEquals(R.drawable.n3, reminder().icon);
        service.destroy();
    }

    private String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A deadline of 0 gives a Date at the epoch; every note is inserted with sync action n.
     */
    private void note(int star, int status, long deadline) {
        EventItem item = new EventItem();
        item.setContent("note");
        item.setStar(star);
        item.setStatus(status);
        item.setDeadline(new Date(deadline));
        item.setSyncAction("n");
        new CalendarDataCleaner(context).insertNote(item);
    }

    private Notification reminder() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(777);
    }

    private String title(Notification notification) {
        // Inflates the RemoteViews into a throwaway FrameLayout parent so the title TextView can
        // be read.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }
}
