/*
 * Base for data access objects over local SQLite tables that store deco items as rows with a type
 * number, a seq and, in some tables, a JSON body. Subclasses supply the table name, the columns
 * and the cursor indexes of the type and body columns. The shared methods build WHERE clauses with
 * DecoDbHelper and run DISTINCT queries on the application database, ordered by _id descending.
 * Rows are turned back into beans with DecoUtils. fetchDecos is the main read path: it picks
 * per-type page queries and wraps the results in list beans with a has-more flag derived from row
 * counts. Inserts, deletes and existence checks match rows on type number and seq.
 */
package com.peldatia.android.linedeco.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** 
 * <p>
 * Local Database에 관련된 Bean Object에 대해 관리하는 Abstract Class
 * </p>
 */
public abstract class DecoDao {
	
	protected abstract String getTableName();
	
	protected abstract String[] getColumns();
	
	// -------------------- Local DB Operations --------------------- //
	
	
	protected Cursor queryByWhere(String whereQuery) {
		SQLiteDatabase db = LineDecoApplication.database;
		final boolean DISTINCT = true;
		// Newest rows come first because ordering is by _id descending; no paging limit is
		// applied.
		return db.query(DISTINCT, getTableName(), getColumns(), whereQuery, null, null, null, DecoDbHelper.typedColumn("_id", "DESC"), null);
	}
	
	protected Cursor queryPage(String whereQuery, int page, int pageSize, String groupBy) {
		SQLiteDatabase db = LineDecoApplication.database;
		final boolean DISTINCT = true;
		// groupBy is passed straight through, and page arithmetic is left to
		// DecoDbHelper.pageOffsetLimit.
		return db.query(DISTINCT, getTableName(), getColumns(), whereQuery, null, groupBy, null, DecoDbHelper.typedColumn("_id", "DESC"), DecoDbHelper.pageOffsetLimit(page, pageSize));
	}
	
	protected int countByWhere(String whereQuery) {
		// Counts by loading the matching rows and reading the cursor size; a null cursor counts as
		// zero.
		Cursor cur = queryByWhere(whereQuery);
		int count =0;
		if(cur != null) {
			count = cur.getCount();
			cur.close();
		}
		return count;
	}
	

	protected int countAll() {
		// An empty selection adds no WHERE clause in SQLiteDatabase.query, so every row of the
		// table is counted.
		final String qry = "";
		Cursor cur = queryByWhere(qry);
		int count = cur.getCount();
		cur.close();
		return count;
	}
	
	protected int countByType(DecoType decoType) {
		String whereQuery = DecoDbHelper.assignInt("decoType", decoType.getTypeNo());
		return countByWhere(whereQuery);
	}
	
	
	/**
	 * Get item count for all deco type in local database
	 * @return HashMap with DecoType as Key
	 */
	public HashMap<DecoType, Integer> countByTypes() {
		// Runs one count query per DecoType value, so the map has an entry for every type, zero
		// included.
		HashMap<DecoType, Integer> resultsByType = new HashMap<DecoType, Integer>();
		for(DecoType type : DecoType.values()) {
			String qry = DecoDbHelper.assignInt("decoType", type.getTypeNo());
			int count = countByWhere(qry);
			resultsByType.put(type, count);
		}
		return resultsByType;
	}
	
	protected Cursor queryDecoSeqs(String whereQuery, boolean decoSeqOnly) {
		SQLiteDatabase db = LineDecoApplication.database;
		final boolean DISTINCT = true;
		String[] columns;
		// With decoSeqOnly the cursor holds decoSeq at index 0, which getDecoSeqs relies on.
		if(decoSeqOnly) {
			columns = new String[] { "decoSeq" };
		} else {
			columns = new String[] { "_id", "decoType", "decoSeq" };
		}
		return db.query(DISTINCT, getTableName(), columns, whereQuery, null, null, null, DecoDbHelper.typedColumn("_id", "DESC"), null);
	}
	
	protected Cursor queryDecoSeqPage(String whereQuery, int page, int pageSize, boolean decoSeqOnly) {
		SQLiteDatabase db = LineDecoApplication.database;
		final boolean DISTINCT = true;
		String[] columns;
		if(decoSeqOnly) {
			columns = new String[] { "decoSeq" };
		} else {
			columns = new String[] { "_id", "decoType", "decoSeq" };
		}
		return db.query(DISTINCT, getTableName(), columns, whereQuery, null, null, null, DecoDbHelper.typedColumn("_id", "DESC"), DecoDbHelper.pageOffsetLimit(page, pageSize));
	}
	
	
	/**
	 * Get List of Deco Seq Ids for each deco type (Image Type, Theme type ..)
	 * @param decoType
	 * @param page
	 * @param pageSize
	 * @return list of decoSeqs
	 */
	protected List<Integer> getDecoSeqs(DecoType decoType, int page, int pageSize) {
		String whereQuery = DecoDbHelper.assignInt("decoType", decoType.getTypeNo());
		Cursor cursor = queryDecoSeqPage(whereQuery, page, pageSize, true);
		
		List<Integer> decoSeqs = new ArrayList<Integer>();
		if(cursor.getCount() >0) {
			while (cursor.moveToNext()) {
				decoSeqs.add(cursor.getInt(0));
			}
		}
		cursor.close();
		return decoSeqs;
	}
	
	public <T> T fetchDecoList(DecoType decoType, int page, int pageSize) {
		return fetchDecos(decoType, page, pageSize, false);
	}

	public <T> T fetchDecos(DecoType decoType, int page, int pageSize, boolean decoSeqsOnly) {
		
		// decoSeq 만 요청한 경우는 paging 관련 정보가 없으므로, 그대로 리턴
		if(decoSeqsOnly) {
			// The cast is unchecked: with decoSeqsOnly the caller must expect a List of Integer,
			// otherwise the matching list bean.
			return (T) getDecoSeqs(decoType, page, pageSize);
		}
		
		if (decoType.equals(DecoType.ICON)) {
			BaseIconList iconList = new BaseIconList();
			
			// For the icon-use table the page is read with no type filter, and has-more counts
			// every row of the table; other tables filter by icon type.
			if (getTableName().equals("tblIconuse")) {
				iconList.setList(searchIcons(page, pageSize, null));
				iconList.setHasMore(hasMoreItems(page, pageSize));
			} else {
				iconList.setList(getIcons(page, pageSize));
				iconList.setHasMore (hasMoreOfType(decoType, page, pageSize));
			}
			
			return (T) iconList;
		} else if(decoType.equals(DecoType.WALLPAPER)) {
			BaseWallpaperList wallpaperList = new BaseWallpaperList();
			wallpaperList.setList(getWallpapers(page, pageSize));
			wallpaperList.setHasMore (hasMoreOfType(decoType, page, pageSize));
			
			return (T) wallpaperList;
			
		} else if(decoType.equals(DecoType.WIDGETPACK)){
			BaseWidgetPackList widgetPackist = new BaseWidgetPackList();
			widgetPackist.setList(getWidgetPacks(page, pageSize));
			widgetPackist.setHasMore (hasMoreOfType(decoType, page, pageSize));
			 
			return (T) widgetPackist;
		}
		else {
			// Any type other than icon, wallpaper and widget pack falls through to the theme list.
			BaseThemeList themeList = new BaseThemeList();
			themeList.setList(getThemes(page, pageSize));
			themeList.setHasMore (hasMoreOfType(decoType, page, pageSize));
			
			return (T) themeList;
		}
	}
	
	
	protected <T> List<T> queryList(String whereQuery, int page, int pageSize, String groupby) {
		Cursor cursor = queryPage(whereQuery, page, pageSize, groupby);
		List<T> list = new ArrayList<T>();
		if(cursor.getCount() >0) {
			while (cursor.moveToNext()) {
				// Each row is decoded by readDecoFromCursor, so T must match the bean type chosen
				// from that row's type column.
				list.add((T) readDecoFromCursor(cursor));
			}
		}
		cursor.close();
		return list;
	}
	
	protected <T> T readDecoFromCursor(Cursor cur) {
		int decoType = cur.getInt(getTypeColumn());
		String decoBody= cur.getString(getBodyColumn());
		
		// Types other than icon and wallpaper, widget packs included, are parsed as BaseTheme.
		if (decoType == DecoType.ICON.getTypeNo()) {
			AppLog.debug("DbBO", "decoBody:"+decoBody);
			return (T) DecoUtils.fromJson(decoBody, BaseIcon.class);
		} else if(decoType == DecoType.WALLPAPER.getTypeNo()) {
			return (T) DecoUtils.fromJson(decoBody, BaseWallpaper.class);
		} else {
			return (T) DecoUtils.fromJson(decoBody, BaseTheme.class);
		}
	}
	
	protected abstract int getTypeColumn();
	
	protected abstract int getBodyColumn();
	
	/**
	 * Returns true if the total count of items in db is greater than (currentPage * pageSize).
	 * Deco types are not distinguished when counting.
	 */
	protected boolean hasMoreItems(int currentPage, int pageSize) {
		return countAll() > (currentPage * pageSize);
	}
	
	
	/**
	 * Example: page 3 with pageSize 20 reports more when the type has more than 60 rows.
	 */
	protected boolean hasMoreOfType(DecoType decoType, int currentPage, int pageSize) {
		return countByType(decoType) > (currentPage * pageSize);
	}
	
	
	
	protected int countBySelection(String qry, boolean decoSeqOnly) {
		int count = 0;
		// With decoSeqOnly true, DISTINCT applies to decoSeq alone, so rows repeating a seq count
		// once.
		Cursor cur = queryDecoSeqs(qry, decoSeqOnly);
		if (cur != null) {
			count = cur.getCount();
			cur.close();
		}
		return count;
	}
	
	/**
	 * Read all Items from cursor
	 * @param cur opened cursor
	 * @return list
	 */
	protected <T> List<T> readAll(Cursor cur) {
		
		// The given cursor is closed here, so callers must not use it afterwards.
		List<T> resultList = new ArrayList<T>();
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				resultList.add((T)readDecoFromCursor(cur));
			}
		}
		cur.close();
		return resultList;
	}
	
	public List<Integer> getDecoSeqsByType(DecoType decoType) {
		final String[] columns = new String[] {"decoSeq"};
			
		String whereClause = DecoDbHelper.assignInt("decoType", decoType.getTypeNo());
	
		final boolean DISTINCT = true;
		// Same query as queryDecoSeqs with decoSeqOnly, but without paging.
		Cursor cur = LineDecoApplication.database.query(DISTINCT, getTableName(), columns, whereClause, null, null, null, DecoDbHelper.typedColumn("_id", "DESC"), null);
		List<Integer> list = new ArrayList<Integer>();
		while(cur.moveToNext()) {
			list.add(cur.getInt(0));
		}
		cur.close();
		return list;
	}
	
	
	// ------------- Wallpaper list for specific pageSize. Return as Entity ----------- //
	protected List<BaseWallpaper> getWallpapers(int page, int pageSize) {
		String qry = DecoDbHelper.assignInt("decoType", DecoType.WALLPAPER.getTypeNo());
		return queryList(qry, page, pageSize, null);
	}
	
	protected List<BaseIcon> getIcons(int page, int pageSize) {
		String qry = DecoDbHelper.assignInt("decoType", DecoType.ICON.getTypeNo());
		return queryList(qry, page, pageSize, null);
	}
	
	protected List<BaseIcon> searchIcons(int page, int pageSize, String whereClause) {
		// The third argument lands in queryPage's groupBy slot with an empty selection, so rows of
		// every type are read; fetchDecos passes null.
		Cursor cur = queryPage("", page, pageSize, whereClause);
		return readAll(cur);
	}

	protected List<BaseTheme> getThemes(int page, int pageSize) {
		String qry = DecoDbHelper.assignInt("decoType", DecoType.THEME.getTypeNo());
		return queryList(qry, page, pageSize, null);
	}
	
	protected List<BaseTheme> getWidgetPacks(int page, int pageSize) {
		String qry = DecoDbHelper.assignInt("decoType", DecoType.WIDGETPACK.getTypeNo());
		return queryList(qry, page, pageSize, null);
	}

	protected <T> int deleteDeco(T mBaseDeco) {
		// Rows match on both type number and seq; the return value is the number of rows deleted.
		String qry = DecoDbHelper.andCondition(DecoDbHelper.assignInt("decoType", DecoUtils.getDecoTypeNo(mBaseDeco)),
				DecoDbHelper.assignInt("decoSeq", DecoUtils.getDecoSeq(mBaseDeco)));
		SQLiteDatabase db = LineDecoApplication.database;
		return db.delete(getTableName(), qry, null);
	}
	
	protected int deleteAll() {
		SQLiteDatabase db = LineDecoApplication.database;
		return db.delete(getTableName(), null, null);
	}
	
	protected boolean existsDeco(DecoType decoType, int decoSeq) {
		String whereQuery = DecoDbHelper.andCondition(DecoDbHelper.assignInt("decoType", decoType.getTypeNo()), DecoDbHelper.assignInt("decoSeq", decoSeq));
		return countByWhere(whereQuery) > 0;
	}

	public <T> boolean existsDecoObject(T baseDeco) {
		return existsDeco(DecoUtils.getDecoType(baseDeco), DecoUtils.getDecoSeq(baseDeco));
	}
	
	protected <T> void insertDeco(T deco) {
		SQLiteDatabase db = LineDecoApplication.database;
		ContentValues cVal = new ContentValues();
		cVal.put("decoType", DecoUtils.getDecoTypeNo(deco));
		cVal.put("decoSeq", DecoUtils.getDecoSeq(deco));
		// Only the downloaded table stores the JSON body that readDecoFromCursor needs, and
		// wallpapers also keep their gallery path there; other tables get only type and seq.
		if(getTableName().equals("tblDownloaded")) {
			cVal.put("decoBody", new Gson().toJson(deco));
			if(deco instanceof BaseWallpaper) {
				cVal.put("filepath", ((BaseWallpaper)deco).getGalleryFullpath());
			}
		}
		db.insert(getTableName(), null, cVal);
	}

	protected String nowDateTime() {
		// Current local time in the pattern shared with formatDate, using the device's default
		// locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	protected String formatDate(long millis) {
		// Converts epoch milliseconds to the same pattern as nowDateTime, in the default time
		// zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return formatter.format(calendar.getTime());
	}
	
}
