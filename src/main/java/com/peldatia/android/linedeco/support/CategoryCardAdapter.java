/*
 * Card adapter base for category lists. It reports one view type, taken from the group view type,
 * and keeps a fixed item adapter that reads categories back through this adapter. Both view types
 * must be set before the list renders, because getItemViewType and the item adapter use them
 * directly.
 */
package com.peldatia.android.linedeco.support;

import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList.Category;
import com.peldatia.android.linedeco.ui.newcard.adapter.BrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardGroupAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CategoryCardAdapter extends BrickCardAdapter<Category, Category> {
    private ICardGroupViewType groupViewType;
    /**
     * Package-visible so CategoryItemAdapter can return it for every card; assigned through
     * setItemViewType.
     */
    ICardItemViewType itemViewType;

    /**
     * Built with this adapter as owner, so items are resolved from this adapter's own item list.
     */
    private CardItemAdapter<Category> itemAdapter = new CategoryItemAdapter(this);

    public CategoryCardAdapter() {
    }

    public void setGroupViewType(ICardGroupViewType groupViewType) {
        this.groupViewType = groupViewType;
    }

    public void setItemViewType(ICardItemViewType itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every position maps to the group view type's number
        // whatever the position.
        return groupViewType.getViewTypeNo();
    }

    @Override
    public CardItemAdapter<Category> getCardItemAdapter() {
        return itemAdapter;
    }

    @Override
    public CardGroupAdapter<Category> getCardGroupAdapter() {
        return null;
    }
}
