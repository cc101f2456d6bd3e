// Stand-in for the iFlytek cloud speech recognizer dialog (com.iflytek.ui.RecognizerDialog): a plain
// dialog whose text field stands in for the microphone; the typed text is the recognized text.
package com.iflytek.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig.RATE;

import java.util.ArrayList;

public class RecognizerDialog {
    private final Context context;
    private RecognizerDialogListener listener;

    /** params (the app id) is only needed by the cloud service. */
    public RecognizerDialog(Context context, String params) {
        this.context = context;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** Typed text needs no engine; kept for the callers. */
    public void setEngine(String engine, String params, String grammar) {
    }

    /** Typed text needs no sample rate; kept for the callers. */
    public void setSampleRate(RATE rate) {
    }

    /** OK hands the typed text on as one final result, then ends; cancel (button or back) only ends. */
    public void show() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("语音输入")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RecognizerResult result = new RecognizerResult();
                        result.text = input.getText().toString();
                        ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
                        results.add(result);
                        listener.onResults(results, true);
                        listener.onEnd(null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onEnd(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onEnd(null);
                    }
                })
                .show();
    }
}
