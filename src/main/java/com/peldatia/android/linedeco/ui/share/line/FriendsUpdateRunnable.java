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
        // nulls adapter2 and loadingIcon.
        if (owner.owner.adapter2 != null) {
            owner.owner.adapter2.updateFriends(owner.owner.friends);
        }
        if (owner.owner.loadingIcon != null) {
            owner.owner.loadingIcon.setVisibility(View.GONE);
        }
    }
}
