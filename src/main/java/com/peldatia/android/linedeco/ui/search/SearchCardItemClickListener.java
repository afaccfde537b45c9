/*
 * Handles taps on cards in wallpaper search results. It looks up the cell's item type, then tells
 * the fragment to open a banner's scheme or a collection.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class SearchCardItemClickListener implements NewCardAdapter.OnCardItemClickListener {
	final WallpaperSearchResultFragment activity;
	
	SearchCardItemClickListener(WallpaperSearchResultFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onCardItemClick(ICardItemViewType viewType, Object entity, View v, int itemIndex, int columnCount, int display) {
		// The entity is cast to BaseCell, so the adapter must pass this listener cells only.
		handleItemClick(viewType, (BaseCell) entity, v, itemIndex, columnCount, display);
	}
	
	public void handleItemClick(ICardItemViewType viewType, BaseCell entity, View v, int itemIndex, int columnCount, int display) {
		CellItemType cardItemType = CellItemType.find(entity.getItemType());

		switch (cardItemType) {
		case BANNER_CARD:
			activity.openScheme(entity);
			break;
		case WALLPAPER_COLLECTION:
		case WALLPAPER_COLLAGE_COLLECTION:
			activity.openCollection(entity);
			break;
		// Any other item type is ignored, so taps on such cards do nothing.
		default:
			break;
		}
	}
}
