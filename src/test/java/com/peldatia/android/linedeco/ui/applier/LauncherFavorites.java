/*
 * A content provider that answers every query, whatever its uri, projection, selection or sort
 * order, with the same two home screen rows; inserts, updates and deletes change nothing and
 * report no rows. rows() builds a new cursor on each call, so each caller reads its own copy from
 * the first row.
 */
package com.peldatia.android.linedeco.ui.applier;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * A launcher's favorites table, as content://<launcher>.settings/favorites answers it: one row per
 * home screen item, with the columns the app reads.
 */
public class LauncherFavorites extends ContentProvider {

    /**
     * The order of these names is the order of the values in each addRow array, and
     * MatrixCursor.addRow throws when an array's length differs from this count of nine.
     */
    static final String[] COLUMNS = {"_id", "container", "intent", "itemType", "title", "screen", "cellX", "cellY", "icon"};

    static final MatrixCursor rows() {
        MatrixCursor rows = new MatrixCursor(COLUMNS);
        // Values in column order: _id 1, container -100, the launch intent, itemType 0, title,
        // screen 0, cellX 1, cellY 0 and no icon.
        rows.addRow(new Object[]{1, -100, "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;"
                + "component=com.android.camera2/com.android.camera2.CameraActivity;end", 0, "Camera", 0, 1, 0, null});
        // Same screen and cellY as the first row, one cell to its right at cellX 2.
        rows.addRow(new Object[]{2, -100, "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;"
                + "component=com.android.email/com.android.email.MailActivity;end", 0, "Mail", 0, 2, 0, null});
        return rows;
    }

    @Override public boolean onCreate() { return true; }
    /**
     * The projection is ignored, so a caller always gets all nine columns.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return rows(); }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
