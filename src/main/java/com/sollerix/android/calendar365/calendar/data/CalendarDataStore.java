package com.sollerix.android.calendar365.calendar.data;

import android.content.Context;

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
        NoteOpenHelper.delete(context, null, null);
    }

    /** Removes the notes of this user whose sync action is not this one, e.g. keeps the unsent new ones ("n"). */
    public void delete(String syncAction, long userId) {
        NoteOpenHelper.delete(context, NoteOpenHelper.SYNC_ACTION + " IS NOT ? AND " + NoteOpenHelper.USER_ID + "=?",
                new String[] { syncAction, String.valueOf(userId) });
    }
}
