/*
 * Click listener that opens friend selection through LineMessageSendActivity.openFriendsSelect.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final LineMessageSendActivity activity;

    ShareButtonClickListener(LineMessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFriendsSelect();
    }
}
