/*
 * Abstract Android Handler subclass with no members of its own, meant as a common base for billing
 * handlers.
 */
package jp.quatenex.common.android.billing.handler;

import android.os.Handler;

public abstract class BaseHandler extends Handler {
}
