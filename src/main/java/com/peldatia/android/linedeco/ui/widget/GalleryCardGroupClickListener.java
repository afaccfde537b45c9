/*
 * Opens the gallery detail screen from a tapped gallery card group. It casts the item to BaseCell
 * and refreshes ApiCacheManager's gallery seq list from the activity's gallery adapter items at
 * the tapped position. It then starts GalleryDetailActivity on the cell's item seq.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.gallery.GalleryDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

import java.util.List;

class GalleryCardGroupClickListener
        implements NewCardAdapter.OnCardGroupClickListener {

    final WidgetPackDetailActivity activity;

    GalleryCardGroupClickListener(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType viewType, Object item, View view, int position) {
        openGallery(viewType, (BaseCell) item, view, position);
    }

    public void openGallery(ICardGroupViewType viewType, BaseCell baseCell, View view, int position) {
        // Does nothing when the gallery adapter is missing or empty, because there would be no
        // list to pass on.
        if (activity.galleryAdapter == null || activity.galleryAdapter.isEmpty()) {
            return;
        }

        List list = activity.galleryAdapter.getItemList();
        // The adapter's raw item list goes in as is, together with the tapped position and the
        // gallery list and cell types, before the detail screen is started.
        ApiCacheManager.refreshSeqList(-1, ListType.GALLERY, CellItemType.GALLERY, position, 1, false, list);
        Intent i = new Intent(activity, GalleryDetailActivity.class);
        i.putExtras(GalleryDetailActivity.createArguments(-1, ListType.GALLERY, baseCell.getItemSeq(),
                -1, false));

        activity.startActivity(i);
    }
}
