package com.peldatia.android.linedeco.ui.wallpaper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.share.ShareBeltView;
import com.peldatia.android.linedeco.share.ShareBeltType;
import com.peldatia.android.linedeco.ui.customview.RelatedCollectionsView;
import com.peldatia.android.linedeco.ui.newcard.adapter.CollectionBrickCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.util.List;

/**
 * Card adapter for collection pages; page, offset and hasMore live on the activity.
 */
class WallpaperCollectionAdapter extends CollectionBrickCardAdapter {
    final WallpaperCollectionActivity activity;
    private final ResultCallback<BaseCollectionDetail> detailCallback = new AdapterDetailCallback(this);

    public WallpaperCollectionAdapter(WallpaperCollectionActivity activity, int columnCount) {
        super(DecoType.WALLPAPER, columnCount, false);
        this.activity = activity;
    }

    /**
     * Once hasMore is false, every response is ignored, including the first page. Each early
     * exit hides the loading state.
     */
    final void appendDetailItems(BaseCollectionDetail detail) {

        if (activity.hasMore == false) {
            activity.hideLoadingState();
            return;
        }

        if (activity.getBrickListView() == null) {
            activity.hideLoadingState();
            return;
        }

        // A null detail ends paging for good.
        if (detail == null) {
            activity.hasMore = false;
            activity.getBrickListView().setMoreItemsLoader(false);
            activity.hideLoadingState();
            return;
        }

        List<BaseCell> list = detail.getPagingList();

        // An empty page stops the loader but leaves hasMore, page and offset unchanged.
        if (CollectionUtils.isEmpty(list)) {
            activity.getBrickListView().setMoreItemsLoader(false);
            activity.hideLoadingState();
            return;
        }
        activity.collectionDetail = detail;
        // The loader flag is set before the items are added; hasMore is updated only after.
        activity.getBrickListView().setMoreItemsLoader(detail.isHasMore());

        addItems(list, detail.isHasMore());
        activity.hasMore = detail.isHasMore();
        notifyDataSetAddedAtTail();
        // last page reached: append the share belt and related collections as footers
        if (!activity.hasMore) {
            // Runs on the last page only. Later calls return at the hasMore check, so these
            // footers are added once. It needs the shareHelper that CollectionDetailCallback
            // creates.
            ShareBeltView bottomBelt = activity.shareHelper.createShareBelt(ShareBeltType.BOTTOM_BELT,
                    ScreenUtil.dpToPx(45.0),
                    ScreenUtil.dpToPx(16.0),
                    ScreenUtil.dpToPx(3.0),
                    ScreenUtil.dpToPx(16.0),
                    ScreenUtil.dpToPx(29.0));
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(bottomBelt);
            activity.brickListView.addFooterView(linearLayout, 700);
            if (!CollectionUtils.isEmpty(detail.getRelatedCollectionList())) {
                RelatedCollectionsView relatedCollectionsView = new RelatedCollectionsView(activity);
                relatedCollectionsView.setData(detail.getRelatedCollectionList());
                relatedCollectionsView.setBackgroundColor(Color.parseColor("#f1f1f1"));
                activity.brickListView.addFooterView(relatedCollectionsView, 701);
            }
        }

        activity.hideErrorState();
        // page and offset advance only after a non-empty page, and the next requestData sends
        // them.
        activity.page++;
        activity.offset = detail.getRandomSeed();


    }

    @Override
    public void requestData() {

        // Sends the activity's current page and offset; detailCallback hands the reply to
        // appendDetailItems.
        ApiManager.fetchCollectionDetailPage(activity.getDecoSeq(), activity.page, activity.offset, detailCallback);
    }


}
