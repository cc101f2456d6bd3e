// Stand-in for the SyncML client library's status report (obfuscated as p): the server's statuses of a sync.
package com.funambol.syncml.spds;

import java.util.Enumeration;
import java.util.Vector;

public class p {
    private final Vector<f> statuses;

    public p(Vector<f> statuses) {
        this.statuses = statuses;
    }

    /** The statuses (f), in the order the items were sent. */
    public Enumeration h() {
        return statuses.elements();
    }

    /** The same statuses, enumerated again. */
    public Enumeration g() {
        return statuses.elements();
    }
}
