/*
 * Keeps the search keywords a user has entered in the tblSearch table, each stamped with the time
 * it was last used. addKeyword cleans the keyword, then either refreshes the timestamp of an
 * existing row or inserts a new one, trimming the oldest rows first once 100 are stored.
 * getRecentKeywords returns up to 10 keywords, newest first. All reads and writes go through the
 * application-wide database.
 */
package com.peldatia.android.linedeco.api;

import android.content.ContentValues;
import android.database.Cursor;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchHistory extends DecoDao {

	/**
	 * Both column indexes are fixed at 0.
	 */
	@Override
	protected int getTypeColumn() {
		return 0;
	}

	@Override
	protected int getBodyColumn() {
		return 0;
	}

	public boolean addKeyword(String keyword) {
		if (StringUtils.isEmpty(keyword)) {
			return false;
		}

		// Strips surrounding whitespace and every double quote, so ' "red" ' becomes red. A
		// keyword made only of quotes or spaces is rejected just below.
		keyword = keyword.trim().replaceAll("[\"]", "");

		if(StringUtils.isEmpty(keyword)){
			return false;
		}

		ContentValues cv = new ContentValues();
		cv.put("keyword", keyword);
		cv.put("registerTime", System.currentTimeMillis());

		boolean result;

		// Re-adding a stored keyword only updates its registerTime, so it moves to the top of the
		// recent list instead of being duplicated.
		if (hasKeyword(keyword)) {
			int rowsAffected = LineDecoApplication.database.update(getTableName(), cv, buildKeywordWhere(keyword), null);
			result = rowsAffected > 0;
		} else {
			// Only new keywords can grow the table, so the size limit is checked here. With 100
			// rows stored, trimOldest removes 100 - 100 + 1 = 1 row before the insert.
			if (isFull()) {
				trimOldest();
			}
			long newId = LineDecoApplication.database.insert(getTableName(), null, cv);
			result = newId != -1;
		}

		return result;
	}

	public boolean removeKeyword(String keyword) {
		if (StringUtils.isEmpty(keyword)) {
			return false;
		}

		// Matches on the trimmed argument; returns false when no row was deleted.
		String where = DecoDbHelper.assignString("keyword", keyword.trim());
		int rowsAffected = LineDecoApplication.database.delete(getTableName(), where, null);

		return rowsAffected > 0;
	}

	public List<String> getRecentKeywords() {
		// Distinct query ordered by registerTime descending, with no SQL limit; the loop below
		// stops at 10.
		Cursor c = LineDecoApplication.database.query(true,
			getTableName(),
			new String[] {"keyword"},
			null,
			null,
			null,
			null,
			DecoDbHelper.typedColumn("registerTime", "DESC"),
			null);

		List<String> list = new ArrayList<String>();
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				String keyword = c.getString(c.getColumnIndex("keyword"));
				list.add(keyword);

				if (list.size() >= 10) {
					break;
				}
			}
		}
		c.close();

		return list;
	}

	private boolean hasKeyword(String keyword) {
		Cursor c = LineDecoApplication.database.query(true,
			getTableName(),
			new String[] {"keyword"},
			buildKeywordWhere(keyword),
			null,
			null,
			null,
			null,
			null);

		boolean hasKeyword = c.getCount() > 0;
		c.close();

		return hasKeyword;
	}

	private boolean isFull() {
		return countAll() >= 100;
	}

	/**
	 * 가장 오래된 키워드를 삭제한다.
	 *
	 * @return 항상 true
	 */
	private boolean trimOldest() {
		// Deletes enough of the oldest rows to leave room for one insert. With 105 rows stored,
		// 105 - 100 + 1 = 6 rows go.
		int rowsToDelete = countAll() - 100 + 1;
		if (rowsToDelete > 0) {
			// Selects only ids, oldest registerTime first, limited to the computed count, then
			// deletes each row by id.
			Cursor c = LineDecoApplication.database.query(true,
				getTableName(),
				new String[] {"_id"},
				"",
				null,
				null,
				null,
				DecoDbHelper.typedColumn("registerTime", "ASC"),
				String.valueOf(rowsToDelete));

			if (c.getCount() > 0) {
				int idCol = c.getColumnIndex("_id");
				while (c.moveToNext()) {
					deleteById(c.getInt(idCol));
				}
			}
			c.close();
		}
		return true;
	}

	/**
	 * Returns true only when a row with this _id was removed.
	 */
	public boolean deleteById(int id) {
		int rowsAffected = LineDecoApplication.database.delete(getTableName(),
			DecoDbHelper.assignString("_id", String.valueOf(id)),
			null);

		return rowsAffected > 0;
	}

	@Override
	protected String getTableName() {
		return "tblSearch";
	}

	@Override
	protected String[] getColumns() {
		return DecoDbHelper.searchColumns;
	}
	/**
	 * Doubles each single quote so the literal stays intact: O'Neil becomes keyword='O''Neil'.
	 */
	private String buildKeywordWhere(String keyword) {
		// single-quoted literal, so a keyword equal to a column name is not read as that column
		return String.format(Locale.US, "%s='%s'", "keyword", keyword.replace("'", "''"));
	}
}
