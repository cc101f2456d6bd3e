package com.sollerix.android.calendar365.recorder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class RecorderHandler extends Handler {
    WeakReference activityRef;

    public RecorderHandler(RecorderActivity paramRecorderActivity) {
        this.activityRef = new WeakReference(paramRecorderActivity);
    }

    @Override
    public void handleMessage(Message paramMessage) {
        RecorderActivity localRecorderActivity = (RecorderActivity) this.activityRef.get();
        // 界面已被回收时忽略消息
        if (localRecorderActivity == null) {
            return;
        }

        final int what = paramMessage.what;
        final Object paramObject = paramMessage.obj;
        switch (what) {
            case 0:
                localRecorderActivity.modified = true;
                localRecorderActivity.mainButton.setImageResource(2130837679);
                localRecorderActivity.pauseButton.setVisibility(View.GONE);
                localRecorderActivity.finishButton.setVisibility(View.GONE);
                localRecorderActivity.statusText.setText("准备");
                localRecorderActivity.statusText.setVisibility(View.VISIBLE);
                localRecorderActivity.timeText.setText("00");
                localRecorderActivity.progressView.setState(0);
                localRecorderActivity.progressView.setProgress(0.0F);
                localRecorderActivity.playSeekBar.setVisibility(View.GONE);
                localRecorderActivity.recorder.reset();
                localRecorderActivity.playSeekBar.setVisibility(View.GONE);
                localRecorderActivity.deleteButton.setVisibility(View.GONE);
                localRecorderActivity.resetButton.setVisibility(View.GONE);
                localRecorderActivity.setResult(101);
                break;
            case 1:
                localRecorderActivity.modified = true;
                int i = (Integer)paramObject;
                localRecorderActivity.pauseButton.setImageResource(2130837641);
                localRecorderActivity.progressView.setProgress(100.0F * i / 960000.0F);
                long l = i / 16;
                localRecorderActivity.timeText.setText(String.format("%02d", new Object[]{Long.valueOf(l / 1000L)}));
                localRecorderActivity.durationText.setText(localRecorderActivity.timeText.getText());
                localRecorderActivity.statusText.setText("录音中");
                break;
            case 3:
                System.out.println("state_pause");

                int j =  (Integer)paramObject;
                if (j == 2) {
                    localRecorderActivity.mainButton.setImageResource(2130837632);
                } else if (j == 1) {
                    localRecorderActivity.pauseButton.setImageResource(2130837638);
                    localRecorderActivity.statusText.setText("录音暂停");
                }
                localRecorderActivity.playSeekBar.setEnabled(false);
                break;
            case 2:
                System.out.println("state_playing");
                int k  = (Integer)paramObject;
                localRecorderActivity.playSeekBar.setEnabled(true);
                localRecorderActivity.progressView.setState(2);
                localRecorderActivity.mainButton.setImageResource(2130837633);
                System.out.println(k + "。。。" + localRecorderActivity.recorder.getLength());
                localRecorderActivity.progressView.setProgress(100.0F * k / localRecorderActivity.recorder.getLength());
                long l1 = k / 16;
                long l2 = localRecorderActivity.recorder.getLength() / 16;
                localRecorderActivity.timeText.setText(String.format("%02d", new Object[]{Long.valueOf(l1 / 1000L)}) + " / " + String.format("%02d", new Object[]{Long.valueOf(l2 / 1000L)}));
                localRecorderActivity.playSeekBar.setProgress(k * 100 / localRecorderActivity.recorder.getLength());
                break;
            case 5:
                System.out.println("finish_rec");
                localRecorderActivity.playSeekBar.setEnabled(false);
                localRecorderActivity.mainButton.setImageResource(2130837632);
                localRecorderActivity.mainButton.setVisibility(View.VISIBLE);
                localRecorderActivity.pauseButton.setVisibility(View.GONE);
                localRecorderActivity.finishButton.setVisibility(View.GONE);
                localRecorderActivity.statusText.setVisibility(View.GONE);
                localRecorderActivity.playSeekBar.setVisibility(View.VISIBLE);
                localRecorderActivity.deleteButton.setVisibility(View.VISIBLE);
                localRecorderActivity.resetButton.setVisibility(View.VISIBLE);
                localRecorderActivity.saveButton.setVisibility(View.VISIBLE);
                localRecorderActivity.progressView.setState(5);
                localRecorderActivity.progressView.setProgress(0.0F);
                long l3 = localRecorderActivity.recorder.getLength() / 16;
                localRecorderActivity.timeText.setText(String.format("%02d", new Object[]{Long.valueOf(l3 / 1000L)}));
                localRecorderActivity.playSeekBar.setProgress(0);
                localRecorderActivity.setResult(100);
                localRecorderActivity.durationText.setText(localRecorderActivity.timeText.getText());
                if(localRecorderActivity.pendingConfirm) {
                    localRecorderActivity.pendingConfirm = false;
                    localRecorderActivity.confirmListener.onClick(null);
                }
                break;
            default:
                break;
        }
    }
}
