/*
 * Keeps Google purchase confirmation data in the google_purchase SQLite table, one row per order
 * ID, together with a purchase step and the time the row was first written. insertOrUpdate writes
 * rows, select and getAll rebuild every row as PurchaseDbData, and deleteByOrderId removes one
 * row. Each public method is synchronized on the instance and opens its own database handle,
 * closing it on the normal path.
 */
package jp.quatenex.common.android.billing.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.model.ConfirmInfoGoogle;
import jp.quatenex.common.android.billing.model.PurchaseDbData;
import jp.quatenex.common.android.billing.util.TaggedLogger;

public final class PurchaseDatabase extends SQLiteOpenHelper {

	private static TaggedLogger log = new TaggedLogger("billing_plugin_google");

	private static final String DATABASE_NAME = "billing_pref.db";
	/**
	 * Any change to this value makes SQLiteOpenHelper call onUpgrade on existing databases.
	 */
	private static final int DATABASE_VERSION = 2;

	/**
	 * order_id is the primary key, so a second insert of the same ID fails; this is why
	 * insertOrUpdate looks for an existing row first.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE google_purchase " +
		"(order_id STRING PRIMARY KEY," +
		"product_id STRING," +
		"user_id STRING," +
		"confirm_url STRING," +
		"signed_data STRING," +
		"signature STRING," +
		"token STRING," +
		"iab_version STRING," +
		"consumable INTEGER," +
		"purchase_step INTEGER," +
		"purchase_time LONG);";

	public PurchaseDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	/**
	 * テーブルを削除して作り直す（保存済みのデータは消える）
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		log.debug("drop table!!");
		// IF EXISTS keeps the upgrade from failing when the table is absent.
		db.execSQL("DROP TABLE IF EXISTS google_purchase");
		createTable(db);
	}

	/**
	 * insertかupdate
	 * @param data
	 */
	public synchronized void insertOrUpdate(PurchaseDbData data) {

		ConfirmInfoGoogle info = data.confirmInfo;
		int step = data.purchaseStep;
		String selection = "order_id=?";
		String[] selectionArgs = new String[]{String.valueOf(info.nhnOrderId)};

		Cursor c = null;
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();
			// Only order_id is fetched, because the cursor is used just to test whether the row
			// exists.
			c = db.query("google_purchase", new String[]{"order_id"}, selection, selectionArgs, null, null, null);
		}catch (Exception e) {
			log.error("insertOrUpdate query error ",e);
			// When opening or querying fails, nothing is written and no exception reaches the
			// caller.
			return;
		}


		// An existing row gets only its purchase_step changed. Every other column, including
		// purchase_time, keeps its value from the first insert.
		if(c != null && c.getCount() > 0) {
			//updateです
			ContentValues cv = new ContentValues();
			cv.put("purchase_step", step);

			db.update("google_purchase", cv, selection, selectionArgs);

		}else{
			//insertです
			ContentValues cv = new ContentValues();
			cv.put("order_id", info.nhnOrderId);
			cv.put("product_id", info.productId);
			cv.put("user_id", info.userId);
			cv.put("confirm_url", info.url);
			cv.put("signed_data", info.signedData);
			cv.put("signature", info.signature);
			cv.put("token", info.purchaseToken);
			cv.put("iab_version", info.iabVersion);
			// SQLite has no boolean type, so the flag is stored as 1 or 0, and select turns any
			// nonzero value back into true.
			cv.put("consumable", info.consumable ? 1 : 0);
			cv.put("purchase_step", step);
			// Epoch milliseconds at the moment of first insertion.
			cv.put("purchase_time", System.currentTimeMillis());

			try{
				// insertOrThrow raises on a constraint failure. That is logged and swallowed, so
				// the cursor and database below are still closed.
				db.insertOrThrow("google_purchase", null, cv);
			}catch (Exception e) {
				log.error("insertOrUpdate insert",e);
			}
		}

		if(c != null){
			c.close();
		}
		if(db != null){
			db.close();
		}
	}

	/**
	 * 注文IDから削除
	 * @param orderId
	 */
	public synchronized void deleteByOrderId(String orderId){
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();
			String where = "order_id=?";
			// A null orderId is bound as the four-character text null rather than SQL NULL, so it
			// matches only a row holding that text.
			db.delete("google_purchase", where, new String[]{String.valueOf(orderId)});
		}catch (SQLiteException e) {
			log.error("deleteByOrderId",e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
	}

	public synchronized ArrayList<PurchaseDbData> getAll() {
		// A null selection means no WHERE clause, so every row is returned.
		return select(null);
	}

	/**
	 * stringでselection を実装
	 * @param selection
	 */
	public synchronized ArrayList<PurchaseDbData> select(String selection){

		// The selection string becomes the WHERE clause as given, with no bind arguments, so any
		// values in it must already be written as SQL literals. An empty list is returned when
		// opening or querying fails.
		ArrayList<PurchaseDbData> list = new ArrayList<PurchaseDbData>();

		Cursor c = null;
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();
			c = db.query("google_purchase", PurchaseColumns.projection, selection, null, null, null, null);
		}catch (SQLiteException e) {
			log.error("selectQuery",e);
			return list;
		}
		if(c == null){
			if(db!= null){
				db.close();
			}
			return list;
		}

		// Column indices are looked up by name once, before the loop, so the order of
		// PurchaseColumns.projection does not matter.
		int colOrderId = c.getColumnIndex("order_id");
		int colProductId = c.getColumnIndex("product_id");
		int colUserId = c.getColumnIndex("user_id");
		int colPurchaseStep = c.getColumnIndex("purchase_step");
		int colUrl = c.getColumnIndex("confirm_url");
		int colSignedData = c.getColumnIndex("signed_data");
		int colSignature = c.getColumnIndex("signature");
		int colIabVersion = c.getColumnIndex("iab_version");
		int colToken = c.getColumnIndex("token");
		int colConsumable = c.getColumnIndex("consumable");
		int colPurchaseTime = c.getColumnIndex("purchase_time");

		while(c.moveToNext()){

			String orderId = c.getString(colOrderId);
			String productId = c.getString(colProductId);
			String userId = c.getString(colUserId);
			String url = c.getString(colUrl);
			String signedData = c.getString(colSignedData);
			String signature = c.getString(colSignature);
			// The gateway is not stored, and every row is rebuilt as GOOGLE.
			PaymentGateway gateway = PaymentGateway.GOOGLE;
			String iabVersion = c.getString(colIabVersion);
			String token = c.getString(colToken);
			boolean consumable = c.getInt(colConsumable) != 0;

			int step = c.getInt(colPurchaseStep);
			long time = c.getLong(colPurchaseTime);
			ConfirmInfoGoogle info = new ConfirmInfoGoogle(url, orderId, userId, signedData, signature, gateway, iabVersion, productId, token, consumable);
			// The stored step and first-insert time travel with the confirmation info.
			PurchaseDbData dbData = new PurchaseDbData(info, step, time);

			list.add(dbData);
		}
		c.close();
		db.close();

		return list;
	}


	/**
	 * Used by onCreate for a new database and by onUpgrade after the old table is dropped.
	 */
	private void createTable(SQLiteDatabase db){
		db.execSQL(CREATE_TABLE);
	}
}
