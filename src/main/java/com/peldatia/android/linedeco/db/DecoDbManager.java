/*
 * Keeps one process-wide connection behind static methods. setContext must come before the first
 * open, which builds the DecoDbHelper from that context and gets a writable database. The opened
 * flag makes repeated open or close calls no-ops, and getDatabase returns null until open has run.
 */
package com.peldatia.android.linedeco.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DecoDbManager {
    private static final DecoDbManager instance = new DecoDbManager();

    private Context context;
    private DecoDbHelper dbHelper;
    private SQLiteDatabase database;
    private boolean opened = false;

    private DecoDbManager() {
    }

    public static void setContext(Context context) {
        instance.context = context;
    }

    public static SQLiteDatabase getDatabase() {
        checkInitialized();
        return instance.database;
    }

    public static void open() {
        checkInitialized();

        if (!instance.opened) {
            if (instance.dbHelper == null) {
                instance.dbHelper = new DecoDbHelper(instance.context);
            }

            // After close the old object is still referenced but not open, so the next open asks
            // the helper for a new one.
            if (instance.database == null || !instance.database.isOpen()) {
                instance.database = instance.dbHelper.getWritableDatabase();
            }

            instance.opened = true;
        }
    }

    public static void close() {
        checkInitialized();

        if (instance.opened) {
            instance.database.close();
            instance.opened = false;
        }
    }

    static void checkInitialized() {
        if (!isInitialized()) {
        }
    }

    static boolean isInitialized() {
        return instance != null && instance.dbHelper != null;
    }
}
