/*
 * Builds the wallpaper collection screen from a collection-detail response. It stores the detail
 * on the activity and fills the activity's deco from it when deco has no thumbnail yet. It then
 * creates the share helper, sets up the header, picks the column count, creates the card adapter
 * and hands the detail to appendDetailItems. shareHelper and adapter must both exist before that
 * append, since the last-page footer and the append itself use them.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.text.TextUtils;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CollectionDetailCallback implements ResultCallback<BaseCollectionDetail> {
    final WallpaperCollectionActivity activity;

    CollectionDetailCallback(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseCollectionDetail detail) {
        // Returns without changing any state, so a late response after the screen closes has no
        // effect.
        if (activity.isFinishing() || activity.getBrickListView() == null) return;
        // A null detail ends paging but leaves stateView in whatever state it already had.
        if (detail == null) {
            activity.hasMore = false;
            activity.getBrickListView().setMoreItemsLoader(false);
            return;
        }
        activity.collectionDetail = detail;

        activity.setTitle(detail.getTitle());
        // Deco is filled only when it still has no thumbnail and the page has at least one item;
        // otherwise it keeps its earlier values.
        if (TextUtils.isEmpty(activity.deco.getThumbnailUrl()) && activity.collectionDetail.getPagingList().size() >= 1) {
            BaseCell firstItem = activity.collectionDetail.getPagingList().get(0);
            activity.deco.setDecoType(DecoType.WALLPAPER_COLLECTION);
            activity.deco.setDisplayName(activity.collectionDetail.getTitle()); // title
            activity.deco.setCollectionCount(activity.collectionDetail.getTotalCount());
            AppLog.debug(WallpaperCollectionActivity.TAG, "mBaseDeco.getCollectionCount:" + activity.deco.getCollectionCount());
            activity.deco.setThemeSeq(activity.collectionDetail.getCollectionSeq()); // collectionSeq
            // Without a share thumbnail on the detail, both deco URLs fall back to the first
            // item's thumbnail.
            if (TextUtils.isEmpty(activity.collectionDetail.getShareThumbnailUrl())) // thumbnail
            {
                activity.deco.setThumbnailUrl(firstItem.getThumbnail());
                activity.deco.setShareThumbnailUrl(firstItem.getThumbnail());
            } else {
                activity.deco.setThumbnailUrl(activity.collectionDetail.getShareThumbnailUrl());
                activity.deco.setShareThumbnailUrl(activity.collectionDetail.getShareThumbnailUrl());
            }
            activity.deco.setDecoSeq(firstItem.getItemSeq()); // seq of the first item
            activity.deco.setUseAllOS(activity.collectionDetail.isUseAllOS());
            activity.deco.setTagNames(activity.collectionDetail.getTagNames());
        }
        activity.shareHelper = new ShareBeltHelper(activity, activity.deco, ShareType.COLLECTION);


        // With no head image, a blank top view is inserted at position 0. Otherwise the action-bar
        // thresholds are 1/8 and 1/4 of the screen height, for example 250 and 500 on a 2000-pixel
        // screen.
        if (TextUtils.isEmpty(detail.getHeadImagePath())) {
            View mEmptyView = View.inflate(activity.getApplicationContext(), R.layout.view_emptytop, null);
            activity.brickListView.addItemView(mEmptyView, 0);
        } else {
            activity.setupActionBar(activity.brickListView, ScreenUtil.getScreenHeight() / 8, ScreenUtil.getScreenHeight() / 4);
            // Spacing is taken from startPage before it is set again below, so it uses the column
            // count the activity held at this point.
            activity.showCollectionDetail(detail, activity.getHorizontalSpacing(activity.startPage), activity.getVerticalSpacing(activity.startPage));
        }

        // Clamps the column count: 0 becomes 2, 3 becomes 2, and 1 stays 1.
        activity.startPage = detail.getColumnCount();
        if (activity.startPage == 0 || activity.startPage > 2) {
            activity.startPage = 2;
        }

        AppLog.debug(WallpaperCollectionActivity.TAG, "mColumnCount:" + activity.startPage);

        AppLog.debug(WallpaperCollectionActivity.TAG, "relatedCollectionList:" + detail.getRelatedCollectionList());

        activity.stateView.setState(EmptyViewState.CONTENT);

        // The adapter is rebuilt with the final column count and set on the list before
        // appendDetailItems, which works through activity.adapter.
        activity.initCardAdapter(activity.startPage);
        activity.brickListView.setAdapter(activity.adapter);
        activity.brickListView.setColumnCount(activity.startPage);
        // A single-column layout gets 25dp of side padding on the contents view; top and bottom
        // padding are kept.
        if (activity.startPage == 1) {
            View contents = activity.brickListView.getContentsAdapterView();
            contents.setPadding(DisplayUtils.dipToPx(25.0f), contents.getPaddingTop(), DisplayUtils.dipToPx(25.0f), contents.getPaddingBottom());
        }

        // The random seed becomes the offset only on page 1; appendDetailItems sets offset again
        // after a successful append.
        if (activity.page == 1)
            activity.offset = detail.getRandomSeed();

        // Appends nothing unless hasMore is still true; a successful append advances page.
        activity.adapter.appendDetailItems(detail);

        activity.setupShareButton();


    }

    @Override
    public void onError(ErrorType errorType) {
        if (activity.isFinishing()) return;
        // Skipped when the activity is finishing; otherwise the state view shows the error for a
        // wallpaper collection.
        activity.stateView.setErrorStateWithDeco(EmptyViewState.ERROR, errorType, DecoType.WALLPAPER_COLLECTION);
    }
}
