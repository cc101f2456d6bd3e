// Stand-in for the SyncML client library's sync rule (obfuscated as com.funambol.syncml.b.e), a parameter only.
package com.funambol.syncml.b;

public class e {
}
