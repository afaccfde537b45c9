/*
 * Builds an order id from a fixed test prefix plus the current epoch milliseconds.
 */
package jp.quatenex.common.android.billing.ui;

public class OrderIdGenerator {
	private static String testOrderPrefix = "VendorTestOrder";
	
	public static String generate() {
		return testOrderPrefix + System.currentTimeMillis();
	}
}
