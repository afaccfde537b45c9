/*
 * Click listener that makes the send button call LineMessageSendActivity.sendMessage.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final LineMessageSendActivity activity;

    SendClickListener(LineMessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessage();
    }
}
