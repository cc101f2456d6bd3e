// Stand-in for the iFlytek speech SDK's dialog callback (com.iflytek.ui.RecognizerDialogListener).
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {
    void onResults(ArrayList<RecognizerResult> results, boolean isLast);

    /** Called when recognition ends; error is null when it ended without one. */
    void onEnd(SpeechError error);
}
