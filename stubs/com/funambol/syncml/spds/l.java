// Stand-in for the SyncML client library's sync status listener (obfuscated as l): progress of a source's sync.
package com.funambol.syncml.spds;

public interface l {
    /** The sync starts. */
    void a();

    /** The source with this id starts syncing. */
    void b(int sourceId);

    /** The source with this id is done. */
    void a(int sourceId);

    boolean a(int ruleMode, com.funambol.syncml.b.e suggestedRule);

    void b();

    void c();

    void d();

    void e();

    void f();

    void g();

    /** The number of items the server sends. */
    void c(int totalItems);

    /** The numbers of items sent as added, updated and removed. */
    void a(int addedItems, int updatedItems, int removedItems);

    /** The server's status for an added or replaced item sent. */
    void a(String type, String key, int status);

    void b(String type, String key, int status);

    void c(String type, String key, int status);

    /** The server's status for a deleted item sent. */
    void d(String type, String key, int status);

    void e(String type, String key, int status);

    void f(String type, String key, int status);

    /** The server's statuses of the items sent. */
    void a(p status);

    void a(String type, int total);

    /** An item the server added was stored. */
    void b(Object item);

    /** An item the server replaced or deleted was applied. */
    void a(Object item);

    void c(Object item);

    void a(Object item_old, Object item_new);
}
