package jp.quatenex.common.android.billing.debug;

/**
 * Debug switches of the billing library. Both stay false: the purchase is confirmed only by the
 * confirm server and consumed with its real token.
 */
public class DebugConfig {

	public static boolean virtualConfirm = false;

	public static boolean consumeFailTest = false;
}
