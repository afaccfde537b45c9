/*
 * Hides the soft keyboard when the search field loses focus; gaining focus does nothing.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final LineShareFragment owner;

    SearchFocusChangeListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.hideKeyboard();
        }
    }
}
