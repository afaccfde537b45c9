/*
 * Shows one wallpaper's detail page as a brick list. The page holds the detail view, a description
 * with share belt, optional related collections, an event banner and a related gallery, then a
 * related-wallpapers card list. refreshWallpaper starts a load, either through loadWallpaperData
 * for a cached wallpaper flagged for refresh or through loadWallpaperFromServer. loadContent,
 * which needs the wallpaper field set, then builds the views. Package-private fields such as
 * detailView, brickListView, galleryAdapter and shareManager are read by the listener and callback
 * classes that receive this fragment. onActivityCreated must run before loading, so that
 * brickListView and loadingView exist.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareStateManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterConfig;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.common.bricklist.ScrollNotifier;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.RelatedCollectionsView;
import com.peldatia.android.linedeco.ui.customview.ScrollFadeHost;
import com.peldatia.android.linedeco.ui.customview.WallpaperDetailView;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DetailViewFactory;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show wallpaper detail data.
 */
public class WallpaperDetailFragment extends Fragment {

    /**
     * Log tag, also used by AppListUpdateReceiver.
     */
    protected static final String TAG = WallpaperDetailFragment.class.getSimpleName();

    /**
     * Found in onActivityCreated. Every view and adapter on the page is added to it.
     */
    BrickListView brickListView;
    WallpaperBrickCardAdapter cardAdapter;
    GalleryBrickCardAdapter galleryAdapter;
    int wallpaperSeq;
    /**
     * Assigned outside this file. loadContent and addRelatedWallpapersTitle dereference it without
     * a check, so it must be non-null when they run.
     */
    BaseWallpaper wallpaper;
    EmptyViewController loadingView;
    /**
     * Bound into the description's share belt and refreshed by AppListUpdateReceiver. It can be
     * null, and both places allow for that.
     */
    ShareBeltHelper shareManager;
    FontTextView titleView;
    WallpaperDetailView detailView;
    private ItemDetailDescription descriptionView;
    private RelatedCollectionsView relatedCollectionView;
    private int componentSeq;
    int tabSeq;
    private ScrollFadeHost actionBarHelper;

    /* Positions of the views in the brick list */
    private final int positionDetailView = 1;
    private final int positionDescription = 2;
    private final int positionRelatedCollection = 3;
    private final int positionEventBanner = 4;
    private final int positionReserved = 5;
    /**
     * The addTitleView calls pass the literals 6 and 8, which equal positionGalleryTitle and
     * positionRelatedWallpapersTitle. Keep them in step.
     */
    private final int positionGalleryTitle = 6;
    private final int positionGalleryList = 7;
    private final int positionRelatedWallpapersTitle = 8;

    boolean paused = false;

    /**
     * Reset to 2 on each load. It drops to 1 when the recommend request is skipped for a
     * logged-out user.
     */
    int refreshCount = 2;

    BroadcastReceiver appListReceiver = new AppListUpdateReceiver(this);

    /**
     * Set by the first refreshWallpaper call and used to let later calls return early.
     */
    private boolean flag = false;

    public BaseWallpaper getWallpaper() {
        return wallpaper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The keys match createArguments, and a missing int
        // reads as 0.
        wallpaperSeq = getArguments().getInt("wallpaper_seq");
        componentSeq = getArguments().getInt("component_seq");
        tabSeq = getArguments().getInt("tabSeq");
        // Paired with the unregister in onDestroy, so the receiver lives for the fragment's whole
        // lifetime.
        ShareStateManager.registerReceiver(getActivity(), appListReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareStateManager.unregisterReceiver(getActivity(), appListReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The item state is reloaded on resume only for a logged-in user and an already loaded
        // wallpaper that is an app recommend. Before the first load the wallpaper is null and
        // nothing happens.
        if (SessionManager.isLoggedIn() && wallpaper != null && wallpaper.isAppRecommend()) {
            AppLog.debug(TAG, "onResume().sendItemState()");
            loadWallpaperData(wallpaper);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (detailView != null) {
            // Frees the detail image bitmap while the fragment is not visible.
            detailView.recycleDetailImage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (FragmentUtils.isFragmentValid(this.getActivity(), this)) {
            initLoadingView();
            brickListView = (BrickListView) getView().findViewById(R.id.wallpaper_detail_brick_list_view);

            if (loadingView != null)
                loadingView.setState(EmptyViewState.LOADING);

            // A ViewStub can inflate only once, so this step runs once per created view.
            titleView = (FontTextView) ((ViewStub) getView().findViewById(R.id.aa_textView_title_viewStub)).inflate();
            titleView.setSelected(true);
            // The fade thresholds come from the screen height. On a 1920 px screen the fade-out
            // position is 240 and the fade-in position is 480.
            attachActionBar(brickListView, ScreenUtil.getScreenHeight() / 8, ScreenUtil.getScreenHeight() / 4);
        }

    }

    /**
     * Set wallpaper detail views.
     *
     * @param wallpaper source {@link BaseWallpaper}
     */
    private void setupDetailViews(BaseWallpaper wallpaper) {

        if (!FragmentUtils.isFragmentValid(this.getActivity(), this)) {
            return;
        }

        // The list is emptied first, so a repeat call rebuilds the page instead of stacking
        // duplicate views.
        brickListView.clearContentViews();

        detailView = new WallpaperDetailView(getActivity());
        // The host activity must implement View.OnClickListener, or this cast throws.
        detailView.setOnItemClickListener((View.OnClickListener) getActivity());
        detailView.bind(wallpaper, new ImageLoadListener(this));
        brickListView.addItemView(detailView, positionDetailView);


        descriptionView = new ItemDetailDescription(getActivity());
        descriptionView.setOnItemClickListener((View.OnClickListener) getActivity());
        descriptionView.bindShareBelt(wallpaper, shareManager);
        brickListView.addItemView(descriptionView, positionDescription);

        // Related collections, the event banner and the gallery are added only when the wallpaper
        // carries data for them.
        if (!CollectionUtils.isEmpty(wallpaper.getRelatedCollectionList())) {
            relatedCollectionView = new RelatedCollectionsView(getActivity());
            relatedCollectionView.setData(wallpaper.getRelatedCollectionList());
            brickListView.addItemView(relatedCollectionView, positionRelatedCollection);
        }

        if (wallpaper.getEventBanner() != null) {
            View messageBanner = DetailViewFactory.createMessageBanner(getActivity(),
                    wallpaper.getEventBanner(), false, true);

            if (messageBanner != null) {
                brickListView.addItemViewAt(messageBanner, positionEventBanner, 1);
            }
        }

        // The gallery title goes at index 6 with the first-list top margin. Items are appended
        // only after setupRelatedGallery has added the adapter to the list.
        if (!CollectionUtils.isEmpty(wallpaper.getRelatedGalleryList())) {
            addTitleView(getString(R.string.related_homescreens), 6,
                    (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin),
                    0, Color.parseColor("#F1F1F1"), false);
            setupRelatedGallery();
            galleryAdapter.appendItems(wallpaper.getRelatedGalleryList());
        }
    }

    /**
     * Attach action bar using {@link com.peldatia.android.linedeco.ui.customview.ScrollFadeHost}
     *
     * @param notifier scroll notifier for action bar
     */
    protected void attachActionBar(ScrollNotifier notifier, int fadeOutPosition, int fadeInPosition) {
        // Releases any previous helper, so reattaching does not leave an older fade binding in
        // place.
        hideActionBar();
        actionBarHelper = new ScrollFadeHost();
        actionBarHelper.addFadeView(getView().findViewById(R.id.aa_actionBar));
        actionBarHelper.attach(notifier, fadeOutPosition, fadeInPosition);
    }

    private void hideActionBar() {
        if (actionBarHelper != null) {
            actionBarHelper.release();
        }
    }

    private void initCardAdapter() {
        cardAdapter = new WallpaperBrickCardAdapter(this);
        cardAdapter.setOnCardGroupItemClickListener(new WallpaperGroupClickListener(this));
        cardAdapter.setOnCardItemClickListener(new WallpaperCollectionClickListener(this));
    }


    final void addRelatedWallpapersTitle() {
        if (!FragmentUtils.isFragmentValid(this.getActivity(), this)) {
            return;
        }

        // When a related gallery sits above, the smaller next-list margin is used instead of the
        // first-list margin.
        int topMargin = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin);
        if (!CollectionUtils.isEmpty(wallpaper.getRelatedGalleryList())) {
            topMargin = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_next_list_title_top_margin);
        }

        addTitleView(getString(R.string.android_wallpaper_related_wallpapers),
                8, topMargin, 0, Color.parseColor("#F1F1F1"), false);
    }

    protected void initLoadingView() {
        if (!FragmentUtils.isFragmentValid(this.getActivity(), this)) {
            return;
        }
        loadingView = EmptyViewController.create(getActivity());
        loadingView.setTargetView((ViewGroup) getView().findViewById(R.id.fragment_wallpaper_content));
        loadingView.setErrorClickListener(new RetryClickListener(this));
    }

    /**
     * After the first call sets flag, later calls return at once unless loading is true.
     */
    public void refreshWallpaper() {
        // The pager asks as the page settles and again as it becomes primary: a load on its way
        // (started, not yet answered) is not asked for twice.
        if (flag && !loading) {
            return;
        }
        flag = true;
        BaseWallpaper wallpaper = ApiCacheManager.getWallpaper(wallpaperSeq);
        // Only a cached wallpaper flagged isNeedRefresh takes the item-state path. A missing cache
        // entry, or one that is not flagged, is fetched in full from the server.
        if (wallpaper != null && wallpaper.isNeedRefresh()) {
            loadWallpaperData(wallpaper);
        } else {
            loadWallpaperFromServer();
        }
    }

    /* Request recommend data, refreshing the campaigns first if needed */
    final void requestRecommendLog() {
        // When campaigns are stale, they are refreshed and RefreshRunnable is posted to the
        // application handler. Otherwise the campaign list loads right away.
        if (AppRecommendManager.needsRefresh()) {
            AppRecommendManager.refreshCampaigns();
            LineDecoApplication.postToHandler(new RefreshRunnable(this));
        } else {
            new CampaignListLoadTask(this).execute();
        }
    }


    private void loadWallpaperData(BaseWallpaper wallpaper) {
        // Shared prelude with loadWallpaperFromServer: clear loading, reset refreshCount and show
        // the loading state.
        loading = false;
        refreshCount = 2;

        if (loadingView != null) {
            loadingView.setState(EmptyViewState.LOADING);
        }

        if (SessionManager.isLoggedIn()) {
            requestRecommendLog();
        } else {
            --refreshCount;
        }
        // The item-state request uses the wallpaper's deco type, deco seq, theme seq and separated
        // flag. ItemStateLoadCallback receives both this fragment and the wallpaper.
        ApiManager.fetchItemState(wallpaper.getDecoType(), wallpaper.getDecoSeq(),
                wallpaper.getThemeSeq(), wallpaper.isSeparated(),
                new ItemStateLoadCallback(this, wallpaper));


    }

    boolean loading = false;

    /**
     * Load complete wallpaper data from server.
     */
    protected void loadWallpaperFromServer() {
        loading = false;
        refreshCount = 2;

        if (loadingView != null) {
            loadingView.setState(EmptyViewState.LOADING);
        }

        if (SessionManager.isLoggedIn()) {
            requestRecommendLog();
        } else {
            --refreshCount;
        }
        ListType cacheType = getCacheType();
        // Each cache type adds its own side request before the wallpaper fetch. COLLECTION calls
        // fetchPositive with componentSeq, and TAB_LIST calls deleteById with tabSeq.
        if (cacheType != null) {

            if (cacheType.equals(ListType.COLLECTION)) {
                AppLog.debug(TAG, "increaseViewCount:" + componentSeq);
                ApiManager.fetchPositive(componentSeq);

            } else if (cacheType.equals(ListType.TAB_LIST)) {

                ApiManager.deleteById(tabSeq);

            }

        }


        ApiManager.fetchWallpaper(true, wallpaperSeq, componentSeq,
                new WallpaperLoadCallback(this));
    }

    /* After wallpaper data loaded, call this method to create adapter. */
    final void loadContent() {
        // Cached data is not drawn directly. It goes back through loadWallpaperData, which
        // requests the item state.
        if (wallpaper.isCachedData()) {
            loadWallpaperData(wallpaper);
            return;
        }

        if (!FragmentUtils.isFragmentValid(this.getActivity(), this)) {
            return;
        }

        if (loadingView != null) {
            loadingView.setState(EmptyViewState.CONTENT);
        }

        // The loader view is set before the adapter is attached, and WallpaperListRefresher is its
        // refresher.
        brickListView.setLoaderView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null),
                new WallpaperListRefresher(this));

        setupDetailViews(wallpaper);

        initCardAdapter();
        brickListView.showMoreItemsLoader();
        brickListView.setAdapter(cardAdapter);
        // After setAdapter the contents view is hidden, and requestData then starts the
        // related-wallpaper fetch.
        brickListView.getContentsAdapterView().setVisibility(View.GONE);
        cardAdapter.requestData();
    }

    public BrickListView getBrickListView() {
        return brickListView;
    }

    public static Bundle createArguments(int wallpaperSeq, int componentSeq, ListType cacheType, int tabSeq, boolean checkUpdate) {
        Bundle args = new Bundle();
        args.putInt("wallpaper_seq", wallpaperSeq);
        args.putInt("component_seq", componentSeq);
        // cacheType must be non-null, since name() is called on it. getCacheType reads this back
        // through ListType.fromName.
        args.putString("cacheType", cacheType.name());
        args.putInt("tabSeq", tabSeq);
        args.putBoolean("check_update", checkUpdate);
        return args;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDetailImageReady() {
        // Reports false when the detail view or its image does not exist yet.
        return detailView != null && detailView.getDetailImage() != null ? detailView.getDetailImage().isLoaded() : false;
    }

    public void setFavoriteEnabled(boolean enabled) {
        if (detailView != null && detailView.getFavoriteButton() != null) {
            detailView.getFavoriteButton().setEnabled(enabled);
        }
    }

    final void setShareEnabled(boolean enabled) {
        if (detailView != null && detailView.getShareButton() != null) {
            detailView.getShareButton().setEnabled(enabled);
        }
    }

    public void setDetailEnabled(boolean enabled) {
        if (detailView != null) {
            detailView.setButtonsEnabled(enabled);
        }
    }

    /* Loads the also-like list if it isn't visible yet. */
    public void loadAlsoLike() {
        // No request is made while there is no detail view or the also-like row is already
        // showing.
        if (detailView == null || detailView.getAlsoLikeViewVisibility() == View.VISIBLE) {
            return;
        }
        ApiManager.fetchNonPagingList(wallpaperSeq, new AlsoLikeCallback(this));
    }

    /* Get cache type from arguments */
    final ListType getCacheType() {
        // Returns null when the fragment has no arguments, and loadWallpaperFromServer then skips
        // its cache-type calls.
        return getArguments() == null ? null : ListType.fromName(getArguments().getString("cacheType"));
    }

    /* Check whether need refresh or not. */
    final boolean shouldCheckUpdate() {
        // Returns false when there are no arguments or the key is absent.
        return getArguments() != null && getArguments().getBoolean("check_update", false);
    }


    private void addTitleView(String title, int index, int topMargin, int height, int dividerColor, boolean dropShadow) {
        // A lighter guard than isFragmentValid: it only needs an activity that is not finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        View titleView = DetailViewFactory.createChildTitle(getActivity(), title, topMargin, height, dividerColor, dropShadow);
        brickListView.addItemView(titleView, index);
    }

    private void setupRelatedGallery() {
        galleryAdapter = new GalleryBrickCardAdapter(this);
        galleryAdapter.setOnCardItemClickListener(getGalleryItemClickListener());
        galleryAdapter.setOnCardGroupItemClickListener(getGalleryGroupClickListener());

        // The gallery adapter is tagged with positionGalleryList, and the lookup below uses the
        // same tag.
        brickListView.addAdapter(galleryAdapter, BrickAdapterConfig.create(positionGalleryList, 2));
        BrickAdapterView adapterView = brickListView.findAdapterViewByTag(positionGalleryList);

        if (adapterView != null) {
            // Spacing is 12 dp horizontally and 15 dp vertically, converted to pixels for this
            // screen.
            int horizontal = ScreenUtil.dpToPx(12.0);
            int vertical = ScreenUtil.dpToPx(15.0);
            adapterView.setSpacing(horizontal, vertical);
            adapterView.setBackgroundResource(R.color.recommened_list_background_color);
        }
    }

    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> getGalleryGroupClickListener() {
        return new GalleryGroupClickListener(this);
    }

    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getGalleryItemClickListener() {
        return new WallpaperCardItemClickListener(this);
    }

    /**
     * 개별 wallpaper list를 생성 후 detail을 start한다.
     *
     * @param cell BaseCell
     */
    void openDetailFromCell(BaseCell cell) {
        // Cells that are not wallpapers also trigger fetchPositive with their own item seq.
        if (cell.getItemType() != CellItemType.WALLPAPER.getItemTypeNo()) {
            ApiManager.fetchPositive(cell.getItemSeq());
        }

        List<BaseCell> singleItem = new ArrayList<>();
        singleItem.add(cell);
        // The cache gets a one-item HAS_ONE_ITEM list at position 0 before the activity is started
        // for that item's seq.
        ApiCacheManager.refreshSeqList(-1, ListType.HAS_ONE_ITEM, CellItemType.WALLPAPER, 0, 1, false, singleItem);
        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        Bundle arguments = WallpaperDetailActivity.createTabArguments(-1, ListType.HAS_ONE_ITEM, -1, cell.getItemSeq(), false);
        intent.putExtras(arguments);
        startActivity(intent);
    }
}
