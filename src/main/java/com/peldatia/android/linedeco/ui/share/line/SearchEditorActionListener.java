/*
 * Hides the keyboard when the IME search action is pressed in the search field.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final LineShareFragment owner;

    SearchEditorActionListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.hideKeyboard();
            handled = true;
        }
        // Returning false for any other action leaves it to the default handling.
        return handled;
    }
}
