package com.sollerix.android.calendar365.calendar.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Opens the notes database: one table, one row per note. Times are stored as ms, 0 for none.
 */
public class NoteOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "notes.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE = "notes";
    public static final String ID = "_id";
    public static final String CONTENT = "content";
    public static final String STAR = "star";
    public static final String STATUS = "status";
    public static final String DEADLINE = "deadline";
    public static final String FINISH_TIME = "finish_time";
    public static final String UPDATE_TIME = "update_time";
    public static final String UUID = "uuid";
    public static final String USER_ID = "user_id";
    /** "n" new, "u" updated, "d" deleted, "" synced. */
    public static final String SYNC_ACTION = "sync_action";

    public NoteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /** IF NOT EXISTS: the sync thread and the screens may open the new database at the same time. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CONTENT + " TEXT, "
                + STAR + " INTEGER NOT NULL DEFAULT 0, "
                + STATUS + " INTEGER NOT NULL DEFAULT 0, "
                + DEADLINE + " INTEGER NOT NULL DEFAULT 0, "
                + FINISH_TIME + " INTEGER NOT NULL DEFAULT 0, "
                + UPDATE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                + UUID + " TEXT, "
                + USER_ID + " INTEGER NOT NULL DEFAULT 0, "
                + SYNC_ACTION + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The selection of the row with this id. */
    public static String[] byId(long id) {
        return new String[] { String.valueOf(id) };
    }

    /** Each operation below opens the database, does its work and closes it. */
    public static long insert(Context context, ContentValues values) {
        SQLiteDatabase db = new NoteOpenHelper(context).getWritableDatabase();
        try {
            return db.insert(TABLE, null, values);
        } finally {
            db.close();
        }
    }

    public static void update(Context context, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = new NoteOpenHelper(context).getWritableDatabase();
        try {
            db.update(TABLE, values, selection, selectionArgs);
        } finally {
            db.close();
        }
    }

    public static void delete(Context context, String selection, String[] selectionArgs) {
        SQLiteDatabase db = new NoteOpenHelper(context).getWritableDatabase();
        try {
            db.delete(TABLE, selection, selectionArgs);
        } finally {
            db.close();
        }
    }

    /** The selected rows, in the order they were added, each read by row. */
    public static <T> List<T> query(Context context, String selection, String[] selectionArgs,
            Function<Cursor, T> row) {
        List<T> items = new ArrayList<T>();
        SQLiteDatabase db = new NoteOpenHelper(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE, null, selection, selectionArgs, null, null, ID);
            while (cursor.moveToNext())
                items.add(row.apply(cursor));
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return items;
    }
}
