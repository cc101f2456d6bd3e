/*
 * Tests RecorderActivity's recording, pause, save, delete, reset and playback against a fake
 * microphone and speaker. The microphone hands out one buffer of byte 7 per semaphore permit the
 * test releases, so the test fixes the recorded length; each buffer adds 4000 bytes. Checks read
 * texts, visibility and the resource id each ImageView's drawable was created from. waitFor runs
 * the main looper between polls so that updates posted from the recording and playback threads
 * reach the views.
 */
package com.sollerix.android.calendar365.recorder;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sollerix.android.calendar365.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    /** Each permit lets the microphone deliver one buffer of 7s; without one a read comes back empty. */
    private final Semaphore mic = new Semaphore(0);
    private RecorderActivity a;

    @Before
    public void setUp() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                // Without a permit, the read sleeps 5 ms and returns 0 bytes, so the recording
                // thread keeps polling without spinning.
                if (!mic.tryAcquire()) {
                    LockSupport.parkNanos(5000000);
                    return 0;
                }
                Arrays.fill(b, off, off + n, (byte) 7);
                return n;
            }
        });
        a = Robolectric.buildActivity(RecorderActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The source is static in ShadowAudioRecord, so it is cleared before the next test.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordPauseResumeThenSaveWhileRecordingWritesWav() throws Exception {
        record(2);
        assertEquals("录音中", a.statusText.getText().toString());
        a.pauseButton.performClick();
        idle();
        assertEquals("录音暂停", a.statusText.getText().toString());
        assertEquals(R.drawable.rec_goon, image(a.pauseButton));
        a.pauseButton.performClick();
        mic.release(1);
        // Two buffers before the pause and one after give 3 × 4000 = 12000 bytes. The pause
        // button's image turning back to record_pause shows that recording resumed.
        waitFor(() -> a.recorder.getLength() == 12000 && image(a.pauseButton) == R.drawable.record_pause);
        a.saveButton.performClick();
        idle();
        assertTrue(a.isFinishing());
        ShadowActivity s = shadowOf(a);
        assertEquals(100, s.getResultCode());
        byte[] wav = Files.readAllBytes(Paths.get(s.getResultIntent().getStringExtra("path")));
        // A WAV file is a 44-byte header plus the data, so 44 + 12000 = 12044 bytes, ending in the
        // byte 7 that the microphone filled in.
        assertEquals(44 + 12000, wav.length);
        assertEquals(7, wav[wav.length - 1]);
    }

    @Test
    public void fullRecordingFinishesThenPlaysPausesAndSeeks() throws Exception {
        AtomicInteger played = new AtomicInteger();
        // a speaker playing at four times real speed
        ShadowAudioTrack.addAudioDataListener((t, b, f) -> {
            played.addAndGet(b.length);
            // Sleeps 15,625 ns per byte, so 64,000 bytes take one second; against the 16,000 bytes
            // per second of recording, that is four times real speed.
            LockSupport.parkNanos(b.length * 15625L);
        });
        a.mainButton.performClick();
        // 240 buffers × 4000 = 960,000 bytes, shown as 60 seconds at 16,000 bytes a second; the
        // recording stops by itself at that length, which makes the delete button appear.
        mic.release(240);
        waitFor(() -> a.deleteButton.getVisibility() == View.VISIBLE);
        assertEquals(960000, a.recorder.getLength());
        assertEquals("60", a.timeText.getText().toString());
        assertEquals("60", a.durationText.getText().toString());
        assertEquals(View.GONE, a.statusText.getVisibility());
        assertEquals(R.drawable.play_btn, image(a.mainButton));

        a.mainButton.performClick();
        waitFor(() -> image(a.mainButton) == R.drawable.play_pause_btn);
        a.mainButton.performClick();
        idle();
        assertEquals(R.drawable.play_btn, image(a.mainButton));
        // Fewer bytes than the whole recording reached the speaker, so the pause took effect
        // before the end.
        assertTrue(played.get() < 960000);

        a.mainButton.performClick();
        waitFor(() -> a.playSeekBar.isEnabled());
        touch(MotionEvent.ACTION_DOWN);
        // A tap at 90% of the bar's width, sent as a down event then an up event, seeks playback
        // to that point.
        touch(MotionEvent.ACTION_UP);
        int atSeek = played.get();
        // Progress is a percentage of 960,000 bytes, so a value above 800,000 means the seek
        // landed past roughly 83%.
        int from = a.playSeekBar.getProgress() * 960000 / 100;
        assertTrue(from > 800000);
        waitFor(() -> a.recorder.getState() == VoiceRecorder.FINISHED && image(a.mainButton) == R.drawable.play_btn);
        // From the seek on, the speaker must receive the rest of the recording, 960,000 − from
        // bytes, within a tolerance of 1024 bytes.
        assertEquals(960000 - from, played.get() - atSeek, 1024);
    }

    @Test
    public void finishButtonThenDeleteAndResetReturnToReady() throws Exception {
        record(4);
        a.finishButton.performClick();
        idle();
        // Four buffers are 16,000 bytes, which is one second and is shown as 01.
        assertEquals("01", a.timeText.getText().toString());
        assertEquals(View.VISIBLE, a.resetButton.getVisibility());

        a.deleteButton.performClick();
        idle();
        assertEquals("准备", a.statusText.getText().toString());
        assertEquals(View.VISIBLE, a.statusText.getVisibility());
        assertEquals("00", a.timeText.getText().toString());
        assertEquals(View.GONE, a.deleteButton.getVisibility());
        assertEquals(R.drawable.start_rec, image(a.mainButton));

        // after delete a new recording starts from nothing
        record(1);
        a.finishButton.performClick();
        a.resetButton.performClick();
        idle();
        assertEquals(0, a.recorder.getLength());
        assertEquals(View.GONE, a.resetButton.getVisibility());
        // nothing to save: the screen closes without a path
        a.saveButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(101, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    private void record(int buffers) throws Exception {
        a.mainButton.performClick();
        mic.release(buffers);
        waitFor(() -> a.recorder.getLength() == buffers * 4000 && a.statusText.getText().toString().equals("录音中"));
    }

    private void touch(int action) {
        View bar = a.playSeekBar;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() * 0.9F, bar.getHeight() / 2F, 0));
    }

    private static int image(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // 500 tries with a 20 ms sleep each allow about ten seconds before failing. The looper
        // runs on each pass so that posted updates land before the condition is read.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
