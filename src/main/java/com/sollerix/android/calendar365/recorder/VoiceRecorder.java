/*
 * Holds one sample buffer, its recorded length, a playback position and a state, all shared
 * between the calling thread and at most one worker thread. Each start method checks the state
 * under the lock, joins any earlier worker, sets the new state and starts a thread running record
 * or playBack. Those loops run only while the state keeps that value, so pausing, finishing or
 * resetting means changing the state and joining. The state moves IDLE → RECORDING ⇄ RECORD_PAUSED
 * → FINISHED ⇄ PLAYING, and reset returns to IDLE from any of them.
 */
package com.sollerix.android.calendar365.recorder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Records 8 kHz 16-bit mono PCM (16 bytes a millisecond) from the microphone into memory, at most 60 s
 * (960000 bytes), and plays it back. Work runs on a background thread; the handler gets 1 (bytes recorded),
 * 3 (1 recording paused, 2 playback paused), 5 (recording finished) and 2 (playback position in bytes).
 */
class VoiceRecorder {
    static final int SAMPLE_RATE = 8000;
    static final int MAX_LENGTH = 960000;

    static final int IDLE = 0;
    static final int RECORDING = 1;
    static final int RECORD_PAUSED = 2;
    static final int FINISHED = 3;
    static final int PLAYING = 4;

    private final Handler handler;
    /**
     * Allocated at full MAX_LENGTH by the first startRecording and kept through reset, so later
     * recordings reuse it; only delete drops it.
     */
    private byte[] data;
    /**
     * Advanced by the recording thread and read by the caller and the player, hence volatile;
     * reset zeroes it after the join.
     */
    private volatile int length;
    private volatile int position;
    private volatile int state = IDLE;
    private Thread worker;

    VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    int getState() {
        return state;
    }

    /** The recorded length in bytes. */
    int getLength() {
        return length;
    }

    /** Starts recording, or resumes a paused recording. */
    void startRecording() {
        synchronized (this) {
            // Only the check holds the lock. joinWorker runs outside it because the worker's own
            // synchronized blocks would otherwise wait on a lock this thread holds while it waits
            // on the worker.
            if (state != IDLE && state != RECORD_PAUSED) {
                return;
            }
        }
        joinWorker();
        // A resumed recording keeps buffer and length, so new samples are appended after the
        // paused part.
        if (data == null) {
            data = new byte[MAX_LENGTH];
        }
        state = RECORDING;
        worker = new Thread(new Runnable() {
            public void run() {
                record();
            }
        });
        worker.start();
    }

    void pauseRecording() {
        synchronized (this) {
            if (state != RECORDING) {
                return;
            }
            // Changing the state first lets record leave its loop after the current read; the join
            // then waits for the AudioRecord to be released before message 3 goes out.
            state = RECORD_PAUSED;
        }
        joinWorker();
        handler.obtainMessage(3, Integer.valueOf(1)).sendToTarget();
    }

    /** Ends a running or paused recording. */
    void finish() {
        synchronized (this) {
            if (state != RECORDING && state != RECORD_PAUSED) {
                return;
            }
            // If record already hit MAX_LENGTH, the state is FINISHED and this returns, since
            // record sent message 5 itself.
            state = FINISHED;
        }
        joinWorker();
        handler.obtainMessage(5).sendToTarget();
    }

    /** Plays the finished recording from the current position. */
    void play() {
        synchronized (this) {
            if (state != FINISHED) {
                return;
            }
        }
        joinWorker();
        // Playback starts at position: 0 after a fresh recording or a run to the end, or wherever
        // pausePlay or seekTo left it.
        state = PLAYING;
        worker = new Thread(new Runnable() {
            public void run() {
                playBack();
            }
        });
        worker.start();
    }

    void pausePlay() {
        synchronized (this) {
            if (state != PLAYING) {
                return;
            }
            state = FINISHED;
        }
        joinWorker();
        handler.obtainMessage(3, Integer.valueOf(2)).sendToTarget();
    }

    /** Moves playback to the given byte position. */
    synchronized void seekTo(int pos) {
        // Clearing the low bit keeps the offset on a 2-byte sample, e.g. 8001 becomes 8000; a
        // position at or past length makes the player stop at once and rewind to 0.
        position = pos & ~1;
    }

    /** Stops any work and empties the recording. */
    void reset() {
        synchronized (this) {
            state = IDLE;
        }
        joinWorker();
        length = 0;
        position = 0;
    }

    /** Resets and drops the recorded data. */
    void delete() {
        reset();
        data = null;
    }

    /** Writes the recording as a WAV file (44-byte PCM header, then the samples). */
    void save(File file) throws IOException {
        int len = length;
        byte[] header = new byte[44];
        putText(header, 0, "RIFF");
        // The 36 header bytes after this field plus the samples, e.g. 16000 bytes of data give
        // 16036.
        putInt(header, 4, 36 + len);
        putText(header, 8, "WAVE");
        putText(header, 12, "fmt ");
        // A 16-byte fmt chunk: format 1 (PCM), one channel, 8000 Hz, 16000 bytes a second, 2-byte
        // frames, 16 bits a sample.
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, 1);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, SAMPLE_RATE * 2);
        putShort(header, 32, 2);
        putShort(header, 34, 16);
        putText(header, 36, "data");
        putInt(header, 40, len);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(header);
            out.write(data, 0, len);
        } finally {
            out.close();
        }
    }

    private void joinWorker() {
        if (worker == null) {
            return;
        }
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        worker = null;
    }

    private void record() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        while (state == RECORDING) {
            // Reads at offset length and never past MAX_LENGTH; a negative count is an AudioRecord
            // error code and ends the loop.
            int n = audioRecord.read(data, length, Math.min(bufferSize, MAX_LENGTH - length));
            if (n < 0) {
                break;
            }
            length += n;
            handler.obtainMessage(1, Integer.valueOf(length)).sendToTarget();
            if (length >= MAX_LENGTH) {
                // 录满 60 秒即结束录音
                synchronized (this) {
                    // Rechecked under the lock, so a pause, finish or reset from the caller in the
                    // meantime is not overwritten and message 5 is not sent twice.
                    if (state == RECORDING) {
                        state = FINISHED;
                        handler.obtainMessage(5).sendToTarget();
                    }
                }
            }
        }
        // Reached on every exit: pause, finish, reset, full buffer or read error.
        audioRecord.stop();
        audioRecord.release();
    }

    private void playBack() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.play();
        while (state == PLAYING && position < length) {
            int p = position;
            int n = Math.min(bufferSize, length - p);
            audioTrack.write(data, p, n);
            synchronized (this) {
                // a seek during the write keeps its new position
                if (position == p) {
                    position = p + n;
                }
            }
            handler.obtainMessage(2, Integer.valueOf(position)).sendToTarget();
        }
        audioTrack.stop();
        audioTrack.release();
        synchronized (this) {
            // Only a run to the end, or a seek past it, arrives here with the state still PLAYING;
            // pausePlay and reset have already changed it and skip this block.
            if (state == PLAYING) {
                // 播放到结尾：停下并回到开头
                state = FINISHED;
                position = 0;
                handler.obtainMessage(3, Integer.valueOf(2)).sendToTarget();
            }
        }
    }

    private static void putText(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        // Little-endian, low 16 bits first, e.g. 36036 (0x8CC4) becomes C4 8C 00 00.
        putShort(b, off, v & 0xffff);
        putShort(b, off + 2, v >>> 16);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >>> 8);
    }
}
