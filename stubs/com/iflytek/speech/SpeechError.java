// Stand-in for the iFlytek speech SDK's error (com.iflytek.speech.SpeechError).
package com.iflytek.speech;

public class SpeechError extends Exception {
}
