/*
 * Routes group taps in the wallpaper search results by cell type: wallpapers open the detail
 * screen at the tapped group position, banner cards launch their scheme, and any other type is
 * ignored.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class WallpaperGroupClickListener implements OnCardGroupClickListener<BaseCell>  {

    final WallpaperSearchResultFragment fragment;

    WallpaperGroupClickListener(WallpaperSearchResultFragment frag) {
        fragment = frag;
    }

    @Override
    public void onCardGroupClick(final ICardGroupViewType cardGroupViewType, final BaseCell item, final View view,
                             final int groupPosition) {
        // The item's numeric type is mapped to a CellItemType before the switch.
        final CellItemType TYPE = CellItemType.find(item.getItemType());

        switch (TYPE) {
            case WALLPAPER: {
                fragment.openWallpaper(item, groupPosition);
                break;
            }
            case BANNER_CARD: {
                fragment.openScheme(item);
                break;
            }
            default:
                break;
        }
    }
}
