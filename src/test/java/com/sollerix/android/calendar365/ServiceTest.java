/*
 * Tests the background services end to end under Robolectric, using the server object and waitFor
 * helper inherited from AppTestCase. Each test sets the server's answers, creates AlarmService or
 * UpdateService, and polls until notifications, logs or NotifyPreferences reach the expected
 * state, because the services work on their own threads and timer. Before onDestroy the tests call
 * awaitTimer, so no timer task is still running when the service is torn down. Notification taps
 * are checked through the Intent saved in each contentIntent, and that Intent is then replayed to
 * start the next step.
 */
package com.sollerix.android.calendar365;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;

import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.preference.NotifyPreferences;
import com.sollerix.android.calendar365.service.AlarmService;
import com.sollerix.android.calendar365.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Waits until the service's timer has run the tasks under way; they reschedule themselves before ending. */
    private static void awaitTimer(AlarmService service) throws InterruptedException {
        // java.util.Timer runs its tasks one at a time on a single thread, so this zero-delay task
        // can only run after the task in progress, and any task due earlier, has returned. The
        // ten-second limit fails the test instead of letting it hang. The field is read by name,
        // so renaming AlarmService's timer field breaks this helper.
        CountDownLatch ran = new CountDownLatch(1);
        ReflectionHelpers.<Timer>getField(service, "timer").schedule(new TimerTask() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, 0);
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    private Notification notification(int id) {
        // Reads from Robolectric's record of posted notifications; an id that was never posted
        // gives null.
        return shadowOf(notifications).getNotification(id);
    }

    private String text(int id) {
        // Gives null instead of throwing when nothing is posted, so it can serve as a waitFor
        // condition before the notification exists.
        return notification(id) == null ? null : shadowOf(notification(id)).getContentText().toString();
    }

    @Test
    public void accountCheckOfChangedPasswordAsksToLogInAgain() throws Exception {
        AccountControl control = new AccountControl(app);
        control.autoRegister();
        Account stale = control.getAccount();
        // Another device changes the password; this one keeps the old one.
        assertEquals("ok", control.modifyUser(stale.getUserName(), stale.getPassword(), "changed1"));
        // Writes back the account read before the change, so the device holds the old password
        // whatever modifyUser stored locally.
        stale.save(app);

        // Only create() is called, with no start command, so the check has to come from the
        // service's own startup work.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        // Both the 4-hourly check and the re-check after the poll's "wrongpass" tell it.
        waitFor(() -> text(365366) != null && ShadowLog.getLogsForTag("AccountCheck").stream()
                .anyMatch(log -> log.msg.equals("check failed")));
        awaitTimer(service);
        service.onDestroy();
        assertEquals("账户密码已失效，请重新登录", text(365366));
        // The tap must open AccountManager, read from the component of the PendingIntent's saved
        // Intent.
        assertEquals(AccountManager.class.getName(), shadowOf(notification(365366).contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void checkUpdateBroadcastRunsUpdateChecksAndTheUpdateDownloads() throws Exception {
        new AccountControl(app).autoRegister();
        // Server answers for this test: a newer app and widget version, the bytes served as the
        // update, and a solar terms list with one entry.
        server.setAppVersion("2.0", "修复若干问题");
        server.setWidgetVersion(1, "2.0");
        byte[] apk = "the new version".getBytes(StandardCharsets.UTF_8);
        server.setUpdateFile(apk);
        server.setSolarTerms("[\"2027-02-04\"]");
        NotifyPreferences prefs = new NotifyPreferences(app);

        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        // The first poll's update list turns the app update check on (it is off by default).
        waitFor(prefs::isAppUpdate);
        awaitTimer(service);
        // The first poll saved the solar terms reply unchanged into the app's private files.
        assertEquals("[\"2027-02-04\"]", new String(Files.readAllBytes(app.getFileStreamPath("solar_terms.json").toPath())));
        // Read after the first poll, so a later timestamp proves that the broadcast caused a
        // second poll.
        long polled = prefs.getTimestamp();
        app.sendBroadcast(new Intent("com.rili.android.action.do_check_update"));
        // Waits for all of the broadcast's effects together: a new poll, both update flags back to
        // false, the update notification posted, and a broadcast with the UPDATE_WIDGET action.
        waitFor(() -> prefs.getTimestamp() > polled && !prefs.isAppUpdate() && !prefs.isWidgetUpdate()
                && text(365365) != null && shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.android.UPDATE_WIDGET".equals(intent.getAction())));
        awaitTimer(service);
        service.onDestroy();
        assertEquals("修复若干问题", text(365365));
        // The update check threads end once done.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("UpdateRunnable"))));

        // Tapping the notification starts the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Replays what a tap would send: the notification's saved Intent is given to a new
        // UpdateService, which is started by hand.
        Intent download = shadowOf(notification(365365).contentIntent).getSavedIntent();
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // The download reports on notification id 0, first with the ticker checked below and at
        // the end with the finished text.
        waitFor(() -> "下载完成,点击安装。".equals(text(0)));
        assertEquals("开始下载", notification(0).tickerText);
        File file = new File(Environment.getExternalStorageDirectory(), "plannerDownload/planner.apk");
        // The downloaded file must hold exactly the bytes the server served.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(notification(0).contentIntent).getSavedIntent();
        // Tapping the finished notification installs the file, because its Intent carries the
        // file's Uri and the APK MIME type.
        assertEquals(Uri.fromFile(file), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadOffersToDownloadAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The server has no file at this URL, so the download fails.
        Intent download = new Intent(app, UpdateService.class).putExtra("title", "Planner")
                .putExtra("filename", "planner")
                .putExtra("url", "http://mapi.calendar-service.example/download/missing.apk");
        // Not restarted with a null intent once the system kills it.
        assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(UpdateService.class, download).create().get()
                .onStartCommand(download, 0, 1));
        waitFor(() -> "下载失败，点击重新下载。".equals(text(0)));
        // Tapping the failure notification starts UpdateService again with the same url, which is
        // checked through both the component and the extra.
        Intent again = shadowOf(notification(0).contentIntent).getSavedIntent();
        assertEquals(UpdateService.class.getName(), again.getComponent().getClassName());
        assertEquals(download.getStringExtra("url"), again.getStringExtra("url"));
    }

    @Test
    public void downloadProgressOfALargeApkStaysWithinZeroToHundredPercent() throws Exception {
        // 24,000,000 bytes times 100 is 2,400,000,000, which is past Integer.MAX_VALUE
        // (2,147,483,647). The range check below therefore also covers progress after roughly
        // 21,474,836 bytes have arrived.
        byte[] apk = new byte[24000000];
        // A nonzero last byte lets assertArrayEquals reject a file of the right length that never
        // received its tail.
        apk[apk.length - 1] = 1;
        server.setUpdateFile(apk);
        List<String> texts = new ArrayList<String>();
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // Both fields are replaced by name so the progress texts land in this list; renaming
        // either field in UpdateService breaks the test.
        ReflectionHelpers.setField(service, "notificationManager", notifications);
        ReflectionHelpers.setField(service, "notification", new Notification() {
            @Override
            public void setLatestEventInfo(Context context, CharSequence title, CharSequence text, PendingIntent intent) {
                texts.add(text.toString());
            }
        });
        File file = app.getFileStreamPath("large.apk");
        // Runs on the test thread, and the file is read right after the call, so downloadFile has
        // finished by the time it returns.
        service.downloadFile("http://mapi.calendar-service.example/download/planner.apk", file);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertFalse(texts.isEmpty());
        for (String text : texts) {
            // Each progress text must be a whole number followed by %, for example 42%; any other
            // text fails parseInt.
            int percent = Integer.parseInt(text.replace("%", ""));
            assertTrue(text, percent >= 0 && percent <= 100);
        }
    }

    @Test
    public void updateScreenShowsAppNameAndAnswersTheCheck() throws Exception {
        Update update = Robolectric.buildActivity(Update.class).setup().get();
        assertEquals("365待办", ((Button) update.findViewById(R.id.status)).getText().toString());

        // With the server's default version the check finds nothing newer and only shows a toast.
        update.findViewById(R.id.update_check).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.setAppVersion("2.0", "");
        update.findViewById(R.id.update_check).performClick();
        // peek leaves the Intent queued, so getNextStartedService below still returns it.
        waitFor(() -> shadowOf(update).peekNextStartedService() != null);
        Intent download = shadowOf(update).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://mapi.calendar-service.example/download/planner.apk", download.getStringExtra("url"));
        assertTrue(download.hasExtra("filename"));
    }
}
