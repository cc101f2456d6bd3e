// Stand-in for the SyncML client library's item status (obfuscated as f): the server's answer to one item sent.
package com.funambol.syncml.spds;

public class f {
    private final String id;
    private final String command;
    private final int code;

    public f(String id, String command, int code) {
        this.id = id;
        this.command = command;
        this.code = code;
    }

    /** The item's key. */
    public String a() {
        return id;
    }

    /** "Add", "Replace" or "Delete". */
    public String b() {
        return command;
    }

    /** The status code; under 400 is success. */
    public int c() {
        return code;
    }
}
