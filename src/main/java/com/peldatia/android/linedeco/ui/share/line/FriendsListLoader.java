/*
 * Share request that does no network work: load returns the fragment's selected friends to the
 * callback through onFriendsResult, synchronously, on the calling thread.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

class FriendsListLoader implements ShareRequest<BaseDeco> {

    final LineFriendsSelectFragment fragment;

    FriendsListLoader(LineFriendsSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void load(ShareCallback<BaseDeco> callback) {
        callback.onFriendsResult(fragment.getSelectedFriends());
    }
}
