/*
 * Wraps android.util.Log with a tag fixed at construction. Each method logs null as the text null
 * and logs a Throwable with its message and stack trace. Debug output depends only on
 * BillingConfig being initialized, while error, info and warn output depends on Log.isLoggable for
 * the tag.
 */
package jp.quatenex.common.android.billing.util;

import android.util.Log;

import jp.quatenex.common.android.billing.BillingConfig;

/**
 * Logger bound to a fixed tag of at most 23 characters.
 */

public class TaggedLogger {
    
    public static final TaggedLogger DEFAULT = new TaggedLogger("n");
    
    protected final String tag;
    
    public TaggedLogger(String tag) {
        if (tag == null) {
            throw new NullPointerException("tag is null.");
        }
        // Longer tags are rejected up front because Android's Log.isLoggable throws for tags over
        // 23 characters on older releases.
        if (23 < tag.length()) {
            throw new IllegalArgumentException("tag's length is over 23. : " + tag);
        }
        this.tag = tag;
    }

    // デバグログ
    public void debug(Object message) {
        // Unlike the other levels this ignores the tag's loggable setting, so debug lines appear
        // whenever the billing config is initialized and never before.
        if (BillingConfig.isInitialized()) {
            if (message == null) {
                Log.d(tag, "null");
            }else if (message instanceof Throwable){
                Throwable th = (Throwable) message;
                Log.d(tag, th.getMessage(), th);
            }else{
                Log.d(tag, message.toString());
            }
        }
    }
    
    /**
     * Takes the throwable as a separate argument, so a message and a stack trace can be logged
     * together.
     */
    public void debug(Object message, Throwable th) {
        if (BillingConfig.isInitialized()) {
            Log.d(tag, message == null ? "null" : message.toString(), th);
        }
    }
    
    
    // エラーログ
    public void error(Object message) {
        // Log.isLoggable defaults to INFO, so error output stays on unless the tag's level is
        // raised above ERROR through system properties.
        if (Log.isLoggable(tag, Log.ERROR)) {
            if (message == null) {
                Log.e(tag, "null");
            }else if (message instanceof Throwable){
                Throwable th = (Throwable) message;
                Log.e(tag, th.getMessage(), th);
            }else{
                Log.e(tag, message.toString());
            }
        }
    }
    
    public void error(Object message, Throwable th) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message == null ? "null" : message.toString(), th);
        }
    }
    
    
    // 情報ログ
    public void info(Object message) {
        if (Log.isLoggable(tag, Log.INFO)) {
            if (message == null) {
                Log.i(tag, "null");
            }else if (message instanceof Throwable){
                Throwable th = (Throwable) message;
                Log.i(tag, th.getMessage(), th);
            }else{
                Log.i(tag, message.toString());
            }
        }
    }

    
    // 警告ログ
    public void warn(Object message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            if (message == null) {
                Log.w(tag, "null");
            }else if (message instanceof Throwable){
                Throwable th = (Throwable) message;
                Log.w(tag, th.getMessage(), th);
            }else{
                Log.w(tag, message.toString());
            }
        }
    }

    
}
