/*
 * Forwards taps on the popup's close button to the fragment, which reports the dismissal to the
 * server and then closes.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PopupEventFragment fragment;

    CloseClickListener(PopupEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCloseClicked();
    }

}
