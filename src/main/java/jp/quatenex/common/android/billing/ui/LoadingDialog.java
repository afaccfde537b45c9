/*
 * Shows at most one indeterminate, non-cancelable progress dialog at a time. The dialog is kept in
 * a static field, so any caller can dismiss it.
 */
package jp.quatenex.common.android.billing.ui;

import android.app.ProgressDialog;
import android.content.Context;

import jp.quatenex.common.android.billing.BillingConfig;
import jp.quatenex.common.android.billing.util.TaggedLogger;

public class LoadingDialog {

    private static ProgressDialog progressDialog = null;
    public static TaggedLogger logger = new TaggedLogger("billing");

	public static void show(Context context, String message) {
		// Does nothing while BillingConfig.enabled is false.
		if (BillingConfig.enabled) {
			// Closing any previous dialog first keeps only one on screen and releases the old
			// reference.
			dismiss();
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	public static void dismiss() {
		if (progressDialog != null) {
			Context context = progressDialog.getContext();
			// Dismisses only a dialog that is showing and has an unrestricted context; any
			// exception is logged rather than thrown.
			if (context != null && !context.isRestricted() &&
					progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
                    logger.error("dialog dismiss", e);
				}
			}
			// Cleared even when dismissal was skipped or failed, so the next show starts from a
			// clean state.
			progressDialog = null;
		}
	}
}
