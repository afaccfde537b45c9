/*
 * Keeps recommendation records in the tblAppRecommend table of the shared application database,
 * one per app package, each holding the campaign as JSON plus theme details and click, execute and
 * limit times. save writes a row keyed by package name. The two getters read back the row with the
 * latest click time as a map, and the async methods hand their work to background tasks.
 */
package com.peldatia.android.linedeco.api;

import android.content.ContentValues;
import android.database.Cursor;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.Locale;
import java.util.Map;

public class AppRecommendDao extends DecoDao {
  @Override
  protected String getTableName() {
    return "tblAppRecommend";
  }

  @Override
  protected String[] getColumns() {
    return DecoDbHelper.appRecommendColumns;
  }

  @Override
  protected int getTypeColumn() {
    return 0;
  }

  @Override
  protected int getBodyColumn() {
    return 0;
  }

  /**
   * Does nothing for a blank package name. If a row with the same packageName already exists it is
   * overwritten in place; otherwise a new row is inserted. Repeated saves for one package
   * therefore update a single row instead of adding rows.
   */
  public void save(String packageName, BaseCampaign baseCampaign, int themeSeq, String themeTitle, String themeIconUrl) {
    if(StringUtils.isBlank(packageName)) {
      return;
    }

    // The campaign type is stored as its enum constant name and the whole campaign as JSON, so
    // readers must parse baseCampaign again to get the object back.
    String campaignType = baseCampaign.getCampaignType().name();
    String campaignJson = DecoUtils.toJson(baseCampaign);
    long currentTime = System.currentTimeMillis();
    ContentValues values = new ContentValues();
    values.put("packageName", packageName);
    values.put("campaignType", campaignType);
    values.put("baseCampaign", campaignJson);
    values.put("themeSeq", Integer.valueOf(themeSeq));
    values.put("themeTitle", themeTitle);
    values.put("themeIconUrl", themeIconUrl);
    // clickTime is the column both getters sort on, newest first.
    values.put("clickTime", Long.valueOf(currentTime));
    // The current theme expires with the offerwall list, and any other theme after the
    // event-completed limit. Example: saved at 1,000,000 ms with 86,400,000 ms added gives a
    // limitedTime of 87,400,000.
    if(themeSeq == AppRecommendManager.currentThemeSeq) {
      // The offerwall expiry from preferences is stored as it is, as an absolute time, while the
      // other branch adds its limit to the save time.
      values.put("limitedTime", Long.valueOf(PreferenceHelper.getOfferwallCampaignListExpireTime().longValue()));
    } else {
      values.put("limitedTime", Long.valueOf(currentTime + PreferenceHelper.getRecommendEventCompletedLimitedTime().longValue()));
    }

    // Checking first and choosing update or insert keeps a second save for the same package from
    // adding a duplicate row.
    if(this.exists("packageName", packageName)) {
      LineDecoApplication.database.update(this.getTableName(), values, this.buildWhere("packageName", packageName), null);
    } else {
      LineDecoApplication.database.insert(this.getTableName(), null, values);
    }
  }

  /**
   * Returns null when no row matches. Otherwise it runs a distinct query ordered by clickTime
   * descending and copies only the first row into the map, which is the most recently clicked
   * record. The cursor is closed on both paths.
   */
  public Map<String, Object> getByPackageName(String packageName) {
    Map info = null;
    Map<String, Object> extra = new RequestParams(this);
    Cursor cursor = LineDecoApplication.database.query(true, this.getTableName(), this.getColumns(), this.buildWhere("packageName", packageName), null, null, null, "clickTime desc", null);
    if(cursor.getCount() > 0) {
      // Moves the cursor from before-first to the first row; any later rows are ignored.
      cursor.moveToNext();
      extra.put("packageName", cursor.getString(cursor.getColumnIndex("packageName")));
      extra.put("campaignType", cursor.getString(cursor.getColumnIndex("campaignType")));
      extra.put("baseCampaign", cursor.getString(cursor.getColumnIndex("baseCampaign")));
      extra.put("themeSeq", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("themeSeq"))));
      extra.put("themeTitle", cursor.getString(cursor.getColumnIndex("themeTitle")));
      extra.put("themeIconUrl", cursor.getString(cursor.getColumnIndex("themeIconUrl")));
      extra.put("clickTime", Long.valueOf(cursor.getLong(cursor.getColumnIndex("clickTime"))));
      extra.put("executeTime", Long.valueOf(cursor.getLong(cursor.getColumnIndex("executeTime"))));
      extra.put("limitedTime", Long.valueOf(cursor.getLong(cursor.getColumnIndex("limitedTime"))));
      info = extra;
    }
    cursor.close();

    return info;
  }

  /**
   * Same lookup as getByPackageName, but filtered by theme sequence, which is turned into text for
   * the where clause: themeSeq 12 gives themeSeq="12".
   */
  public Map<String, Object> getByThemeSeq(int themeSeq) {
    Map info = null;
    Map<String, Object> extra = new ExtraParams(this);
    Cursor cursor = LineDecoApplication.database.query(true, this.getTableName(), this.getColumns(), this.buildWhere("themeSeq", themeSeq + ""), null, null, null, "clickTime desc", null);
    if(cursor.getCount() > 0) {
      cursor.moveToNext();
      extra.put("packageName", cursor.getString(cursor.getColumnIndex("packageName")));
      extra.put("campaignType", cursor.getString(cursor.getColumnIndex("campaignType")));
      extra.put("baseCampaign", cursor.getString(cursor.getColumnIndex("baseCampaign")));
      extra.put("themeSeq", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("themeSeq"))));
      extra.put("themeTitle", cursor.getString(cursor.getColumnIndex("themeTitle")));
      extra.put("themeIconUrl", cursor.getString(cursor.getColumnIndex("themeIconUrl")));
      extra.put("clickTime", Long.valueOf(cursor.getLong(cursor.getColumnIndex("clickTime"))));
      extra.put("executeTime", Long.valueOf(cursor.getLong(cursor.getColumnIndex("executeTime"))));
      extra.put("limitedTime", Long.valueOf(cursor.getLong(cursor.getColumnIndex("limitedTime"))));
      info = extra;
    }
    cursor.close();

    return info;
  }

  /**
   * Does nothing for a blank campaign type. Otherwise it executes a new DeleteDecoTask built from
   * the package name and campaign type, with no task arguments.
   */
  public void updateAsync(String packageName, String campaignType) {
    if(StringUtils.isBlank(campaignType)) {
      return;
    } else {
      new DeleteDecoTask(this, packageName, campaignType).execute(new Void[0]);
    }
  }

  /**
   * Runs a distinct query that selects only the packageName column and reports whether any row
   * came back, closing the cursor before returning.
   */
  boolean exists(String column, String value) {
    Cursor cursor = LineDecoApplication.database.query(true, this.getTableName(), new String[]{"packageName"}, this.buildWhere("packageName", value), null, null, null, null, null);
    boolean exists = cursor.getCount() > 0;
    cursor.close();
    return exists;
  }

  /**
   * The value is quoted and the where clause is formatted with Locale.US. Example: key packageName
   * and value a"b give packageName="a""b". A null value is formatted as the text null.
   */
  String buildWhere(String key, String value) {
    // Double embedded quotes so the value cannot end the quoted literal
    String escaped = value == null ? null : value.replace("\"", "\"\"");
    return String.format(Locale.US, "%s=\"%s\"", key, escaped);
  }

  /**
   * Ignores a blank package name; otherwise it executes a new UpdateExecuteTimeTask for that
   * package.
   */
  public void deleteAsync(String packageName) {
    if(StringUtils.isBlank(packageName)) {
      return;
    } else {
      (new UpdateExecuteTimeTask(this, packageName)).execute(new Void[0]);
    }
  }
}
