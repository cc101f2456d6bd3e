// Stand-in for the SyncML client library's source config (obfuscated as i): what a sync source keeps between
// syncs, written by a(DataOutputStream) and read back by the constructor.
package com.funambol.syncml.spds;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class i {
    private final long userId;
    /** This install's id at the sync server. */
    public String deviceId = UUID.randomUUID().toString();
    /** The server's anchor of the last sync; 0 before the first. */
    public long anchor;
    /** Local keys of the items the server added last time, by server id; the next sync tells the server. */
    public final Map<String, String> maps = new HashMap<String, String>();

    /**
     * The config of this user: what was stored (base64 of a(DataOutputStream)'s bytes) when it is this user's,
     * otherwise a new one, which makes a first sync.
     */
    public i(long userId, String stored) {
        this.userId = userId;
        if (stored == null)
            return;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
            if (in.readLong() != userId)
                return;
            deviceId = in.readUTF();
            anchor = in.readLong();
            for (int n = in.readInt(); n > 0; n--)
                maps.put(in.readUTF(), in.readUTF());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The account's user id. */
    public long f() {
        return userId;
    }

    public void a(DataOutputStream out) throws IOException {
        out.writeLong(userId);
        out.writeUTF(deviceId);
        out.writeLong(anchor);
        out.writeInt(maps.size());
        for (Map.Entry<String, String> map : maps.entrySet()) {
            out.writeUTF(map.getKey());
            out.writeUTF(map.getValue());
        }
    }
}
