/*
 * Receives a friend row's new check state from the friend list.
 */
package com.peldatia.android.linedeco.ui.share.line;

import jp.elvivan.android.sdk.f.j;

public interface FriendCheckStateListener {
    void onFriendChecked(j friend, boolean checked);
}
