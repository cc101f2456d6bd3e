// Stand-in for the SyncML client library's sync state holder (obfuscated as com.funambol.a.c):
// whether a sync runs, and whether another was asked for meanwhile.
package com.funambol.a;

public class c {
    private static final c instance = new c();
    private boolean running;
    private boolean pending;

    public static c a() {
        return instance;
    }

    /** Marks a sync as started; false when one already runs, and the request is then only recorded. */
    public synchronized boolean b() {
        if (running) {
            pending = true;
            return false;
        }
        running = true;
        return true;
    }

    /** Whether a sync was asked for while one ran; it tells so once. */
    public synchronized boolean c() {
        boolean asked = pending;
        pending = false;
        return asked;
    }

    /** Marks the running sync over. */
    public synchronized void d() {
        running = false;
    }
}
