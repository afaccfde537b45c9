/*
 * Hidden-data listener used by the fragment's collection-more click. It asks the list view to
 * update the child at the clicked position itself, tagged with the header adapter's view id.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.ui.newcard.adapter.BrickCardAdapter;

class ItemHiddenNotifier implements BrickCardAdapter.IHiddenDataListener {

    final TabItemFragment fragment;

    final int itemIndex;

    ItemHiddenNotifier(TabItemFragment fragment, int itemIndex) {
        this.fragment = fragment;
        this.itemIndex = itemIndex;
    }

    @Override
    public void notifyChanged() {
        fragment.getListView().updateChildByTag(itemIndex, fragment.getHeaderAdapter().getAdapterViewId());
    }
}
