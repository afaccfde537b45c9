package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class FriendsUpdateRunnable implements Runnable {

    final PostingShareResultListener owner;

    FriendsUpdateRunnable(PostingShareResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Null checks cover a view destroyed before the posted runnable runs, since onDestroyView
        // nulls adapter and loadingIcon.
        if (owner.owner.adapter != null) {
            owner.owner.adapter.updateFriends(owner.owner.friends);
        }
        if (owner.owner.loadingIcon != null) {
            owner.owner.loadingIcon.setVisibility(View.GONE);
        }
    }
}
