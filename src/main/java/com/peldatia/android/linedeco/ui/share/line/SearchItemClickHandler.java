/*
 * Adds a friend picked from the search results to the selection, then clears the query, hides the
 * keyboard and scrolls the main list to that friend.
 */
package com.peldatia.android.linedeco.ui.share.line;

import jp.elvivan.android.sdk.f.j;

class SearchItemClickHandler implements FriendSelectListener {

    final LineShareFragment owner;

    SearchItemClickHandler(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFriendSelected(j friend) {
        // When both sets exist, disabled and preselected keys are left untouched. If either set is
        // null, the friend is added without that check.
        if (owner.disabledMids != null && owner.preselectedMids != null) {
            if (!owner.disabledMids.contains(friend.b) && !owner.preselectedMids.contains(friend.b)) {
                owner.selectedMids.add(friend.b);
                if (! owner.selectedFriends.containsKey(friend.b)) {
                    owner.selectedFriends.put(friend.b, friend);
                }
            }
        } else {
            owner.selectedMids.add(friend.b);
            if (! owner.selectedFriends.containsKey(friend.b)) {
                owner.selectedFriends.put(friend.b, friend);
            }
        }

        final int position = owner.friends.indexOf(friend);

        // Emptying the field makes SearchTextWatcher switch back to the main list.
        owner.searchInput.setText(null);
        owner.hideKeyboard();

        owner.adapter.notifyDataSetChanged();

        // indexOf gives -1 when the friend is not in friends, and then no scroll happens.
        if (position != -1) {
            owner.listView.setSelection(position);
        }
    }
}
