/*
 * Base fragment for a deco tab, combining a non-paging header adapter and a paging adapter on one
 * list view. On first creation it builds both adapters, registers the header and the load-more
 * loader, and requests only the header data. That response is forwarded through
 * NonPagingLoadCallback to the paging adapter as page 1, and later pages come from
 * TabItemRefreshListener. Virtual "more" cards expand collections in place and, on a second click,
 * queue the collection tabs. Subclasses supply the card click listeners.
 */
package com.peldatia.android.linedeco.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.deco.BrickListFragment;
import com.peldatia.android.linedeco.ui.common.TabHandler;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterConfig;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.TabListProvider;
import com.peldatia.android.linedeco.ui.icon.IconCollectionsActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeCollectionsActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

public abstract class TabItemFragment extends BrickListFragment {

    /**
     * Package-visible so that NonPagingLoadCallback and TabItemRefreshListener can reach it.
     */
    PagingTabItemAdapter pagingAdapter;

    private NonPagingTabItemAdapter nonPagingAdapter;

    /**
     * Stays null when the host activity is not a TabListProvider, which disables the see-all
     * branch of onVirtualCardClick.
     */
    private TabListProvider activityCallback;

    /**
     * Starts at 1 and changes only when PagingLoadCallback receives a non-empty paged result.
     */
    int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_item_container, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both adapters null means first creation. Otherwise the existing adapters are kept, and
        // only the featured title is added back when the main adapter has items.
        if (getHeaderAdapter() == null && getAdapter() == null) {

            setupNonPagingAdapter();
            setupPagingAdapter();

            // Registered under the header adapter's view id, the same id the hidden-data notifiers
            // pass to updateChildByTag.
            getListView().addAdapter(nonPagingAdapter, BrickAdapterConfig.create(nonPagingAdapter.getAdapterViewId(), 1));
            // The loader view drives load-more: its listener asks the paging adapter for the next
            // page.
            getListView().setLoaderView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null), new TabItemRefreshListener(this));


            // getHeaderAdapter() is later cast to NonPagingTabItemAdapter, which matches the first
            // argument here.
            setAdapters(nonPagingAdapter, pagingAdapter);

            // Only the header is requested. Its response also supplies the paging adapter's first
            // page, so no paging request is sent here.
            nonPagingAdapter.requestData();

        } else if (getAdapter().getCount() > 0) {
            addFeaturedTitle();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TabListProvider) {
            activityCallback = (TabListProvider) activity;
        }
    }

    final void addFeaturedTitle() {
        String typeName = null;

        // Only the wallpaper type has a title string; for other types no title view is added.
        switch (getDecoType()) {
            case WALLPAPER:
                typeName = getString(R.string.android_title_wallpaper);
                break;
        }

        if (typeName != null) {
            View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.featured_title, null);
            FontTextView textView = (FontTextView) titleView.findViewById(R.id.cc_textView_title);
            textView.setText(getString(R.string.android_featured_wallpaper_title, typeName));
            // The title goes in below the header cells, right above the featured items it names.
            getListView().addItemView(titleView, R.layout.featured_title);
        }

    }

    private void setupNonPagingAdapter() {
        nonPagingAdapter = new NonPagingTabItemAdapter(getDecoType(), getTabSeq());
        // Non-paging listeners come from addFooter() and computeScrollTarget(); the paging adapter
        // gets its listeners from the two getPaging methods.
        nonPagingAdapter.setOnCardGroupItemClickListener(addFooter());
        nonPagingAdapter.setOnCardItemClickListener(computeScrollTarget());
        // Set before requestData runs in onActivityCreated; otherwise the first response's
        // callbacks would be skipped.
        nonPagingAdapter.setLoadListener(new NonPagingLoadCallback(this));
    }

    private void setupPagingAdapter() {
        pagingAdapter = new PagingTabItemAdapter(getDecoType(), getTabSeq());
        pagingAdapter.setOnCardGroupItemClickListener(getPagingGroupClickListener());
        pagingAdapter.setOnCardItemClickListener(getPagingItemClickListener());
        pagingAdapter.setLoadListener(new PagingLoadCallback(this));
    }

    // position 바로 앞 항목이 컬렉션인지 검사한다.
    private boolean isCollectionItemAt(int position) {
        // With no header adapter the answer is false, and a null cell at position - 1 also gives
        // false.
        final NonPagingTabItemAdapter headerAdapter = (NonPagingTabItemAdapter) getHeaderAdapter();
        if (headerAdapter == null) {
            return false;
        }

        BaseCell cell = headerAdapter.getItem(position - 1);
        return cell != null && CellItemType.isCollectionItem(cell);
    }

    // position 바로 앞 항목이 콜라주 컬렉션인지 검사한다.
    private boolean isCollageCollectionItemAt(int position) {
        // Same checks as isCollectionItemAt, but against the collage collection type.
        final NonPagingTabItemAdapter headerAdapter = (NonPagingTabItemAdapter) getHeaderAdapter();
        if (headerAdapter == null) {
            return false;
        }

        BaseCell cell = headerAdapter.getItem(position - 1);
        return cell != null && CellItemType.isCollageCollectionItem(cell);
    }

    public void onVirtualCardClick(ICardViewType viewType, BaseCell itemData, CellItemType cellItemType, int itemPosition) {
        // Three virtual card kinds are handled. MORE_ITEM expands the collection in place;
        // MORE_ITEM_CLICKED, the state hideCollectionItems leaves the card in, queues the
        // collection tabs; MORE_COLLECTION opens the collection screen.
        if (viewType.getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_ITEM.ID) {

            final NonPagingTabItemAdapter headerAdapter = (NonPagingTabItemAdapter) getHeaderAdapter();
            if (headerAdapter != null) {
                // The end flag is cleared on the cell just above the card; hideCollectionItems
                // then sets an end flag on the last revealed cell.
                boolean isCollectionType = isCollectionItemAt(itemPosition);
                if (isCollectionType) {
                    BaseCell cell = headerAdapter.getItem(itemPosition - 1);
                    if (cell != null) cell.setCollectionEndItem(false);
                }
                boolean isCollageCollectionType = isCollageCollectionItemAt(itemPosition);
                if (isCollageCollectionType) {
                    BaseCell cell = headerAdapter.getItem(itemPosition - 1);
                    if (cell != null) cell.setCollectionEndItem(false);
                }
                // The notifier gets both flags, so it refreshes position - 1 when either is set.
                headerAdapter.hideCollectionItems(cellItemType, itemPosition, new CollectionHiddenNotifier(this, isCollectionType, isCollageCollectionType, itemPosition));
            }

            // Logged even when there is no header adapter.
            MainTrackingHelper.logCollectionMore(getDecoType(), getTabSeq());
        } else if (viewType.getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_ITEM_CLICKED.ID) {


            // Needs both the host's tab list and parentNavigator. Without either, the click does
            // nothing, including no logging.
            if (activityCallback != null && parentNavigator != null) {
                parentNavigator.setTabTagQueue(TabHandler.buildCollectionQueue(getDecoType(), activityCallback.getTabList()));
                MainTrackingHelper.logCollectionSeeAll(getDecoType(), getTabSeq());
            }

        } else if (viewType.getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_COLLECTION.ID) {

            openCollection(itemData);

        }
    }

    /**
     * Expands the card at itemPosition through the header adapter and refreshes that same row via
     * ItemHiddenNotifier, then logs a banner-more event.
     */
    public void onCollectionMoreClick(ICardViewType viewType, CellItemType cellItemType, int itemPosition) {
        ((NonPagingTabItemAdapter) getHeaderAdapter()).hideCollectionItems(cellItemType, itemPosition, new ItemHiddenNotifier(this, itemPosition));
        MainTrackingHelper.logBannerMore(getDecoType(), getTabSeq());
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean hasMoreItems() {
        // moreEnabled is written by PagingLoadCallback from the hasMore of the latest non-empty
        // page.
        return moreEnabled;
    }

    public void onCellClick(BaseCell itemData) {
        // Clicks without a position are logged as position 0.
        onCellClickAt(itemData, 0);
    }

    public void onCellClickAt(BaseCell itemData, int position) {
        // A null cell is ignored: nothing is removed, opened or logged.
        if (itemData != null) {
            ApiManager.removeByTimestamp(itemData.getItemSeq());
            SchemeLauncher.openUrls(getActivity(), itemData.getScheme());
            MainTrackingHelper.logBannerClick(getDecoType(), CellItemType.find(itemData.getItemType()), getTabSeq(), position);
        }
    }

    public void openCollection(BaseCell itemData) {
        if (itemData == null) return;
        // An unknown item type yields null and opens nothing, and types outside the switch leave
        // intent null.
        CellItemType collecitonItemType = CellItemType.find(itemData.getItemType());
        if (collecitonItemType != null) {
            Intent intent = null;
            switch (collecitonItemType) {
                case WALLPAPER_COLLECTION:
                case WALLPAPER_HEADIMAGE_COLLECTION:
                case WALLPAPER_COLLAGE_COLLECTION:
                    intent = new Intent(getActivity(), WallpaperCollectionActivity.class);
                    // Wallpaper collections pass the item seq for both id arguments.
                    intent.putExtras(WallpaperCollectionActivity.createArguments(itemData.getItemSeq(), itemData.getItemSeq(), false));
                    break;
                case THEME_COLLECTION:
                    intent = new Intent(getActivity(), ThemeCollectionsActivity.class);
                    intent.putExtras(ThemeCollectionsActivity.createArguments(itemData.getItemSeq(), false));
                    break;
                case ICON_COLLECTION:
                    intent = new Intent(getActivity(), IconCollectionsActivity.class);
                    intent.putExtras(IconCollectionsActivity.createArguments(itemData.getItemSeq(), false));
                    break;
            }

            if (intent != null) {
                startActivity(intent);
            }
        }

    }

    @Override
    public void onEmptyViewErrorButtonClick(View view) {
        // On page 1, the header request is retried, which also refeeds the paging adapter's first
        // page. Later pages retry only the paging request, whose nextPage was not advanced by the
        // failure.
        if (currentPage == 1) {
            if (nonPagingAdapter != null) {
                nonPagingAdapter.requestData();
            }
        } else {
            if (pagingAdapter != null) {
                pagingAdapter.requestData();
            }
        }
    }

    /**
     * Subclasses supply the card listeners. This one and computeScrollTarget() go to the
     * non-paging adapter.
     */
    protected abstract NewCardAdapter.OnCardGroupClickListener<BaseCell> addFooter();

    protected abstract NewCardAdapter.OnCardItemClickListener<BaseCell> computeScrollTarget();

    /**
     * This one and getPagingItemClickListener() go to the paging adapter.
     */
    protected abstract NewCardAdapter.OnCardGroupClickListener<BaseCell> getPagingGroupClickListener();

    protected abstract NewCardAdapter.OnCardItemClickListener<BaseCell> getPagingItemClickListener();

}
