/*
 * Runs when the apply progress dialog completes. It clears the activity's dialog reference,
 * finishes the activity with result code 14, and resets unusedFlag so the apply button responds
 * again.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.ui.dialog.CompletionCallback;

class DialogDismissListener implements CompletionCallback {

    final ApplyButtonClickListener parent;

    DialogDismissListener(ApplyButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.progressDialog = null;
        parent.activity.finishWithResult(14);
        parent.activity.unusedFlag= false;
    }
}
