/*
 * Builds one card per tab cell, choosing its view type from the cell's item type within the view
 * type family of the manager's deco type. getCardMetaDatas walks the cells in order and folds each
 * run of hidden cells into a single MORE_ITEM entry. It also drops, from the caller's list,
 * visible cells whose item type has no view type. getCard turns a view type id into a group card
 * or an item card, depending on whether that type has a card group.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

import com.peldatia.android.linedeco.bean.BaseCardGroupData;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.NewCard;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.viewtype.TabGalleryViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.TabThemeViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.TabWallpaperViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.TabWidgetViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.Helper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.VirtualCardViewType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabItemCardManager extends CardManager<BaseCell, BaseCell> {
	private final DecoType mDecoType;

	public TabItemCardManager(DecoType decoType) {
		mDecoType = decoType;
	}

	@Override
	public NewCard<BaseCell, BaseCell> getCard(int viewType) {
		ICardGroupViewType cardGroupViewType = getCardViewType(viewType);
		if (Helper.hasCardGroup(cardGroupViewType)) {
			return getCardGroupFactory().getCardGroup(cardGroupViewType);
		} else {
			return getCardItemFactory().getCardItem((ICardItemViewType) cardGroupViewType);
		}
	}

	@Override
	public List<CardMetaData> getCardMetaDatas(List<BaseCell> itemList, CardMetaData lastCardMetaData,
			boolean remaindData) {
		Iterator<BaseCell> it = itemList.iterator();
		BaseCardGroupData cardGroup;
		List<CardMetaData> results = new ArrayList<CardMetaData>();
		// Hidden-run indexes count from the previous batch's item position, while newCardMetaData
		// offsets kept cells from its last position.
		int position = lastCardMetaData != null ? lastCardMetaData.getItemPosition() : 0;
		// i advances for each hidden or kept cell but not for removed ones.
		int i = 0;
		CardMetaData currentMoreItem = null;
		
		while (it.hasNext()) {
			cardGroup = it.next();
			int tempPosition = position+i;
			// Take cells A, B(hidden), C(hidden), D from position 0. A gets offset 0; B opens a
			// MORE_ITEM starting at 1; C only advances i to 3; D closes it with end 3 and two
			// children, then gets offset 3.
			if (null == currentMoreItem && cardGroup.isHidden()) {
				currentMoreItem = new CardMetaData();
				currentMoreItem.setType(VirtualCardViewType.MORE_ITEM);
				currentMoreItem.setStartIndex(tempPosition);
				i++;
				continue;
			} else if (null != currentMoreItem) {
				if (cardGroup.isHidden()) {
					i++;
					// A hidden cell that ends the list closes the run here, one past itself, so
					// the check after the loop finds nothing open.
					if (it.hasNext()) {
						continue;
					} else {
						currentMoreItem.setEndIndex(position+i);
						currentMoreItem.setChildItemCount(currentMoreItem.getIndexSize());
						results.add(currentMoreItem);
						currentMoreItem = null;
						continue;
					}
				} else {
					currentMoreItem.setEndIndex(tempPosition);
					currentMoreItem.setChildItemCount(currentMoreItem.getIndexSize());
					results.add(currentMoreItem);
					currentMoreItem = null;
				}
			}
			
			CardMetaData cardMetaData = newCardMetaData(cardGroup, i, lastCardMetaData);
			// A null result means no view type for this cell's item type, so the cell is removed
			// from the caller's list and takes no offset.
			if (cardMetaData != null) {
				results.add(cardMetaData);
				i++;
			} else {
				// TABItemViewType을 찾을 수 없는 경우 그냥 삭제한다.
				it.remove();
			}
		}

		// Reached when the final cell opened a one-cell hidden run, which then ends one past its
		// start.
		if (null != currentMoreItem) {
			currentMoreItem.setEndIndex(position+i);
			currentMoreItem.setChildItemCount(currentMoreItem.getIndexSize());
			results.add(currentMoreItem);
		}

		return results;
	}

	/**
	 * Each kept cell is a single-index entry (start 0, end 1). Its rows and columns come from its
	 * view type, and its child count is the number of sub items, or 0 when there are none.
	 */
	private CardMetaData newCardMetaData(BaseCardGroupData cardGroup, int i, CardMetaData lastCardMetaData) {
		ICardGroupViewType cardGroupViewType = getTabItemViewType(CellItemType.find(cardGroup.getItemType()));
		CardMetaData cardMetaData = null;
		if (cardGroupViewType != null) {
			int childItemCount = cardGroup.getSubItems() == null ? 0 : cardGroup.getSubItems().size();
			int lastDataPosition = (lastCardMetaData == null ? 0 : lastCardMetaData.getLastPosition());
			cardMetaData = new CardMetaData();
			cardMetaData.setCols(cardGroupViewType.getCols());
			cardMetaData.setRows(cardGroupViewType.getRows());
			cardMetaData.setStartIndex(0);
			cardMetaData.setEndIndex(1);
			cardMetaData.setLoopCount(cardMetaData.getCellCount());
			cardMetaData.setChildItemCount(childItemCount);
			cardMetaData.setItemPosition(lastDataPosition + i);
		}
		return cardMetaData;
	}

	/**
	 * Gives the first constant of the deco type's view type family as the entry point for find and
	 * getCount. ICON shares the theme family, and other deco types give null.
	 */
	public ICardGroupViewType getTabItemViewType() {
		ICardGroupViewType result = null;

		switch (mDecoType) {
		case WALLPAPER:
			result = TabWallpaperViewType.values()[0];
			break;
		case THEME:
			result = TabThemeViewType.values()[0];
			break;
		case WIDGETPACK:
			result = TabWidgetViewType.values()[0];
			break;
		case GALLERY:
			result = TabGalleryViewType.values()[0];
			break;
		case ICON:
			result = TabThemeViewType.values()[0];
			break;
		default:
			break;
		}

		return result;
	}

	public ICardGroupViewType getTabItemViewType(CellItemType type) {
		ICardGroupViewType result = null;

		switch (mDecoType) {
		case WALLPAPER:
			result = TabWallpaperViewType.findByItemType(type);
			break;
		case THEME:
			result = TabThemeViewType.findByItemType(type);
			break;
		case WIDGETPACK:
			result = TabWidgetViewType.findByItemType(type);
			break;
		case GALLERY:
			result = TabGalleryViewType.findByItemType(type);
			break;
		case ICON:
			result = TabThemeViewType.findByItemType(type);
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Only WALLPAPER uses position. GALLERY has no case here, so it yields null like unlisted deco
	 * types.
	 */
	public ICardGroupViewType getTabItemViewType(CellItemType type, int position) {
		ICardGroupViewType result = null;

		switch (mDecoType) {
		case WALLPAPER:
			result = TabWallpaperViewType.findByItemType(type, position);
			break;
		case THEME:
			result = TabThemeViewType.findByItemType(type);
			break;
		case WIDGETPACK:
			result = TabWidgetViewType.findByItemType(type);
			break;
		case ICON:
			result = TabThemeViewType.findByItemType(type);
			break;
		default:
			break;
		}

		return result;
	}

	@Override
	public ICardGroupViewType getCardViewType(int position) {
		ICardGroupViewType cardGroupViewType = getTabItemViewType();
		return cardGroupViewType != null ? (ICardGroupViewType) cardGroupViewType.find(position) : null;
	}

	@Override
	public int getCardViewTypeCount() {
		ICardGroupViewType cardGroupViewType = getTabItemViewType();
		// Returns -1 when the deco type has no tab view type family.
		return cardGroupViewType != null ? cardGroupViewType.getCount() : -1;
	}

}
