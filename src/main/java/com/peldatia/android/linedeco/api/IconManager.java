/*
 * Keeps the tblIconuse table of applied icons and loads icon images over the network. insertIcon
 * records the icon as a recent app through PreferenceHelper. It then replaces any row with the
 * same type, sequence and link package by a new row that holds the icon serialized to JSON with
 * Gson. getIcon reads the first matching row back for a type and sequence. The two
 * loadIconDrawable overloads enqueue Volley ImageRequests whose listeners wrap the result as a
 * BitmapDrawable.
 */
package com.peldatia.android.linedeco.api;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.gson.Gson;

public class IconManager extends DecoDao {

	private static final String TABLE_NAME = "tblIconuse";

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String[] getColumns() {
		return DecoDbHelper.iconUseColumns;
	}

	@Override
	protected int getTypeColumn() {
		return 1;
	}

	@Override
	protected int getBodyColumn() {
		return 3;
	}

	/**
	 * Returns true in every case, and the row id returned by the insert is discarded.
	 */
	public Boolean insertIcon(BaseIcon baseDeco) {

		AppLog.debug("IconBO", "insert");
		AppLog.debug("IconBO", "insert baseDeco:" + baseDeco);
		String linkPackage = baseDeco.getLinkPackage();
		String iconName = baseDeco.getUsedIconName();
		String activityInfoName = baseDeco.getActivityInfoName();

		AppLog.debug("IconBO", "insert linkPackage:" + linkPackage);
		AppLog.debug("IconBO", "insert iconName:" + iconName);
		AppLog.debug("IconBO", "insert activityInfoName:" + activityInfoName);

		PreferenceHelper.saveRecentApp(baseDeco, linkPackage, activityInfoName);

		AppLog.debug("IconBO", "insert act");

		ContentValues initialValues = new ContentValues();
		initialValues.put("decoType", DecoUtils.getDecoTypeNo(baseDeco));
		initialValues.put("decoSeq", DecoUtils.getDecoSeq((Object) baseDeco));
		initialValues.put("decoPackage", linkPackage);
		initialValues.put("iconName", iconName);
		initialValues.put("decoBody", new Gson().toJson(baseDeco));

		// Deleting first keeps one row per type, sequence and package among rows written here. For
		// example, applying icon seq 5 of type 2 to the same package twice drops the old row and
		// inserts a fresh one.
		deleteIcon(DecoUtils.getDecoTypeNo(baseDeco), DecoUtils.getDecoSeq((Object) baseDeco), linkPackage);
		LineDecoApplication.database.insert(getTableName(), null, initialValues);

		return true;
	}

	/**
	 * Matches all three of type, sequence and package, and returns the number of rows deleted,
	 * which is 0 when none matched.
	 */
	protected <T> int deleteIcon(int decoType, int decoSeq, String linkPackage) {
		String selectionClause = DecoDbHelper.andCondition(
				DecoDbHelper.andCondition(DecoDbHelper.assignInt("decoType", decoType),
						DecoDbHelper.assignInt("decoSeq", decoSeq)),
				DecoDbHelper.assignString("decoPackage", linkPackage));

		return LineDecoApplication.database.delete(getTableName(), selectionClause, null);
	}

	/**
	 * Type and sequence go in as bound arguments. When several rows match, for example the same
	 * icon applied to two packages, only the first row returned is read. The unchecked cast means
	 * a wrong T fails at the caller.
	 */
	public <T> T getIcon(int decoType, int decoSeq) {
		Cursor cursor = LineDecoApplication.database.query(getTableName(), getColumns(), "decoType=? AND decoSeq=?",
				new String[] { String.valueOf(decoType), String.valueOf(decoSeq) }, null, null, null);
		// moveToFirst is false on an empty result, which gives null, and the cursor is closed on
		// both paths.
		T icon = cursor.moveToFirst() ? (T) readDecoFromCursor(cursor) : null;
		cursor.close();
		return icon;
	}

	public static void loadIconDrawable(Resources resources, BaseIcon icon,
			DrawableLoadListener listener) {
		String url = getIconUrl(icon);
		// Width and height of 0 leave the decoded image unscaled.
		com.android.volley.toolbox.ImageRequest request =
				new com.android.volley.toolbox.ImageRequest(url, new IconDrawableLoadListener(resources, listener), 0, 0,
						null, new IconLoadErrorListener(listener));

		ApiManager.enqueueVolley(request);
	}

	public static void loadIconDrawable(Resources resources, String url,
			DrawableLoadListener listener) {
		com.android.volley.toolbox.ImageRequest request =
				new com.android.volley.toolbox.ImageRequest(url, new IconUrlDrawableListener(resources, listener), 0, 0,
						null, new IconUrlErrorListener(listener));
		ApiManager.enqueueVolley(request);
	}

	public static String getIconUrl(BaseIcon icon) {
		return isSpecialModel() ? icon.getDownloadUrl() : icon.getDownloadUrl();
	}

	private static boolean isSpecialModel() {
		return isSpecialDeviceModel();
	}

	/**
	 * Compares Build.MODEL case-insensitively against three fixed model strings.
	 */
	private static boolean isSpecialDeviceModel() {
		return android.os.Build.MODEL.equalsIgnoreCase("SHV-E250S")
				|| android.os.Build.MODEL.equalsIgnoreCase("SHV-E250K")
				|| android.os.Build.MODEL.equalsIgnoreCase("SHV-E250L");
	}

	@Override
	public int deleteAll() {
		return super.deleteAll();
	}
}
