/*
 * Hides the confirm dialog's keyboard when its text field reports the IME done action, and
 * consumes that action. Any other action returns false, so the default handling still applies.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ConfirmEditorActionListener implements TextView.OnEditorActionListener {
    final ShortcutMakeConfirmDialog dialog;

    ConfirmEditorActionListener(ShortcutMakeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.hideKeyboard();
            return true;
        }
        return false;
    }
}
