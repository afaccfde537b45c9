/*
 * Opens a hand-made database at version 6 holding one tblFavorited row, then points a DecoDbHelper
 * at that file and checks that getting a writable database leaves it at version 9 with every
 * expected table and the old row.
 */
package com.peldatia.android.linedeco.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.peldatia.android.linedeco.WithContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app's database: an install from an older version keeps its rows and gets the tables of version 9. */
@RunWith(RobolectricTestRunner.class)
public class DecoDbHelperTest extends WithContentServer {

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // Only tables whose names start with tbl, sorted, so sqlite_sequence, made by
        // AUTOINCREMENT, and other system tables stay out of the list; try-with-resources closes
        // the cursor.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name like 'tbl%' order by name", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    @Test
    public void anOlderDatabaseIsUpgradedByTheScriptsAndKeepsItsRows() {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("LineDecoDB-v6");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table tblFavorited (_id INTEGER PRIMARY KEY AUTOINCREMENT, decoType INT, decoSeq INT, decoDatetime INT, "
                + "decoVersion TEXT, decoFlag INT, extraText TEXT, extraInt INT, extraReal REAL, extraBlob BLOB)");
        old.execSQL("insert into tblFavorited (decoType, decoSeq) values (2, 301)");
        // With the version set to 6 the helper finds an existing database of that version, and the
        // asserts below expect it raised to 9.
        old.setVersion(6);
        // Closed so the helper opens the file afresh.
        old.close();

        // The app keeps its own database open: this install's database file stands beside it.
        SQLiteDatabase db = new DecoDbHelper(new ContextWrapper(app) {
            @Override
            public File getDatabasePath(String name) {
                // Every name the helper asks for resolves to the prepared file.
                return file;
            }
        }).getWritableDatabase();

        assertEquals(9, db.getVersion());
        List<String> tables = tables(db);
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("tblAppRecommend", "tblDownloaded", "tblFavorited",
                "tblIconuse", "tblItemShare", "tblSearch", "tblTagRank")));
        // One row with decoSeq 301 shows the upgrade kept the old data instead of dropping the
        // table.
        assertEquals(1, DatabaseUtils.longForQuery(db, "select count(*) from tblFavorited where decoSeq = 301", null));
        db.close();
    }
}
