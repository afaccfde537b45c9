/*
 * Callback that FriendCheckListener invokes with the friend whose checkbox changed.
 */
package com.peldatia.android.linedeco.ui.share.line;

import jp.elvivan.android.sdk.f.j;

public interface FriendSelectListener {

    void onFriendSelected(final j friend);
}
