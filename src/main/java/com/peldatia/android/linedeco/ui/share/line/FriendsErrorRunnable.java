/*
 * Posted by PostingShareResultListener.onError. Here owner.owner is the fragment: this hides its
 * spinner and always reports LINE_API_GETFRIENDS_ERROR, whatever the original error type was.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

import com.peldatia.android.linedeco.bean.ErrorType;

class FriendsErrorRunnable implements Runnable {

    final PostingShareResultListener owner;

    FriendsErrorRunnable(PostingShareResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.loadingIcon != null) {
            owner.owner.loadingIcon.setVisibility(View.GONE);
        }
        owner.owner.shareCallback.onShareError(ErrorType.LINE_API_GETFRIENDS_ERROR);
    }
}
