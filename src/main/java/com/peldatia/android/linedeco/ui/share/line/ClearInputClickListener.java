/*
 * Clears the fragment's search field on click. SearchTextWatcher then sees the empty text and
 * leaves search mode.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

    final LineShareFragment owner;

    ClearInputClickListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchInput.setText(null);
    }
}
