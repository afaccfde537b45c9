/*
 * Collects the owned purchases gathered across all getPurchases pages in IabHelper.queryPurchases,
 * along with the last response code. Code 0 means success. A nonzero code can still come with
 * purchases that were added from earlier pages.
 */
package jp.quatenex.common.android.billing.iab;

import java.util.ArrayList;
import java.util.List;

/**
 * getPurchasesの結果返すクラス
 *
 *
 */
public class PurchaseResult {
	private int responseCode;
	private ArrayList<Purchase> purchases = new ArrayList<Purchase>();

	public PurchaseResult(){

	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * Returns the internal list itself, so any change a caller makes alters this result.
	 */
	public List<Purchase> getPurchases() {
		return purchases;
	}

	public void addPurchase(Purchase purchase) {
		purchases.add(purchase);
	}

	public boolean isSuccess(){
		return responseCode == 0;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("GetPurchaseResult responseCode " + responseCode);

		for(Purchase p: getPurchases()){
			sb.append("\r\n");
			sb.append(p.toString());
		}

		return sb.toString();
	}

}
