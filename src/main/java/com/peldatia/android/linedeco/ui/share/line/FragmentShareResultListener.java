/*
 * Handles the outcome of the fragment's first network step, the profile fetch that sets shareUrl.
 * Success moves on to loading friends. Failure hides the spinner and reports to the host activity.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

import com.peldatia.android.linedeco.bean.ErrorType;

class FragmentShareResultListener implements ShareResultListener {

    final LineShareFragment owner;

    FragmentShareResultListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // friendsLoadCallback receives the outcome of the friend fetch and posts the list refresh.
        owner.loadFriends(owner.friendsLoadCallback);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (owner.loadingIcon != null) {
            owner.loadingIcon.setVisibility(View.GONE);
        }

        // AUTHORIZE_FAILED ends the flow through onComplete instead of an error. shareCallback must be
        // non-null here.
        if (errorType == ErrorType.AUTHORIZE_FAILED) {
            owner.shareCallback.onComplete();
        } else {
            owner.shareCallback.onShareError(errorType);
        }
    }
}
