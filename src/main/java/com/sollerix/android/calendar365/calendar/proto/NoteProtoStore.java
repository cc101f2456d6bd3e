package com.sollerix.android.calendar365.calendar.proto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sollerix.android.calendar365.calendar.data.NoteOpenHelper;
import com.sollerix.android.calendar365.calendar.proto.NoteProto.ProtoNote;

import java.util.List;

/**
 * The notes table as ProtoNote messages, for the sync source. Each message's state is the row's
 * sync action; notes written here come from the server and are stored as synced ("").
 */
public class NoteProtoStore {
    private static final NoteProtoStore instance = new NoteProtoStore();

    private NoteProtoStore() {
    }

    public static NoteProtoStore getInstance() {
        return instance;
    }

    /** Every stored note, of any account and any state. */
    public List<ProtoNote> getAllNotes(Context context) {
        return query(context, null, null);
    }

    /** The notes of this owner (user id) whose sync action is state. */
    public List<ProtoNote> getNotesByState(Context context, String state, long owner) {
        return query(context, NoteOpenHelper.SYNC_ACTION + "=? AND " + NoteOpenHelper.USER_ID + "=?",
                new String[] { state, String.valueOf(owner) });
    }

    /** The note with this id, or null when there is none. */
    public ProtoNote getNote(Context context, long id) {
        List<ProtoNote> notes = query(context, NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(id));
        return notes.size() > 0 ? notes.get(0) : null;
    }

    /** Stores a note from the server as synced and returns its new row id; the note's id is ignored. */
    public long addNote(Context context, ProtoNote note) {
        return NoteOpenHelper.insert(context, toValues(note));
    }

    /** Writes a note from the server over the row with this id, as synced. */
    public void updateNote(Context context, ProtoNote note, long id) {
        NoteOpenHelper.update(context, toValues(note), NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(id));
    }

    /** Removes the row with this id. */
    public void deleteNote(Context context, long id) {
        NoteOpenHelper.delete(context, NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(id));
    }

    private List<ProtoNote> query(Context context, String selection, String[] selectionArgs) {
        return NoteOpenHelper.query(context, selection, selectionArgs, NoteProtoStore::fromCursor);
    }

    /** A null text column is given as "", since message fields take no null. */
    private static ProtoNote fromCursor(Cursor cursor) {
        return ProtoNote.newBuilder()
                .setId(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.ID)))
                .setContent(text(cursor, NoteOpenHelper.CONTENT))
                .setStar(cursor.getInt(cursor.getColumnIndexOrThrow(NoteOpenHelper.STAR)))
                .setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NoteOpenHelper.STATUS)))
                .setDeadline(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.DEADLINE)))
                .setFinishTime(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.FINISH_TIME)))
                .setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.UPDATE_TIME)))
                .setUuid(text(cursor, NoteOpenHelper.UUID))
                .setUserId(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.USER_ID)))
                .setState(text(cursor, NoteOpenHelper.SYNC_ACTION))
                .build();
    }

    private static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    private static ContentValues toValues(ProtoNote note) {
        ContentValues values = new ContentValues();
        values.put(NoteOpenHelper.CONTENT, note.getContent());
        values.put(NoteOpenHelper.STAR, note.getStar());
        values.put(NoteOpenHelper.STATUS, note.getStatus());
        values.put(NoteOpenHelper.DEADLINE, note.getDeadline());
        values.put(NoteOpenHelper.FINISH_TIME, note.getFinishTime());
        values.put(NoteOpenHelper.UPDATE_TIME, note.getUpdateTime());
        values.put(NoteOpenHelper.UUID, note.getUuid());
        values.put(NoteOpenHelper.USER_ID, note.getUserId());
        values.put(NoteOpenHelper.SYNC_ACTION, "");
        return values;
    }
}
