// Stand-in for the iFlytek speech SDK's recognition result (com.iflytek.speech.RecognizerResult).
package com.iflytek.speech;

public class RecognizerResult {
    /** The recognized text. */
    public String text;
}
