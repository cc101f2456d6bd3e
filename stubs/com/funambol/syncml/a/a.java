// Stand-in for the SyncML client library's abstract sync source (obfuscated as com.funambol.syncml.a.a).
package com.funambol.syncml.a;

import com.funambol.syncml.spds.i;
import com.funambol.syncml.spds.k;

public abstract class a implements com.funambol.b.c.a {
    /** The source config. */
    protected i a;
    /** All items (t()), and the new (u()), updated (v()) and deleted (w()) ones, by key. */
    protected k[] d, e, f, g;

    public a(i config) {
        a = config;
    }

    /** Begins a sync in the given mode (200 two-way, 201 first sync); nothing to prepare here. */
    public void b(int mode) {
    }

    /** Deletes the item with this key; returns a status code. */
    public abstract int a(String key);

    /** Adds an item from the server and sets its new local key on it; returns a status code. */
    public abstract int b(k item);

    /** Replaces the item with this key by the server's; returns a status code. */
    public abstract int c(k item);

    /** The item with this key, with its content. */
    protected abstract k a(k item);

    protected abstract void t();

    protected abstract void u();

    protected abstract void v();

    protected abstract void w();

    /** Ends the sync. */
    public void q() {
    }

    /** The new, updated and deleted items, the first two with their content. */
    public k[][] changes() {
        u();
        v();
        w();
        for (k[] items : new k[][] { e, f })
            for (int n = 0; n < items.length; n++)
                items[n] = a(items[n]);
        return new k[][] { e, f, g };
    }
}
