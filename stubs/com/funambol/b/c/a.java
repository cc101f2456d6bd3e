// Stand-in for the SyncML client library's sync source type (obfuscated as com.funambol.b.c.a), as sync listeners see it.
package com.funambol.b.c;

public interface a {
}
