// Stand-in for the SyncML client library's sync failure.
package com.funambol.syncml.spds;

public class SyncException extends Exception {
    public SyncException(String message) {
        super(message);
    }
}
