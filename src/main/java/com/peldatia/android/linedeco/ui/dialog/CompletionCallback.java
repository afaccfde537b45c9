/*
 * Called by LoadingDismissRunnable right after it dismisses the LoadingDialog.
 */
package com.peldatia.android.linedeco.ui.dialog;

public interface CompletionCallback {

    void onComplete();
}
