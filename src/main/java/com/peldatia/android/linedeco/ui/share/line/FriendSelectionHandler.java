/*
 * Keeps the fragment's selection in step with the list checkboxes, keyed by friend.b, and
 * refreshes the share button after every change.
 */
package com.peldatia.android.linedeco.ui.share.line;

import jp.elvivan.android.sdk.f.j;

class FriendSelectionHandler implements FriendCheckStateListener {

    final LineShareFragment owner;

    FriendSelectionHandler(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFriendChecked(j friend, boolean checked) {
        if (checked) {
            owner.selectedMids.add(friend.b);
            // The first j stored for a key is kept, so the map's order follows the order of first
            // selection.
            if (!owner.selectedFriends.containsKey(friend.b)) {
                owner.selectedFriends.put(friend.b, friend);
            }
        } else {
            // Unchecking removes the key from both collections, even when the key came from the
            // preselected set.
            owner.selectedMids.remove(friend.b);
            owner.selectedFriends.remove(friend.b);
        }

        owner.updateShareButton(owner.shareButton, owner.getTitleView(), owner.selectedMids, owner.preselectedMids);
    }
}
