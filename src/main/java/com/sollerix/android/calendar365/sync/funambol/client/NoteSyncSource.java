/*
 * Connects NoteProtoStore notes with the sync classes by converting each note to and from a k item
 * that holds the note's protobuf bytes under its decimal id. t, u, v and w fill the inherited
 * arrays d, e, f and g with id-only items, and a(k) later rebuilds a full item from such an id.
 * a(String), b(k) and c(k) delete, add and update notes and all return 200. q stores the
 * serialized configuration in syncPref after the superclass call.
 */
package com.sollerix.android.calendar365.sync.funambol.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.funambol.syncml.spds.i;
import com.funambol.syncml.spds.k;
import com.sollerix.android.calendar365.calendar.proto.NoteProto.ProtoNote;
import com.sollerix.android.calendar365.calendar.proto.NoteProtoStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

public class NoteSyncSource extends com.funambol.syncml.a.a {
    
    private Context context;
    
    public NoteSyncSource(i sourceConfig, Context context){
        super(sourceConfig);
        this.context = context;
    }

    /**
     * Parses item.h() as a ProtoNote. On any parse failure the exception is printed and null is
     * returned, and b and c then pass that result on to the store.
     */
    private ProtoNote fromSyncItem(k item) {
        byte[] value = item.h();
        ProtoNote note = null;
        try {
            note = ProtoNote.parseFrom(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return note;
    }

    private k toSyncItem(ProtoNote note) {
        k item = new k(Long.toString(note.getId()));
        String state = note.getState();
        // A null or empty state leaves item.a(char) uncalled; otherwise the first letter is
        // upper-cased, so state n gives 'N'.
        if (state != null && state.length() > 0) {
            item.a(state.toUpperCase().charAt(0));
        }
        item.b("text/protobuf");
        item.a(note.toByteArray());
        return item;
    }

    @Override
    public int a(String key) {
        NoteProtoStore noteStore =NoteProtoStore.getInstance();
        // key must be a decimal long; a non-numeric key makes parseLong throw
        // NumberFormatException out of this method.
        noteStore.deleteNote(context, Long.parseLong(key));
        return 200;
    }

    @Override
    public int b(k item) {
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        ProtoNote note = fromSyncItem(item);
        long newId = noteStore.addNote(context, note);
        // The store-assigned id is handed back to the item as a decimal string through item.a.
        item.a(Long.toString(newId));
        return 200;
    }

    @Override
    public void b(int mode) {
        super.b(mode);
    }

    @Override
    public int c(k item) {
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        ProtoNote note = fromSyncItem(item);
        // The update targets the id parsed from item.a(), not any id inside the parsed note.
        noteStore.updateNote(context, note, Long.parseLong(item.a()));
        return 200;
    }

    @Override
    protected k a(k item) {
        long id = Long.parseLong(item.a());
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        ProtoNote note = noteStore.getNote(context, id);
        // Only the id is read from the incoming item; the returned item is built fresh from the
        // stored note.
        return toSyncItem(note);
    }

    @Override
    protected void t() {
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        List<ProtoNote> notes = noteStore.getAllNotes(context);
        d = new k[notes.size()];
        for (int i = 0; i < notes.size(); i++) {
            ProtoNote note = notes.get(i);
            k item = new k(Long.toString(note.getId()));
            d[i] = item;
        }
    }

    @Override
    protected void u() {
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        // u, v and w differ only in the state code they pass (n, u, d) and the array they fill (e,
        // f, g); each also passes a.f() to the query.
        List<ProtoNote> notes = noteStore.getNotesByState(context, "n", a.f());
        e = new k[notes.size()];
        for (int i = 0; i < notes.size(); i++) {
            ProtoNote note = notes.get(i);
            k item = new k(Long.toString(note.getId()));
            e[i] = item;
        }
    }

    @Override
    protected void v() {
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        List<ProtoNote> notes = noteStore.getNotesByState(context, "u", a.f());
        f = new k[notes.size()];
        for (int i = 0; i < notes.size(); i++) {
            ProtoNote note = notes.get(i);
            k item = new k(Long.toString(note.getId()));
            f[i] = item;
        }
    }

    @Override
    protected void w() {
        NoteProtoStore noteStore = NoteProtoStore.getInstance();
        List<ProtoNote> notes = noteStore.getNotesByState(context, "d", a.f());
        g = new k[notes.size()];
        for (int i = 0; i < notes.size(); i++) {
            ProtoNote note = notes.get(i);
            k item = new k(Long.toString(note.getId()));
            g[i] = item;
        }
    }

    @Override
    public void q() {
        super.q();
        final String prefName = "syncPref";
        SharedPreferences.Editor syncSet = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();

        try {
            String key = "SOURCE_CONFIG" + 4;

            // Store the serialized source config in the sync preferences
            ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
            DataOutputStream dataStream = new DataOutputStream(baos);

            a.a(dataStream);
            // The bytes from a.a go through com.funambol.util.c.a and are stored under the key
            // SOURCE_CONFIG4. Any exception is printed, and if it occurs before commit nothing is
            // saved.
            String encoded = new String(com.funambol.util.c.a(baos.toByteArray()));
            syncSet.putString(key, encoded);
            syncSet.commit();
            dataStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
