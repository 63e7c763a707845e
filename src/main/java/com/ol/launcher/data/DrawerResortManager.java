/*
 * Keeps the drawer's custom app order in a SQLite table, one row per app with its name, flattened
 * component name and place. One instance per process, built on the application context, owns the
 * open helper. getSortApps reads every row back, while the two inserts and update write rows
 * through toValues.
 */
package com.ol.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom drawer order: one row per app with its place in the drawer, in a SQLite table.
 */
public class DrawerResortManager {
    private static final String TABLE = "sort_apps";
    private static final String ID = "_id";
    private static final String APP_NAME = "app_name";
    private static final String COMPONENT_NAME = "component_name";
    private static final String SORT_INDEX = "sort_index";

    private static DrawerResortManager instance;

    private final SQLiteOpenHelper helper;

    /** One app's row. */
    public static class SortApps {
        public int sId;
        public String sAppName;
        public String sComponentName;
        public int sIndex;
    }

    private DrawerResortManager(Context context) {
        helper = new SQLiteOpenHelper(context, "drawer_resort.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // ID is INTEGER PRIMARY KEY, so it is SQLite's rowid, and a row stored without one
                // gets the next free id.
                db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY, " + APP_NAME
                        + " TEXT, " + COMPONENT_NAME + " TEXT, " + SORT_INDEX + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DrawerResortManager getInstance(Context context) {
        if (instance == null) {
            instance = new DrawerResortManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<SortApps> getSortApps() {
        List<SortApps> list = new ArrayList<SortApps>();
        // No selection or order is given, so every row comes back in whatever order SQLite returns
        // it; the drawer order is held only in sIndex.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                SortApps apps = new SortApps();
                apps.sId = cursor.getInt(cursor.getColumnIndexOrThrow(ID));
                apps.sAppName = cursor.getString(cursor.getColumnIndexOrThrow(APP_NAME));
                apps.sComponentName = cursor.getString(cursor.getColumnIndexOrThrow(COMPONENT_NAME));
                apps.sIndex = cursor.getInt(cursor.getColumnIndexOrThrow(SORT_INDEX));
                list.add(apps);
            }
        } finally {
            // Closed in finally, so the cursor is released even when getColumnIndexOrThrow throws
            // for a missing column.
            cursor.close();
        }
        return list;
    }

    /** Stores the row under the given id; gives the row id, or -1 when it could not be stored. */
    public long insert(SortApps apps, int id) {
        ContentValues values = toValues(apps);
        // An id already in the table breaks the primary key, and SQLiteDatabase.insert then gives
        // -1 rather than replacing the row.
        values.put(ID, id);
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** Stores the row under a new id; gives the row id, or -1 when it could not be stored. */
    public long insert(SortApps apps) {
        return helper.getWritableDatabase().insert(TABLE, null, toValues(apps));
    }

    /** Rewrites the stored row of the app's component. */
    public int update(SortApps apps) {
        // Rows are matched by component name, not by id, and that column is not unique, so every
        // row with the name is rewritten; the count of changed rows is 0 when none has it.
        return helper.getWritableDatabase().update(TABLE, toValues(apps), COMPONENT_NAME + " = ?",
                new String[] {apps.sComponentName});
    }

    /**
     * ID is left out, so update never changes a row's id and the one-argument insert lets SQLite
     * choose it.
     */
    private static ContentValues toValues(SortApps apps) {
        ContentValues values = new ContentValues();
        values.put(APP_NAME, apps.sAppName);
        values.put(COMPONENT_NAME, apps.sComponentName);
        values.put(SORT_INDEX, apps.sIndex);
        return values;
    }
}
