/*
 * On every edit of the message box, updates the send screen's remaining-character counter and the
 * send button's color.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.text.Editable;
import android.text.TextWatcher;

import com.Mobile.wallpaper.R;

class MessageTextWatcher implements TextWatcher {
    private static final int MAX_MESSAGE_LENGTH = 200;
    final LineMessageSendActivity activity;

    MessageTextWatcher(LineMessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // pass
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts down from 200 with no lower bound: 150 characters shows 50, and 230 shows -30.
        activity.textCountView.setText(String.valueOf(MAX_MESSAGE_LENGTH - s.length()));
        // Text that is empty or only whitespace gets the fixed color literal. Any other text uses
        // the color state list resource.
        if (s.length() == 0 || s.toString().trim().length() == 0) {
            activity.getSendButton().setTextColor(0x99313131);
        } else {
            activity.getSendButton().setTextColor(activity.getResources().getColorStateList(R.color.color_4e8ede_15c35a));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // pass
    }
}
