/*
 * Hides the keyboard when the search field's IME search key is pressed, and consumes that action.
 * Filtering already happens as the text changes, so the search key does nothing more.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ShortcutAppChooserDialog dialog;

    SearchEditorActionListener(final ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dialog.hideKeyboard();
            return true;
        }
        return false;
    }
}
