/*
 * Names the google_purchase columns that PurchaseDatabase.select reads, matching the names in its
 * CREATE TABLE statement.
 */
package jp.quatenex.common.android.billing.storage;

import android.provider.BaseColumns;

final class PurchaseColumns implements BaseColumns {

	public static final String[] projection = {
		"order_id",
		"product_id",
		"user_id",
		"confirm_url",
		"signed_data",
		"signature",
		"token",
		"iab_version",
		"consumable",
		"purchase_step",
		"purchase_time"
	};

}
