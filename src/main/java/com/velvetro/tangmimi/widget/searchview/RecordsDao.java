package com.velvetro.tangmimi.widget.searchview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in an SQLite database of the given file name: one row per keyword with
 * the time it was last searched, newest first. Every change is reported to the NotifyDataChanged
 * listener.
 */
public class RecordsDao {

    private static final String TABLE = "records";

    private final SQLiteOpenHelper helper;
    private NotifyDataChanged notifyDataChanged;

    /** Told when the records change. */
    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    public RecordsDao(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    /** Adds a keyword, or moves an existing one to the front. */
    public void addRecords(String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        changed();
    }

    /** Up to number keywords, newest first. */
    public List<String> getRecordsByNumber(int number) {
        List<String> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, null, null,
                null, null, "time DESC, _id DESC", String.valueOf(number))) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    public void deleteRecord(String keyword) {
        helper.getWritableDatabase().delete(TABLE, "keyword = ?", new String[]{keyword});
        changed();
    }

    public void deleteUsernameAllRecords() {
        helper.getWritableDatabase().delete(TABLE, null, null);
        changed();
    }

    private void changed() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }
}
