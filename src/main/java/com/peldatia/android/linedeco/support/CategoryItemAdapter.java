/*
 * Item adapter that gives each card of a CategoryCardAdapter one category: the card index selects
 * the item from the owner, and every card shares the owner's item view type.
 */
package com.peldatia.android.linedeco.support;

import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList.Category;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CategoryItemAdapter implements CardItemAdapter<Category> {
    final CategoryCardAdapter owner;

    CategoryItemAdapter(CategoryCardAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Category getCardItem(int sectionIndex, int cardIndex, int itemIndex) {
        return getCategoryItem(sectionIndex, cardIndex, itemIndex);
    }

    @Override
    public ICardItemViewType getCardItemViewType(int viewType, int sectionIndex, int cardIndex) {
        return owner.itemViewType;
    }

    public Category getCategoryItem(int sectionIndex, int cardIndex, int itemIndex) {
        // Only cardIndex is used; with one item per card (LinearCardManager(1) in the list
        // fragment) card index equals category position, so card 3 returns the fourth category.
        return owner.getItem(cardIndex, false);
    }
}
