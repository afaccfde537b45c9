/*
 * Opens the gallery detail screen when a card in the fragment's related-gallery group is clicked.
 * First the adapter's whole item list is stored in the API cache as the gallery sequence list,
 * with the clicked group position. Then GalleryDetailActivity is started for the clicked item.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.gallery.GalleryDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

import java.util.List;

class GalleryGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {
    final WallpaperDetailFragment fragment;

    GalleryGroupClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType rowGroupCard, Object item, View targetView, int groupPosition) {
        // The item must be a BaseCell, or the cast throws ClassCastException.
        openGalleryDetail(rowGroupCard, (BaseCell) item, targetView, groupPosition);
    }

    public void openGalleryDetail(ICardGroupViewType rowGroupCard, BaseCell item, View targetView, int groupPosition) {
        // Without a gallery adapter or items, the click is ignored.
        if (fragment.galleryAdapter == null || fragment.galleryAdapter.isEmpty()) {
            return;
        }

        List<BaseCell> list = fragment.galleryAdapter.getItemList();
        // The cache is written before startActivity, so the list is in place when the gallery
        // screen is launched.
        ApiCacheManager.refreshSeqList(-1, ListType.GALLERY, CellItemType.GALLERY, groupPosition, 1, false, list);
        Intent intent = new Intent(fragment.getActivity(), GalleryDetailActivity.class);
        // The arguments use the clicked cell's own item sequence under the same GALLERY list type
        // as the cached list.
        Bundle arguments = GalleryDetailActivity.createArguments(-1, ListType.GALLERY, item.getItemSeq(), -1, false);
        intent.putExtras(arguments);
        fragment.startActivity(intent);
    }
}
