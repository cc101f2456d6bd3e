// Stand-in for the SyncML client library's sync item (obfuscated as k).
package com.funambol.syncml.spds;

public class k {
    private String key;
    private char state;
    private String type;
    private byte[] content;

    public k(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }

    public void a(String key) {
        this.key = key;
    }

    /** The item's state, e.g. 'N', 'U' or 'D'. */
    public void a(char state) {
        this.state = state;
    }

    /** The content's mime type. */
    public void b(String type) {
        this.type = type;
    }

    public byte[] h() {
        return content;
    }

    public void a(byte[] content) {
        this.content = content;
    }
}
