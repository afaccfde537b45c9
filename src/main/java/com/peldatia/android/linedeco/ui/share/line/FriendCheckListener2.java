package com.peldatia.android.linedeco.ui.share.line;

import jp.elvivan.android.sdk.f.j;

public interface FriendCheckListener2 {
    /**
     * checked carries the new checkbox state for friend.
     */
    void onFriendChecked(j friend, boolean checked);
}
