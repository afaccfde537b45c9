/*
 * Refreshes one row of the tab's header list after the cells under a "more" card are revealed. The
 * row is stepped back by one when the clicked card follows a collection or collage collection.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.ui.newcard.adapter.BrickCardAdapter;

class CollectionHiddenNotifier implements BrickCardAdapter.IHiddenDataListener {

    final TabItemFragment fragment;

    final boolean isCollectionEnd;

    final boolean isCollageEnd;

    final int itemIndex;


    CollectionHiddenNotifier(TabItemFragment fragment, boolean isCollectionEnd, boolean isCollageEnd, int itemIndex) {

        this.fragment = fragment;
        this.isCollectionEnd = isCollectionEnd;
        this.isCollageEnd = isCollageEnd;
        this.itemIndex = itemIndex;
    }

    @Override
    public void notifyChanged() {
        // For example, itemIndex 5 with either flag set gives 4, the collection cell just above
        // the card. With both flags false, position 5 itself is updated.
        final int headerCount = isCollectionEnd | isCollageEnd ? itemIndex - 1 : itemIndex;
        fragment.getListView().updateChildByTag(headerCount, fragment.getHeaderAdapter().getAdapterViewId());
    }
}
