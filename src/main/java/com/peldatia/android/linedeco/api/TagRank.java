/*
 * Scores tags locally in tblTagRank, one row per tagSeq holding a point total and a decoDatetime.
 * addTagRankPoint adds the weight of a user action, and updateTagRanks merges server counts. Both
 * first read the current score through getTagPoint, where -1 means no row, to choose between
 * insert and update. getTopTagSeqs and getTopTagsWithDate read the highest-scoring rows, and
 * deleteOldTagRanks keeps only the most recently touched rows.
 */
package com.peldatia.android.linedeco.api;

import android.content.ContentValues;
import android.database.Cursor;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseTag;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagRank extends DecoDao {
	private static final String TAG = TagRank.class.getSimpleName();
	/**
	 * Public and mutable. A favorite followed by its cancellation nets 5 + -5 = 0, and a download
	 * outweighs every other action at 7.
	 */
	public static final Map<TagAction, Integer> pointsByAction = new HashMap<TagAction, Integer>();

	static {
		pointsByAction.put(TagAction.VIEW, 1);
		pointsByAction.put(TagAction.FAVORITE, 5);
		pointsByAction.put(TagAction.CANCELFAVORITE, -5);
		pointsByAction.put(TagAction.SHARE, 5);
		pointsByAction.put(TagAction.DOWNLOAD, 7);
	}

	/**
	 * Row limit for getTopTagsWithDate; getTopTagSeqs uses its own fixed 10.
	 */
	private static int rankLimit = 10;
	/**
	 * Number of most recently touched rows that deleteOldTagRanks keeps.
	 */
	private static int maxRows = 100;
	/**
	 * Marker that getTagPoint returns when the tag has no row.
	 */
	private static int noRank = -1;
	private final boolean enabled;

	public TagRank() {
		this.enabled = false;
	}

	@Override
	protected String getTableName() {
		return "tblTagRank";
	}

	@Override
	protected String[] getColumns() {
		return null;
	}

	@Override
	protected int getTypeColumn() {
		return 1;
	}

	@Override
	protected int getBodyColumn() {
		return 3;
	}

	public List<Integer> getTopTagSeqs() {
		return queryTopTagSeqs(10);
	}

	/**
	 * Distinct query over tagSeq and tagPoint, highest points first, limited to topN. Only column
	 * 0, the tagSeq, is collected.
	 */
	private List<Integer> queryTopTagSeqs(int topN) {
		String[] columns = new String[] {"tagSeq", "tagPoint"};
		String limit = topN + "";
		String orderBy = DecoDbHelper.typedColumn("tagPoint", "DESC");
		Cursor c = LineDecoApplication.database.query(true, getTableName(), columns, null, null, null, null, orderBy, limit);

		List<Integer> list = new ArrayList<Integer>();
		while (c.moveToNext()) {
			list.add(c.getInt(0));
		}
		c.close();
		return list;
	}

	public ArrayList<Map<String, Object>> getTopTagsWithDate() {
		// The loop parses column 2, the stored decoDatetime text, and reads no later column.
		String[] columns = new String[] {"tagSeq", "tagPoint", "decoDatetime", "datetime(decoDatetime,'unixepoch')"};
		String limit = rankLimit + "";
		String orderBy = DecoDbHelper.typedColumn("tagPoint", "DESC");
		Cursor c = LineDecoApplication.database.query(true, getTableName(), columns, null, null, null, null, orderBy, limit);

		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			while (c.moveToNext()) {
				String dateStr = c.getString(2);
				// Expects text in the form yyyy-MM-dd HH:mm:ss, read in the device's default time
				// zone. Rows that don't parse, including a null value, are logged and skipped
				// without failing the whole list.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long time;
				try {
					time = format.parse(dateStr).getTime();
				} catch (Exception e) {
					AppLog.debug(TAG, "skip row with datetime:" + dateStr);
					continue;
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("tagSeq", c.getInt(0));
				// Points go under the key cnt, and the parsed time in milliseconds goes under
				// modifiedDatetime.
				map.put("cnt", c.getInt(1));
				map.put("modifiedDatetime", time);
				AppLog.debug(TAG, "seq:" + c.getInt(0));
				AppLog.debug(TAG, "cnt:" + c.getInt(1));
				AppLog.debug(TAG, "milliseconds:" + time);
				list.add(map);
			}
		} catch (Exception e) {
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * Returns the stored points, or -1 (noRank) when no row matches. It returns 0 if the cursor is
	 * null or the query throws.
	 */
	public int getTagPoint(int tagSeq) {
		int score = 0;

		String[] columns = new String[] {"tagPoint", "decoDatetime"};
		String where = DecoDbHelper.assignInt("tagSeq", tagSeq);

		try {

			Cursor c = LineDecoApplication.database.query(true, getTableName(), columns, where, null, null, null, null, null);
			if (c == null) {
				score = 0;
			} else {
				if (c.getCount() > 0) {
					// Only the first matching row's points are read.
					c.moveToNext();
					score = c.getInt(0);
					AppLog.debug(TAG, "datetime:" + c.getString(1));
				} else {
					score = noRank;
				}
				c.close();
			}
		} catch (Exception e) {

		}
		return score;
	}

	public int deleteOldTagRanks() {
		// Keeps the maxRows rows with the newest decoDatetime and deletes the rest. With 150 tags
		// and maxRows at 100, the 50 oldest go. Returns the number of rows deleted.
		String where = "tagSeq NOT IN (SELECT tagSeq FROM " + getTableName() + " ORDER BY decoDatetime DESC  LIMIT " + maxRows + ")";
		AppLog.debug(TAG, "deleteOldTagRank:" + where);
		return LineDecoApplication.database.delete(getTableName(), where, null);
	}

	public int deleteAllTagRanks() {
		// An empty where clause matches every row.
		String where = "";
		AppLog.debug(TAG, "deleteOldTagRank:" + where);
		return LineDecoApplication.database.delete(getTableName(), where, null);
	}

	/**
	 * With an existing row, adds the weight to the stored total and refreshes the time, so a
	 * stored 3 plus DOWNLOAD becomes 10. With no row, inserts the weight as the starting total.
	 */
	public void addTagRankPoint(TagAction action, int tagSeq) {
		// A null action finds no entry, and unboxing that null throws NullPointerException.
		int point = pointsByAction.get(action);
		int tagPoint = getTagPoint(tagSeq);

		if (tagPoint != noRank) {
			ContentValues cv = new ContentValues();
			cv.put("tagPoint", tagPoint + point);
			cv.put("decoDatetime", nowDateTime());
			LineDecoApplication.database.update(getTableName(), cv, DecoDbHelper.assignInt("tagSeq", tagSeq),
				null);
		} else {
			ContentValues cv = new ContentValues();
			cv.put("tagSeq", tagSeq);
			cv.put("tagPoint", point);
			cv.put("decoDatetime", nowDateTime());
			LineDecoApplication.database.insert(getTableName(), null, cv);
		}
		AppLog.debug(TAG, "After addTagRankPoint:" + getTagPoint(tagSeq));
	}

	/**
	 * Server counts merge differently from local actions. A new tag keeps the server's modified
	 * time, converted by formatDate. An existing tag adds the count to its stored total and takes
	 * the current time, so a stored 12 plus a server cnt of 4 becomes 16.
	 */
	public void updateTagRanks(List<BaseTag> tags) {
		for (BaseTag tag : tags) {
			int tagSeq = tag.getTagSeq();
			int tagCount = tag.getCnt();
			long updatedDate = tag.getModifiedDatetime();

			int tagPoint = getTagPoint(tagSeq);

			if (tagPoint == noRank) {
				ContentValues cv = new ContentValues();
				cv.put("tagSeq", tagSeq);
				cv.put("tagPoint", tagCount);
				cv.put("decoDatetime",
					formatDate(updatedDate));
				LineDecoApplication.database.insert(getTableName(), null, cv);
			} else {
				ContentValues cv = new ContentValues();
				cv.put("tagPoint", tag.getCnt() + tagPoint);
				cv.put("decoDatetime", nowDateTime());
				LineDecoApplication.database.update(getTableName(), cv, DecoDbHelper.assignInt("tagSeq", tagSeq),
					null);
			}
			// Re-reads the row only for the debug log, adding one query per tag.
			AppLog.debug(TAG, "After addTagRankPoint:" + getTagPoint(tagSeq));
		}
	}

	/**
	 * Static, so the limit applies to every TagRank instance.
	 */
	public static void setRankLimit(int rankLimit) {
		TagRank.rankLimit = rankLimit;
	}

	public static void setMaxRows(int maxRows) {
		TagRank.maxRows = maxRows;
	}
}
