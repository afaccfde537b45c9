/*
 * Defines the SQLite schema of seven tables and keeps it current. The DDL strings are built when
 * the helper is constructed, using the column builders. onCreate runs them in a fixed order on a
 * new database, and onUpgrade replays one asset script per version step. The Context is kept only
 * to open those scripts. The public column arrays and static fragment helpers let callers build
 * queries as plain text against the same column names.
 */
package com.peldatia.android.linedeco.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DecoDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBHelper";
    public static final String DB_NAME = "LineDecoDB";
    /** database version */
    public static final int DB_VERSION = 9;

    /**
     * These names are used both by the DDL below and by the projection arrays, so renaming one
     * changes both the schema created for new installs and the queries built from the arrays.
     */
    public static final String COL_ID = "_id";
    public static final String COL_DECO_SEQ = "decoSeq";
    private static final String COL_DECO_TYPE = "decoType";
    private static final String COL_DECO_DATETIME = "decoDatetime";
    public static final String COL_DECO_VERSION = "decoVersion";
    public static final String COL_DECO_FLAG = "decoFlag";
    public static final String COL_DECO_BODY = "decoBody";
    private static final String COL_EXTRA_TEXT = "extraText";
    private static final String COL_EXTRA_INT = "extraInt";
    private static final String COL_EXTRA_REAL = "extraReal";
    private static final String COL_EXTRA_BLOB = "extraBlob";


    public static final String[] downloadColumns = new String[] { COL_ID, COL_DECO_TYPE, COL_DECO_SEQ, COL_DECO_BODY,
            "filepath" };

    public static final String[] itemShareColumns = new String[]{ COL_ID, COL_DECO_TYPE, COL_DECO_SEQ, "uId"};

    public static final String[] iconUseColumns = new String[]{ COL_ID, COL_DECO_TYPE, COL_DECO_SEQ, COL_DECO_BODY, "decoPackage" };
    public static final String[] searchColumns = new String[] { COL_ID, "keyword", COL_DECO_TYPE, "registerTime" };

    public static final String[] appRecommendColumns = new String[]{ "packageName", "campaignType", "baseCampaign",
            "themeSeq", "themeTitle", "themeIconUrl", "clickTime", "executeTime", "limitedTime" };

    /**
     * Each columnDef adds "name TYPE," and the final buildColumn(..., true) adds "name TYPE);".
     * For example, columnDef(COL_DECO_TYPE, "INT") gives "decoType INT," and the last part gives
     * "extraBlob BLOB);". Exactly one part per table must pass true, and it must be the last.
     */
    private final String favoritedTableSql = "create table tblFavorited (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + columnDef(COL_DECO_TYPE, "INT") + columnDef(COL_DECO_SEQ, "INT") + columnDef(COL_DECO_DATETIME, "INT")
            + columnDef(COL_DECO_VERSION, "TEXT") + columnDef(COL_DECO_FLAG, "INT") + columnDef(COL_EXTRA_TEXT, "TEXT")
            + columnDef(COL_EXTRA_INT, "INT") + columnDef(COL_EXTRA_REAL, "REAL")
            + buildColumn(COL_EXTRA_BLOB, "BLOB", true);
    private final String downloadedTableSql = "create table tblDownloaded (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + columnDef(COL_DECO_TYPE, "INT") + columnDef(COL_DECO_SEQ, "INT") + columnDef("filepath", "TEXT")
            + columnDef(COL_DECO_BODY, "TEXT") + columnDef(COL_DECO_DATETIME, "INT")
            + columnDef(COL_DECO_VERSION, "TEXT") + columnDef(COL_DECO_FLAG, "INT") + columnDef(COL_EXTRA_TEXT, "TEXT")
            + columnDef(COL_EXTRA_INT, "INT") + columnDef(COL_EXTRA_REAL, "REAL")
            + buildColumn(COL_EXTRA_BLOB, "BLOB", true);
    private final String iconUseTableSql = "create table tblIconuse (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + columnDef(COL_DECO_TYPE, "INT") + columnDef(COL_DECO_SEQ,"INT") + columnDef("decoPackage", "TEXT")
            + columnDef("iconName", "TEXT") + columnDef(COL_DECO_BODY, "TEXT") + columnDef(COL_DECO_DATETIME, "INT")
            + columnDef(COL_DECO_VERSION, "TEXT") + columnDef(COL_DECO_FLAG, "INT") + columnDef(COL_EXTRA_TEXT, "TEXT")
            + columnDef(COL_EXTRA_INT, "INT") + columnDef(COL_EXTRA_REAL, "REAL")
            + buildColumn(COL_EXTRA_BLOB, "BLOB", true);
    private final String itemShareTableSql = "create table tblItemShare (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + columnDef(COL_DECO_TYPE, "INT") + columnDef(COL_DECO_SEQ,"INT") + columnDef("uId", "TEXT")
            + buildColumn(COL_DECO_DATETIME, "INT", true);
    /**
     * tagSeq is the key instead of _id, and decoDatetime gets " DEFAULT CURRENT_TIMESTAMP", so
     * rows inserted without that column take SQLite's current UTC time as text.
     */
    private final String tagRankTableSql = "create table tblTagRank (tagSeq INTEGER PRIMARY KEY AUTOINCREMENT, "
            + columnDef(COL_DECO_TYPE, "INT") + columnDef("tagPoint", "INT")
            + buildColumnWithDefault(COL_DECO_DATETIME, "DATETIME", "CURRENT_TIMESTAMP", true);
    private final String searchTableSql = "create table tblSearch (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + columnDef("keyword", "TEXT") + columnDef(COL_DECO_TYPE, "INT")  + buildColumn("registerTime", "INT", true);
    /**
     * packageName is the primary key, so the table holds at most one row per package name.
     */
    private final String appRecommendTableSql = "create table tblAppRecommend ( packageName TEXT PRIMARY KEY, "
            + columnDef("campaignType", "TEXT") + columnDef("baseCampaign", "TEXT") + columnDef("themeSeq", "INT")
            + columnDef("themeTitle", "TEXT") + columnDef("themeIconUrl", "TEXT") + columnDef("clickTime", "LONG")
            + columnDef("executeTime", "LONG") + buildColumn("limitedTime", "LONG", true);

    private Context context;

    /**
     * The Constructor.
     *
     * @param context
     *            the context
     */
    public DecoDbHelper(Context context) {
        // Passing DB_VERSION makes SQLiteOpenHelper call onCreate for a new file, or onUpgrade
        // when the stored version is lower, the first time a database is requested.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * If any execSQL throws, the remaining tables are skipped and the exception is dropped, so
     * onCreate still returns normally. A database that is not open returns at once with no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            if (!db.isOpen())
                return;

            AppLog.debug(TAG, "SQL_FAVORITE_TABLE_CREATE");
            db.execSQL(favoritedTableSql);

            AppLog.debug(TAG, "SQL_DOWNLOAD_TABLE_CREATE");
            db.execSQL(downloadedTableSql);

            AppLog.debug(TAG, "SQL_ICONUSE_TABLE_CREATE");
            db.execSQL(iconUseTableSql);

            AppLog.debug(TAG, "SQL_ITEMSHARE_TABLE_CREATE");
            db.execSQL(itemShareTableSql);

            AppLog.debug(TAG, "SQL_TAGRANK_TABLE_CREATE");
            db.execSQL(tagRankTableSql);

            AppLog.debug(TAG, "SQL_SEARCH_TABLE_CREATE");
            db.execSQL(searchTableSql);

            AppLog.debug(TAG, "SQL_APP_RECOMMEND_TABLE_CREATE");
            db.execSQL(appRecommendTableSql);

        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Loads the asset upgrade_db/upgrade_db_N.txt for each N from oldVersion + 1 to newVersion, so
     * going from 7 to 9 runs upgrade_db_8.txt and then upgrade_db_9.txt. An unreadable script
     * throws a RuntimeException. SQLiteOpenHelper then rolls back its upgrade transaction and lets
     * the exception out of getWritableDatabase, so the stored version stays old.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            String filename = "upgrade_db/upgrade_db_" + i + ".txt";

            if (AppLog.isVerbose()) {
                AppLog.debug(TAG, "Start upgrading to version " + i + " with filename");
            }

            boolean successful = executeUpgradeScript(db, filename);

            if (!successful) {
                throw new RuntimeException("Database Upgrade Fail");
            }

            if (AppLog.isVerbose()) {
                AppLog.debug(TAG, "End upgrading to version " + i);
            }
        }
    }

    /**
     * Execute upgrade script from the file.
     *
     * @param db        SQLiteDatabase
     * @param filename  name of file
     * @return true if the file could be read; failing statements are only logged
     */
    private boolean executeUpgradeScript(SQLiteDatabase db, String filename) {
        // false comes only from an exception raised while opening or reading the asset, such as a
        // missing file. The stream is closed in every case.
        boolean success = false;
        BufferedInputStream is = null;

        try {
            is = new BufferedInputStream(context.getAssets().open(filename));

            String sql = readStream(is);

            // An empty script runs nothing but still counts as success.
            if (StringUtils.isNotEmpty(sql)) {
                // a statement ends with a semicolon at the end of a line
                String[] statements = sql.split(";(\\s)*[\n\r]");

                // "CREATE A;\nCREATE B;\n" splits into "CREATE A" and "CREATE B", because
                // String.split drops trailing empty pieces. A semicolon not followed by optional
                // whitespace and a line break does not split. A final statement with no line break
                // after it keeps its semicolon.
                for (String statement : statements) {
                    // The per-statement try lets the rest of the script run after one statement
                    // fails.
                    try {
                        AppLog.debug(TAG, statement);
                        db.execSQL(statement);

                    } catch (Throwable t) {
                        AppLog.error(TAG, "Error occured with " + statement);
                    }
                }
            }

            success = true;

        } catch (IOException e) {
            AppLog.debug(TAG, "Error occured with " + filename, e);

        } catch (Exception e) {
            AppLog.error(TAG, "Error occured with " + e.getMessage());

        } finally {
            CollectionUtils.closeQuietly(is);
        }

        return success;
    }

    /**
     * Read stream and get as String.
     *
     * @param is
     *            the is
     * @return the string
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    private String readStream(BufferedInputStream is) throws IOException {
        // Reads in 256-byte chunks until read returns -1, then decodes the whole buffer once with
        // the platform default charset. A multi-byte character split across two chunks therefore
        // still decodes intact.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int l;

        while ((l = is.read(buffer)) != -1) {
            bo.write(buffer, 0, l);
        }

        return bo.toString();
    }

    /**
     * Column def string formatter.
     *
     * @param columnName
     *            the column name
     * @param type
     *            the type
     * @return the string
     */
    private static String columnDef(String columnName, String type) {
        return buildColumn(columnName, type, false);
    }

    /**
     * Column def string formatter.
     *
     * @param columnName
     *            the column name
     * @param type
     *            the type
     * @param isLast
     *            if we have next definition, then false
     * @return the string
     */
    private static String buildColumn(String columnName, String type, boolean isLast) {
        return buildColumnWithDefault(columnName, type, null, isLast);
    }

    /**
     * A null or empty default adds nothing; otherwise " DEFAULT x" follows the type as raw SQL, so
     * a text default needs its own quotes. For example, ("decoDatetime", "DATETIME",
     * "CURRENT_TIMESTAMP", true) gives "decoDatetime DATETIME DEFAULT CURRENT_TIMESTAMP);".
     */
    private static String buildColumnWithDefault(String columnName, String type, String defaultValue, boolean isLast) {
        String defaultValueSql = "";
        if (!TextUtils.isEmpty(defaultValue)) {
            defaultValueSql = " DEFAULT " + defaultValue;
        }

        return isLast ? columnName + " " + type + defaultValueSql + ");" : columnName + " " + type + defaultValueSql + ",";
    }

    /**
     * Gives "name type" with no separator, unlike columnDef.
     */
    public static String typedColumn(String columnName, String type) {
        return columnName + " " + type;
    }

    /**
     * assignInt("decoSeq", 5) gives "decoSeq = 5 "; the trailing space lets more SQL follow
     * directly.
     */
    public static String assignInt(String key, int value) {
        return key + " = " + value + " ";
    }

    /**
     * The value is wrapped in double quotes. A null value becomes the text null inside them,
     * giving key = "null" rather than a NULL test. For example, a"b gives key = "a""b".
     */
    public static String assignString(String key, String value) {
        // double the quotes so the value cannot close the quoted literal
        String escaped = value == null ? null : value.replace("\"", "\"\"");
        return key + " = \"" + escaped + "\" ";
    }

    /**
     * Builds the " offset , count" part of a SQLite LIMIT, counting pages from 1. Page 3 with 20
     * per page gives (3 - 1) * 20 = 40, so " 40 , 20". Page 0 gives offset 0, and a negative page
     * gives pageNo * numPerPage.
     */
    public static String pageOffsetLimit(int pageNo, int numPerPage) {
        final int offset = pageNo > 0 ? ((pageNo - 1) * numPerPage) : (pageNo * numPerPage);
        return " " + offset + " , " + numPerPage;
    }

    /**
     * No parentheses are added, so an operand containing "or" binds by SQL precedence unless the
     * caller wraps it.
     */
    public static String andCondition(String lCondition, String rCondition) {
        return lCondition + " and " + rCondition;
    }
}
