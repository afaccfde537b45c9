/*
 * Static, writable billing settings; the plugin reads requestCode and restoreEnabled each time it
 * uses them.
 */
package jp.quatenex.common.android.billing.google;

public class BillingConfig {

	public static int requestCode = 17001;

	public static long cacheDuration = 24 * 60 * 60 * 1000;

	public static boolean restoreEnabled = true;

	public static boolean verifyEnabled = true;

}
