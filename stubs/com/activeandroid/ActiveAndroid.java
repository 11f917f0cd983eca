// Stand-in for ActiveAndroid's ActiveAndroid: not served by any registry; only the members this app calls.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Owns the one SQLite database behind every {@link Model}. Tables are created the first time a
 * model class is used (see {@link TableInfo}), so the helper itself creates nothing.
 */
public final class ActiveAndroid {
    private static final String TAG = "ActiveAndroid";
    private static final String DATABASE_NAME = "Application.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper databaseHelper;
    private static boolean loggingEnabled;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context, boolean loggingEnabled) {
        ActiveAndroid.loggingEnabled = loggingEnabled;
        databaseHelper = new DatabaseHelper(context.getApplicationContext());
    }

    public static void dispose() {
        synchronized (ActiveAndroid.class) {
            if (databaseHelper != null) {
                databaseHelper.close();
                databaseHelper = null;
            }
        }
        // Outside the lock: TableInfo takes its own lock first and then this one.
        TableInfo.clear();
    }

    static synchronized SQLiteDatabase getDatabase() {
        return databaseHelper.getWritableDatabase();
    }

    static void log(String sql) {
        if (loggingEnabled) {
            Log.v(TAG, sql);
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created per model class on first use, with CREATE TABLE IF NOT EXISTS.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // There is only one schema version.
        }
    }
}
