/*
 * Turns recorder state messages into RecorderActivity widget updates, and does nothing once the
 * activity has been garbage collected. The message's what value picks the state: 0 resets the
 * screen and the recorder, 1 reports recording progress, 3 a pause, 2 the playback position and 5
 * the end of recording, and any other value is ignored. For every case except 0 and 5, obj carries
 * an Integer whose meaning depends on the state. Every branch writes the activity's views
 * directly, so messages must reach this handler on the thread that owns those views.
 */
package com.sollerix.android.calendar365.recorder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sollerix.android.calendar365.R;

import java.lang.ref.WeakReference;

class RecorderHandler extends Handler {
    /**
     * The weak reference lets the activity be collected while messages are still queued, which is
     * why handleMessage checks for null first.
     */
    WeakReference<RecorderActivity> activityRef;

    public RecorderHandler(RecorderActivity recorderActivity) {
        this.activityRef = new WeakReference<RecorderActivity>(recorderActivity);
    }

    @Override
    public void handleMessage(Message message) {
        RecorderActivity activity = this.activityRef.get();
        // 界面已被回收时忽略消息
        if (activity == null) {
            return;
        }

        final int what = message.what;
        final Object data = message.obj;
        switch (what) {
            // Puts the screen back to the ready state with zeroed text and progress, calls
            // recorder.reset(), hides the playback, delete and reset controls, and sets result
            // code 101.
            case 0:
                activity.modified = true;
                activity.mainButton.setImageResource(R.drawable.start_rec);
                activity.pauseButton.setVisibility(View.GONE);
                activity.finishButton.setVisibility(View.GONE);
                activity.statusText.setText("准备");
                activity.statusText.setVisibility(View.VISIBLE);
                activity.timeText.setText("00");
                activity.progressView.setState(0);
                activity.progressView.setProgress(0.0F);
                activity.playSeekBar.setVisibility(View.GONE);
                activity.recorder.reset();
                activity.playSeekBar.setVisibility(View.GONE);
                activity.deleteButton.setVisibility(View.GONE);
                activity.resetButton.setVisibility(View.GONE);
                activity.setResult(101);
                break;
            case 1:
                activity.modified = true;
                // obj must be an Integer here; anything else throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                int recorded = (Integer)data;
                activity.pauseButton.setImageResource(R.drawable.record_pause);
                // The recorded amount as a percentage of MAX_LENGTH, so a recording at half of
                // MAX_LENGTH shows 50.0.
                activity.progressView.setProgress(100.0F * recorded / VoiceRecorder.MAX_LENGTH);
                // The count is divided by 16 to get milliseconds and then by 1000 for whole
                // seconds: 48000 becomes 3000 ms and shows "03". %02d pads to two digits but does
                // not cap, so 100 seconds or more shows three digits.
                long recordedMillis = recorded / 16;
                activity.timeText.setText(String.format("%02d", recordedMillis / 1000L));
                // durationText keeps a copy of the recorded length, because timeText is
                // overwritten during playback.
                activity.durationText.setText(activity.timeText.getText());
                activity.statusText.setText("录音中");
                break;
            case 3:
                System.out.println("state_pause");

                int paused =  (Integer)data;
                // A value of 2 only swaps the main button to the play icon, and 1 changes the
                // pause button and the status text. Any other value leaves the icons alone, and
                // the seek bar is disabled in every case.
                if (paused == 2) {
                    activity.mainButton.setImageResource(R.drawable.play_btn);
                } else if (paused == 1) {
                    activity.pauseButton.setImageResource(R.drawable.rec_goon);
                    activity.statusText.setText("录音暂停");
                }
                activity.playSeekBar.setEnabled(false);
                break;
            case 2:
                System.out.println("state_playing");
                int position  = (Integer)data;
                activity.playSeekBar.setEnabled(true);
                activity.progressView.setState(2);
                activity.mainButton.setImageResource(R.drawable.play_pause_btn);
                System.out.println(position + "。。。" + activity.recorder.getLength());
                activity.progressView.setProgress(100.0F * position / activity.recorder.getLength());
                long positionMillis = position / 16;
                long lengthMillis = activity.recorder.getLength() / 16;
                // The result looks like "03 / 12": the position and the total length, each in
                // whole seconds.
                activity.timeText.setText(String.format("%02d", positionMillis / 1000L) + " / " + String.format("%02d", lengthMillis / 1000L));
                // The multiplication comes before the division so the integer result is not
                // truncated to 0: a position of 8000 in a length of 32000 gives 25.
                activity.playSeekBar.setProgress(position * 100 / activity.recorder.getLength());
                break;
            case 5:
                System.out.println("finish_rec");
                activity.playSeekBar.setEnabled(false);
                activity.mainButton.setImageResource(R.drawable.play_btn);
                activity.mainButton.setVisibility(View.VISIBLE);
                activity.pauseButton.setVisibility(View.GONE);
                activity.finishButton.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.GONE);
                activity.playSeekBar.setVisibility(View.VISIBLE);
                activity.deleteButton.setVisibility(View.VISIBLE);
                activity.resetButton.setVisibility(View.VISIBLE);
                activity.saveButton.setVisibility(View.VISIBLE);
                // Switches to the finished layout with the play, delete, reset and save controls,
                // the seek bar at 0 and the time showing the total length in seconds.
                activity.progressView.setState(5);
                activity.progressView.setProgress(0.0F);
                long durationMillis = activity.recorder.getLength() / 16;
                activity.timeText.setText(String.format("%02d", durationMillis / 1000L));
                activity.playSeekBar.setProgress(0);
                activity.setResult(100);
                activity.durationText.setText(activity.timeText.getText());
                // The flag is cleared before confirmListener is called, so a confirm that was
                // requested during recording runs once, after the recording finishes. The listener
                // receives a null view.
                if(activity.pendingConfirm) {
                    activity.pendingConfirm = false;
                    activity.confirmListener.onClick(null);
                }
                break;
            default:
                break;
        }
    }
}
