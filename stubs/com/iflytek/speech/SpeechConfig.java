// Stand-in for the iFlytek speech SDK's settings (com.iflytek.speech.SpeechConfig).
package com.iflytek.speech;

public class SpeechConfig {
    /** Recording sample rates. */
    public enum RATE {
        rate16k
    }
}
