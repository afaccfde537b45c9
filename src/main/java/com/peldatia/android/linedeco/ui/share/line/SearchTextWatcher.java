/*
 * Drives search mode from the search field's text, using clearButton's visibility as the current
 * mode so that setSearchMode runs only on a switch. Typing a first character while the clear
 * button is hidden turns search mode on, and deleting the last character while it shows turns it
 * off.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final LineShareFragment owner;

    SearchTextWatcher(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && owner.clearButton.getVisibility() != View.VISIBLE) {
            owner.setSearchMode(true);
        } else if (s.length() == 0 && owner.clearButton.getVisibility() == View.VISIBLE) {
            owner.setSearchMode(false);
        }

        // Filters on every change, including an empty query.
        owner.filterFriends(s.toString());
    }
}
