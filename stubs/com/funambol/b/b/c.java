// Stand-in for the SyncML client library's sync listener (obfuscated as com.funambol.b.b.c).
package com.funambol.b.b;

import com.funambol.syncml.spds.SyncException;

import java.util.Vector;

public interface c {
    /** The sync ended, whatever its outcome. */
    void f();

    /** The sync was cancelled. */
    void a();

    /** The server refused the credentials. */
    void b();

    boolean a(Vector passwordRequiredForSources);

    void c();

    void d();

    void e();

    void a(com.funambol.b.c.a syncItem);

    void b(com.funambol.b.c.a syncItem);

    /** The source's sync failed. */
    void a(com.funambol.b.c.a source, SyncException e);

    boolean g();

    void a(Vector addedItems, boolean local);
}
