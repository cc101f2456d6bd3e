package com.sollerix.android.calendar365.calendar.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.preference.NotePreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes notes for the note screens and the sync. Lists and counts cover the current
 * account's notes and leave out those marked "d", which wait for the next sync to remove them.
 */
public class CalendarDataCleaner {
    private Context context;

    public CalendarDataCleaner(Context context) {
        this.context = context;
    }

    /** The current account's notes not marked deleted, in the order they were added. */
    public List<EventItem> getAllNotes() {
        return query(NoteOpenHelper.USER_ID + "=? AND " + NoteOpenHelper.SYNC_ACTION + " IS NOT ?",
                new String[] { String.valueOf(currentUserId()), "d" });
    }

    /** Unfinished notes (status 0). */
    public List<EventItem> getTodoNotes() {
        return getNotesByStatus(0);
    }

    /** Finished notes (status 1). */
    public List<EventItem> getFinishedNotes() {
        return getNotesByStatus(1);
    }

    private List<EventItem> getNotesByStatus(int status) {
        return query(NoteOpenHelper.USER_ID + "=? AND " + NoteOpenHelper.SYNC_ACTION + " IS NOT ? AND "
                        + NoteOpenHelper.STATUS + "=?",
                new String[] { String.valueOf(currentUserId()), "d", String.valueOf(status) });
    }

    /** The note with this id, or null when there is none. */
    public EventItem getNote(long id) {
        List<EventItem> items = query(NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(id));
        return items.size() > 0 ? items.get(0) : null;
    }

    /** The notes with these ids that exist, in the order of the ids. */
    public List<EventItem> getItemsByIds(List<Long> ids) {
        List<EventItem> items = new ArrayList<EventItem>();
        for (Long id : ids) {
            EventItem item = getNote(id);
            if (item != null)
                items.add(item);
        }
        return items;
    }

    /** Stores a new note and returns its row id; the item's own id is ignored. */
    public long insertNote(EventItem item) {
        return NoteOpenHelper.insert(context, toValues(item));
    }

    /** Writes every field of the item over the row with the item's id. */
    public void updateNote(EventItem item) {
        NoteOpenHelper.update(context, toValues(item), NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(item.getId()));
    }

    /** Marks the note "d": it leaves the lists now, and the row goes once the sync sends the delete. */
    public void delete(long id) {
        setSyncAction(id, "d");
    }

    /** Marks the note synced (action ""), after the server accepted it. */
    public void markSynced(long id) {
        setSyncAction(id, "");
    }

    /** Removes the row of a note whose delete the server accepted. */
    public void removeDeleted(long id) {
        NoteOpenHelper.delete(context, NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(id));
    }

    /** True while any note waits to sync, that is has action "n", "u" or "d". */
    public boolean hasChanges() {
        return query(NoteOpenHelper.SYNC_ACTION + " IN (?,?,?)", new String[] { "n", "u", "d" }).size() > 0;
    }

    /**
     * Unfinished notes to show today: starred ones while isHighPriorityShowToday, and ones with a
     * deadline before getDeadlineCalendar() while isNearlyDeadlineShowToday.
     */
    public int countTodayTodos() {
        NotePreferences notePref = new NotePreferences(context);
        Date deadline = getDeadlineCalendar().getTime();
        int count = 0;
        for (EventItem item : getTodoNotes()) {
            if ((notePref.isNearlyDeadlineShowToday() && item.getDeadline() != null
                    && item.getDeadline().getTime() != 0 && item.getDeadline().before(deadline))
                    || (notePref.isHighPriorityShowToday() && item.getStar() == 1))
                count++;
        }
        return count;
    }

    /** The start of today plus NotePreferences.getDeadlineShowDays days. */
    public Calendar getDeadlineCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, new NotePreferences(context).getDeadlineShowDays());
        return calendar;
    }

    private long currentUserId() {
        return new AccountControl(context).getAccount().getUserId();
    }

    private void setSyncAction(long id, String action) {
        ContentValues values = new ContentValues();
        values.put(NoteOpenHelper.SYNC_ACTION, action);
        NoteOpenHelper.update(context, values, NoteOpenHelper.ID + "=?", NoteOpenHelper.byId(id));
    }

    private List<EventItem> query(String selection, String[] selectionArgs) {
        return NoteOpenHelper.query(context, selection, selectionArgs, CalendarDataCleaner::fromCursor);
    }

    /** Times come back as Dates of their stored ms, so a missing one reads as new Date(0). */
    private static EventItem fromCursor(Cursor cursor) {
        EventItem item = new EventItem();
        item.setId(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.ID)));
        item.setContent(cursor.getString(cursor.getColumnIndexOrThrow(NoteOpenHelper.CONTENT)));
        item.setStar(cursor.getInt(cursor.getColumnIndexOrThrow(NoteOpenHelper.STAR)));
        item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(NoteOpenHelper.STATUS)));
        item.setDeadline(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.DEADLINE))));
        item.setFinishTime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.FINISH_TIME))));
        item.setUpdateTime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.UPDATE_TIME))));
        item.setUuid(cursor.getString(cursor.getColumnIndexOrThrow(NoteOpenHelper.UUID)));
        item.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow(NoteOpenHelper.USER_ID)));
        item.setSyncAction(cursor.getString(cursor.getColumnIndexOrThrow(NoteOpenHelper.SYNC_ACTION)));
        return item;
    }

    /** A null time is stored as 0. */
    private static ContentValues toValues(EventItem item) {
        ContentValues values = new ContentValues();
        values.put(NoteOpenHelper.CONTENT, item.getContent());
        values.put(NoteOpenHelper.STAR, item.getStar());
        values.put(NoteOpenHelper.STATUS, item.getStatus());
        values.put(NoteOpenHelper.DEADLINE, item.getDeadline() == null ? 0 : item.getDeadline().getTime());
        values.put(NoteOpenHelper.FINISH_TIME, item.getFinishTime() == null ? 0 : item.getFinishTime().getTime());
        values.put(NoteOpenHelper.UPDATE_TIME, item.getUpdateTime() == null ? 0 : item.getUpdateTime().getTime());
        values.put(NoteOpenHelper.UUID, item.getUuid());
        values.put(NoteOpenHelper.USER_ID, item.getUserId());
        values.put(NoteOpenHelper.SYNC_ACTION, item.getSyncAction());
        return values;
    }
}
