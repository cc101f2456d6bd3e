/*
 * Connects the recorder screen's buttons and seek bar to one VoiceRecorder. The main button starts
 * recording from idle and otherwise toggles playback, the pause button toggles recording, finish
 * ends it, and delete and reset empty it. The recorder posts its progress to RecorderHandler,
 * which this activity builds first and also sends message 0 itself after delete and reset. Saving
 * goes through confirmListener, and onDestroy resets the recorder so no worker thread outlives the
 * screen.
 */
package com.sollerix.android.calendar365.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.R;

import java.io.File;
import java.io.IOException;

/**
 * The voice recorder screen: records up to 60 s, plays it back, and on save returns the recording's file path
 * (extra "path", result 100). RecorderHandler updates the views from the recorder's messages.
 */
public class RecorderActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    boolean modified;
    ImageView mainButton;
    ImageView pauseButton;
    View finishButton;
    View deleteButton;
    View resetButton;
    View saveButton;
    TextView statusText;
    TextView timeText;
    TextView durationText;
    RecordProgressView progressView;
    SeekBar playSeekBar;
    VoiceRecorder recorder;
    boolean pendingConfirm;
    private RecorderHandler handler;

    /**
     * Saves the recording as a WAV file in the app's files and finishes with its path. While still recording it
     * finishes the recording first; RecorderHandler calls this again on message 5 when pendingConfirm is set.
     */
    View.OnClickListener confirmListener = new View.OnClickListener() {
        public void onClick(View v) {
            int state = recorder.getState();
            if (state == VoiceRecorder.RECORDING || state == VoiceRecorder.RECORD_PAUSED) {
                pendingConfirm = true;
                // finish joins the recording thread before it posts message 5, so length is final
                // when the handler repeats the save.
                recorder.finish();
                return;
            }
            // An empty recording closes the screen without setResult, so the caller gets the
            // default canceled result.
            if (recorder.getLength() == 0) {
                finish();
                return;
            }
            // Stops and joins a running playback before the buffer is written; in any other state
            // it does nothing.
            recorder.pausePlay();
            File file = new File(getFilesDir(), "record_" + System.currentTimeMillis() + ".wav");
            try {
                recorder.save(file);
            } catch (IOException e) {
                // The screen stays open with no result set, so save can be pressed again.
                Toast.makeText(RecorderActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra("path", file.getAbsolutePath());
            setResult(100, data);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorder_ui);
        // The handler is built before the recorder, which keeps it for every message it posts.
        handler = new RecorderHandler(this);
        recorder = new VoiceRecorder(handler);
        mainButton = (ImageView) findViewById(R.id.rec_main_button);
        pauseButton = (ImageView) findViewById(R.id.rec_pause_button);
        finishButton = findViewById(R.id.rec_finish_button);
        deleteButton = findViewById(R.id.rec_delete_button);
        resetButton = findViewById(R.id.rec_reset_button);
        saveButton = findViewById(R.id.rec_save_button);
        statusText = (TextView) findViewById(R.id.rec_status_text);
        timeText = (TextView) findViewById(R.id.rec_time_text);
        durationText = (TextView) findViewById(R.id.rec_duration_text);
        progressView = (RecordProgressView) findViewById(R.id.rec_progress);
        playSeekBar = (SeekBar) findViewById(R.id.rec_seek_bar);
        mainButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(confirmListener);
        playSeekBar.setOnSeekBarChangeListener(this);
    }

    public void onClick(View v) {
        if (v == mainButton) {
            int state = recorder.getState();
            if (state == VoiceRecorder.IDLE) {
                mainButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.VISIBLE);
                progressView.setState(1);
                recorder.startRecording();
            } else if (state == VoiceRecorder.PLAYING) {
                recorder.pausePlay();
            } else {
                recorder.play();
            }
        } else if (v == pauseButton) {
            if (recorder.getState() == VoiceRecorder.RECORDING) {
                recorder.pauseRecording();
            } else {
                recorder.startRecording();
            }
        } else if (v == finishButton) {
            recorder.finish();
        } else if (v == deleteButton) {
            // delete and reset post nothing themselves, so message 0 is sent here to return the
            // views to the ready state.
            recorder.delete();
            handler.obtainMessage(0).sendToTarget();
        } else if (v == resetButton) {
            recorder.reset();
            handler.obtainMessage(0).sendToTarget();
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored; only the user's drag seeks.
        if (fromUser) {
            // Percent to bytes, e.g. 50 on a 16000-byte recording gives 8000; the int product
            // peaks at 100 × 960000 = 96000000, well inside range.
            recorder.seekTo(progress * recorder.getLength() / 100);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDestroy() {
        // Setting IDLE ends either worker loop, and the join waits for that loop to release its
        // audio object.
        recorder.reset();
        super.onDestroy();
    }
}
