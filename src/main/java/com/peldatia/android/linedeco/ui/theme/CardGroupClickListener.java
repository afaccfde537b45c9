/*
 * Handles a click on a card group by caching the related gallery item list, then opening the
 * gallery detail screen for the clicked cell. The click arrives as an untyped object and is cast
 * to a cell before it is handled.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.gallery.GalleryDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

import java.util.List;

class CardGroupClickListener implements OnCardGroupClickListener {
  final ThemeDetailActivity activity;

  CardGroupClickListener(ThemeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCardGroupClick(ICardGroupViewType viewType, Object object, View view,
      int position) {
    // The cast throws ClassCastException if the adapter passes anything other than a cell.
    handleCardGroupClick(viewType, (BaseCell) object, view, position);
  }

  public void handleCardGroupClick(ICardGroupViewType viewType, BaseCell object, View view,
      int position) {
    // Nothing happens when the related gallery adapter is missing or has no items: no seq list is
    // cached and no screen opens.
    if (activity.relatedGalleryAdapter != null && activity.relatedGalleryAdapter.isEmpty() == false) {
      List itemSeqList = activity.relatedGalleryAdapter.getItemList();
      // Before the detail screen starts, this caches the adapter's current item list under the
      // gallery list type, together with the clicked position. The detail screen is then opened
      // with the same list type.
      ApiCacheManager.refreshSeqList(-1, ListType.GALLERY, CellItemType.GALLERY, position, 1, false,
          itemSeqList);
      // open gallery detail
      Intent intent = new Intent(activity, GalleryDetailActivity.class);
      intent.putExtras(GalleryDetailActivity.createArguments(-1, ListType.GALLERY, object.getItemSeq(),
          -1, false));
      activity.startActivity(intent);
    }
  }
}
