package com.sollerix.android.calendar365.calendar.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Clears stored notes when an account logs out.
 */
public class CalendarDataStore {
    private Context context;

    public CalendarDataStore(Context context) {
        this.context = context;
    }

    /** Removes every note of every account. */
    public void deleteAll() {
        SQLiteDatabase db = new NoteOpenHelper(context).getWritableDatabase();
        try {
            db.delete(NoteOpenHelper.TABLE, null, null);
        } finally {
            db.close();
        }
    }

    /** Removes the notes of this user that have this sync action, e.g. the unsent new ones ("n"). */
    public void delete(String syncAction, long userId) {
        SQLiteDatabase db = new NoteOpenHelper(context).getWritableDatabase();
        try {
            db.delete(NoteOpenHelper.TABLE, NoteOpenHelper.SYNC_ACTION + "=? AND " + NoteOpenHelper.USER_ID + "=?",
                    new String[] { syncAction, String.valueOf(userId) });
        } finally {
            db.close();
        }
    }
}
