package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemHolder;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;

/**
 * Opens what a tapped home row leads to. The first holder is the tapped item and the next one the
 * collection row holding it: an item of an integrated collection opens its bridge, an item of a
 * discount collection its detail; banners and rows of their own open their scheme.
 */
class ItemEventListener implements ItemListListener {

	final HomeFragment homeFragment;

	ItemEventListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onItemClick(DecoItemList items) {
		ItemHolder holder = items.first();
		if (holder == null) {
			return;
		}
		if (holder.getData() instanceof BaseBanner) {
			homeFragment.openBannerScheme(holder.castData(BaseBanner.class));
			return;
		}
		BaseCell cell = holder.castData(BaseCell.class);
		BaseCell parent = items.nextData(holder, BaseCell.class);
		CellItemType parentType = parent == null ? null : CellItemType.find(parent.getItemType());
		if (parentType == CellItemType.UNIFIED_COLLECTION_GROUP) {
			homeFragment.openCollectionBridge(parent, cell);
		} else if (parentType == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION || parentType == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION) {
			homeFragment.openCellDetail(parent, cell);
		} else {
			homeFragment.openCellScheme(cell);
		}
	}
}
