/*
 * Handles a tap on a related-gallery card group in the fragment's paged list. It saves the
 * adapter's current gallery cells, paging state and the tapped index in ApiCacheManager, under a
 * key built from the gallery seq and GALLERY_RELATED. It then starts GalleryDetailActivity on that
 * list type and logs an analytics event.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.util.CollectionUtils;

class CardGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {

    final GalleryDetailFragment fragment;

    CardGroupClickListener(GalleryDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType type, Object data, View clickedView, int groupIndex) {
        // The adapter hands over an untyped payload, and it is cast to BaseCell here, so a payload
        // of any other type throws ClassCastException.
        onGroupCardClick(type, (BaseCell) data, clickedView, groupIndex);
    }

    public void onGroupCardClick(ICardGroupViewType type, BaseCell itemData, View clickedView, int groupIndex) {
        String cacheKey = ApiCacheManager.cacheKey(fragment.gallerySeq, ListType.GALLERY_RELATED);
        int key = ApiCacheManager.getLastSeqByKey(cacheKey);

        // Only cells of type GALLERY are kept from the adapter's list, and the value read just
        // above is passed through as the third argument. The cache entry is written and the
        // selected index set before startActivity, so both are in place when the new activity is
        // created.
        ApiCacheManager.putSeqList(cacheKey,
                CollectionUtils.toSparseArrayByType(fragment.adapter.getItemList(), CellItemType.GALLERY, key),
                fragment.adapter.hasMore(), fragment.adapter.getPage());
        ApiCacheManager.setSelectedSeq(cacheKey, groupIndex);

        //GalleryDetailActivity로 이동
        Intent intent = new Intent(fragment.getActivity(), GalleryDetailActivity.class);
        intent.putExtras(GalleryDetailActivity.createArguments(fragment.gallerySeq, ListType.GALLERY_RELATED, -1, false));
        fragment.getActivity().startActivity(intent);
        // The event carries -1 in the first id slot and the group index in the second.
        FlurryTracker.logTypedEventWithIds(EventCode.GALLERY_END_CARD, -1, groupIndex);
    }
}
