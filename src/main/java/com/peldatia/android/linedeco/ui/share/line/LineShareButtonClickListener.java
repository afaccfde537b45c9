/*
 * Starts the share request when the button is tapped and at least one new friend is selected.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class LineShareButtonClickListener implements View.OnClickListener {

    final LineShareFragment owner;

    LineShareButtonClickListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // getSelectedMids leaves out preselected and disabled keys, so only new picks count here.
        if (owner.getSelectedMids().size() == 0) {
            return;
        }

        if (owner.shareCallback == null) {
            owner.getActivity().finish();
        } else if (owner.getShareRequest() != null) {
            if (owner.shareButton != null) {
                // Blocks repeat taps while the request runs; ShareCallbackAdapter makes the button
                // clickable again on every outcome.
                owner.shareButton.setClickable(false);
            }
            owner.getShareRequest().load(new ShareCallbackAdapter(this));
        }
    }
}
