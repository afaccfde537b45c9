/*
 * Relays the friend fetch outcome by posting a runnable through owner.getHandler(). Success
 * refreshes the adapter and hides the spinner, while failure always reports
 * LINE_API_GETFRIENDS_ERROR.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

// Listener to update friends list into UI.
class PostingShareResultListener implements ShareResultListener {

    final LineShareFragment owner;

    PostingShareResultListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.getHandler().post(new FriendsUpdateRunnable(this));
    }    // onSuccess

    @Override
    public void onError(ErrorType errorType) {
        owner.getHandler().post(new FriendsErrorRunnable(this));
    }    // onError
}
