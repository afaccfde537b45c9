/*
 * Opens the detail screen for a tapped grid item. It takes the first holder of the clicked item
 * list and, when that holder's data is a BaseCell, hands the cell to
 * CollectionFragment.openCellDetail; any other data is ignored.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemHolder;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;

class ItemClickCallback implements ItemListListener {

    final CollectionFragment fragment;

    ItemClickCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DecoItemList itemList) {

        ItemHolder holder = itemList.first();
        if (holder.getData() instanceof BaseCell) {
            BaseCell baseCell = holder.castData(BaseCell.class);
            fragment.openCellDetail(baseCell);
        }
    }
}
