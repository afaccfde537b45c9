/*
 * Holds mutable public static billing settings that any class can read or overwrite at runtime,
 * with no validation.
 */
package jp.quatenex.common.android.billing.config;

/**
 * Billing設定値
 */
public class BillingConfig {

    public static boolean debug = false;
    
    public static long timeout = 10*1000;

    public static boolean testMode = false;

    public static boolean logEnabled = false;
    
    public static boolean autoRetry = false;
    
    public static String serverUrl = "";
}
