/*
 * Keeps process-wide billing flags as static fields; the volatile ones make a write on one thread
 * visible to reads on any other.
 */
package jp.quatenex.common.android.billing;

/**
 * Billing Configuration에 대한 정의
 * 
 */
public class BillingConfig {

	private static volatile boolean initialized = false;
	public static volatile boolean enabled = true;
	/**
	 * 서비스 코드
	 */
	@Deprecated
	public static String serviceCode = "naverjapan"; 

	public static final boolean isInitialized() {
		return initialized;
	}

}
