/*
 * Shows the detail screen for one widget pack, chosen by the "deco_seq" intent extra. onCreate
 * builds a BrickListView of fixed item views and adapters, then either checks the minimum app
 * version first or calls loadWidgetPack, which fetches the pack and, for logged-in users,
 * refreshes the campaign list. bindWidgetPack fills the preview, description, banner, related
 * gallery, icon pack, preview image and wallpaper sections from the fetched pack, adding each
 * optional section only when its list is non-empty. The use button runs through onUseClicked to
 * either purchase or apply, and applying fetches the pack again and downloads widget files.
 * Receivers follow the lifecycle: the retry receiver lives from onResume to onPause, the favorite
 * receiver from onPause to the next onResume, and the package and app-list receivers until
 * onDestroy.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.share.ShareDialog;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareStateManager;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.share.recommend.DismissListener;
import com.peldatia.android.linedeco.share.recommend.RecommendShareManager;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.broadcast.DecoFavoriteCallback;
import com.peldatia.android.linedeco.ui.broadcast.WidgetClockFavoriteReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterConfig;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.ItemDetailWidgetPreview;
import com.peldatia.android.linedeco.ui.customview.PackWallpapersView;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.deco.EventCompleteMode;
import com.peldatia.android.linedeco.ui.dialog.AutoDismissToast;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;
import com.peldatia.android.linedeco.ui.newcard.adapter.DetailPreviewImageAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.DetailViewFactory;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.VersionUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 위젯 팩 상세 보기를 표시
 */
public class WidgetPackDetailActivity extends DecoDetailActivity implements DismissListener,
        DecoFavoriteCallback<BaseWidgetPack> {

    protected static final String TAG = WidgetPackDetailActivity.class.getSimpleName();

    /* Package receiver */
    BroadcastReceiver packageReceiver;
    BrickListView brickListView;
    BaseWidgetPack widgetPack;
    EmptyViewController emptyViewController;
    ItemDetailWidgetPreview widgetPreview;
    private ItemDetailDescription description;
    private AutoDismissToast toast;
    private RecommendShareManager shareRecommender;
    private ShareDialog shareDialog;
    WidgetPackTabAdapter widgetPackAdapter;
    private ThemeTabAdapter themeAdapter;
    GalleryTabAdapter galleryAdapter;
    private DetailPreviewImageAdapter previewAdapter;
    PackWallpapersView wallpapersView;
    ShareBeltHelper shareHelper;
    BaseCampaign campaign;
    private BroadcastReceiver favoriteReceiver;
    /**
     * Set by onLoginResult while the screen is paused and consumed by the next onResume, so a
     * login finished elsewhere still reloads this screen once.
     */
    private boolean pendingReload = false;

    /**
     * Bound to the main looper, so delayed share runnables run on the UI thread whatever thread
     * posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean loaded = false;

    /**
     * Any receiver left from an earlier call is unregistered first, so at most one instance is
     * registered at a time; onDestroy releases the last one.
     */
    public void registerPackageReceiver() {
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, so without this scheme the
        // filter would match none of them.
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Number of requests started by the latest load or reload: 2 when a campaign refresh runs
     * beside the pack or item-state request, 1 when only that request runs; onResume sets 1 for
     * its item-state-only refresh.
     */
    int pendingLoads = 2;
    /**
     * Created with the activity, registered through ShareStateManager in onCreate and unregistered
     * in onDestroy.
     */
    BroadcastReceiver appListUpdateReceiver = new AppListUpdateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDetailContentView(R.layout.activity_widget_detail);

        emptyViewController = EmptyViewController.create(this);
        emptyViewController.setTargetView((ViewGroup) findViewById(R.id.widget_detail_brick_list_view));
        // Taps on the error state go to RetryClickListener.
        emptyViewController.setErrorClickListener(new RetryClickListener(this));
        // setupViews must run before checkCampaignState, because the CPI_EXECUTE branch calls
        // widgetPreview, which setupViews creates.
        setupViews();
        checkCampaignState();

        ShareStateManager.registerReceiver(this, appListUpdateReceiver);

        // With the "check_update" extra set, the loading state is shown and the minimum version is
        // fetched first, with LoadStateCallback receiving the result; without it the pack loads at
        // once.
        if (isCheckUpdate()) {
            emptyViewController.setState(EmptyViewState.LOADING);
            VersionUtil.fetchMinimumVersion(new LoadStateCallback(this));
        } else {
            loadWidgetPack();
        }
        shareRecommender = new RecommendShareManager(this);
        shareRecommender.addListener(this);

        // Passes one eighth and one quarter of the screen height; on a 1920-pixel screen these are
        // 240 and 480.
        setupActionBar(brickListView, ScreenUtil.getScreenHeight() / 8, ScreenUtil.getScreenHeight() / 4);

        // Hidden while the screen is built; onResume calls inflateShareButton.
        getShareButton().setVisibility(View.GONE);
    }

    /**
     * Acts only for logged-in users with a stored campaign for this pack's seq. A campaign still
     * inside limitedTime and of type CPI_INSTALL or CPI_EXECUTE may change mode or flag the
     * preview, then returns; an expired one, or a live one of another type, reaches updateAsync.
     * For example, limitedTime 1000 and now 1500 skip both type checks.
     */
    final void checkCampaignState() {
        if (SessionManager.isLoggedIn()) {
            Map<String, Object> campaign = AppRecommendManager.store.getByThemeSeq(getDecoSeq());
            if (campaign != null) {
                long now = System.currentTimeMillis();
                // Values are unboxed by cast, so a missing limitedTime entry throws
                // NullPointerException and a non-Long value throws ClassCastException; a null
                // campaignType also throws at the equals calls below.
                long timeLimit = (Long) campaign.get("limitedTime");
                String packageName = (String) campaign.get("packageName");
                String campaignType = (String) campaign.get("campaignType");
                if (now < timeLimit) {
                    // An installed package switches to event-complete mode; a missing one leaves
                    // mode unchanged. Both cases return without the store update.
                    if (campaignType.equals(CampaignType.CPI_INSTALL.name())) {
                        if (AppRecommendManager.isPackageInstalled(packageName)) {
                            mode = EventCompleteMode.NEED_TO_EVENT_COMPLETE;
                        }
                        return;
                    }
                    // Installed with executeTime 0 flags the preview for the recommended-app
                    // download; any other executeTime switches to event-complete mode; not
                    // installed changes nothing but still returns.
                    if (campaignType.equals(CampaignType.CPI_EXECUTE.name())) {
                        if (AppRecommendManager.isPackageInstalled(packageName)) {
                            long executeTime = (Long) campaign.get("executeTime");
                            if (executeTime == 0) {
                                widgetPreview.setIsRecommendAppDownload(true);
                            } else {
                                mode = EventCompleteMode.NEED_TO_EVENT_COMPLETE;
                            }
                        }
                        return;
                    }
                }
                AppRecommendManager.store.updateAsync("packageName", packageName);

            }
        }
    }

    /**
     * When AppRecommendManager reports stale data it refreshes and posts RefreshRunnable on the
     * application handler; otherwise CampaignListPollTask runs. fromStart is true from
     * loadWidgetPack and false from reloadDetail.
     */
    final void refreshCampaignList(boolean fromStart) {
        if (AppRecommendManager.needsRefresh()) {
            AppRecommendManager.refreshCampaigns();
            LineDecoApplication.postToHandler(new RefreshRunnable(this, fromStart));
        } else {
            new CampaignListPollTask(this, fromStart).execute();
        }
    }

    /**
     * Adds the fixed items in display order; each integer is the tag later used with findViewByTag
     * or findAdapterViewByTag, as with 103 for the preview adapter and 104 for its title, both
     * hidden by bindWidgetPack when there are no extra preview images.
     */
    private void setupViews() {
        description = new ItemDetailDescription(this);
        widgetPreview = new ItemDetailWidgetPreview(this);

        widgetPreview.setUseButtonListener(new DetailButtonListener(this));

        brickListView = (BrickListView) findViewById(R.id.widget_detail_brick_list_view);
        brickListView.addItemView(widgetPreview, 100);

        // The preview also receives the list's scroll events.
        brickListView.setOnScrollListener(widgetPreview);
        brickListView.addItemView(description, 101);

        addGuideBanner();

        addTitleView(getString(R.string.android_detail_preview),
                104,
                (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin), 0,
                Color.parseColor("#FDFDFD"), false);

        setupPreviewAdapter();

        wallpapersView = new PackWallpapersView(this);
        brickListView.addItemView(wallpapersView, 105);

        // The widget pack adapter becomes the main contents after all item views; gallery and icon
        // pack adapters are added later, only by bindWidgetPack.
        setupWidgetPackAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(WidgetPackDetailActivity.class.getSimpleName());
        setPaused(false);
        inflateShareButton();

        // The favorite receiver held while paused is dropped and the retry receiver registered;
        // onPause reverses both.
        unregisterFavoriteReceiver();
        registerRetryReceiver(retryListener);
        // Replays a login result that arrived while paused, always passing checkUpdate false, and
        // clears the flag so it runs once.
        if (pendingReload) {
            reloadDetail(false);
            pendingReload = false;
        }

        // The auth provider is cast to WechatLogin whenever lineAuthorized is set; any other
        // provider type would throw ClassCastException.
        if (SessionManager.lineAuthorized) {
            WechatLogin auth = (WechatLogin) SessionManager.getAuthProvider();
            auth.shouldShowPopup();
        }

        // For a logged-in user on an app-recommend pack, every resume refreshes only the item
        // state, so pendingLoads becomes 1 and no campaign refresh runs; getDeco is null until the
        // pack has loaded, which skips this.
        if (SessionManager.isLoggedIn()) {
            if (getDeco() != null) {
                if (getDeco().isAppRecommend()) {
                    AppLog.debug(TAG, "onResume().sendItemState()");
                    emptyViewController.setState(EmptyViewState.LOADING);
                    pendingLoads = 1;
                    refreshItemState(false);
                }
            }
        }
    }

    /**
     * Opens the message send screen for the given seqNo with the current pack; before the pack
     * loads it does nothing.
     */
    @Override
    protected void onRetry(int seqNo) {
        if (this.widgetPack != null) {
            Intent intent = new Intent(this, LineMessageSendActivity.class);
            intent.putExtras(LineMessageSendActivity.createArguments(this.widgetPack, seqNo));
            startActivity(intent);
        }
    }

    /**
     * Registers the preview adapter under tag 103, sets its spacing from 12 dp and 15 dp converted
     * to pixels, and follows it with a 13 dp blank item tagged 9990.
     */
    private void setupPreviewAdapter() {
        previewAdapter = createPreviewAdapter();
        brickListView.addAdapter(previewAdapter, BrickAdapterConfig.create(103, 1));
        BrickAdapterView adapterPreview = brickListView.findAdapterViewByTag(103);
        if (adapterPreview != null) {
            adapterPreview.setSpacing(ScreenUtil.dpToPx(12.0), ScreenUtil.dpToPx(15.0));
        }
        brickListView.addItemView(DetailViewFactory.createBlank(this, false, false, ScreenUtil.dpToPx(13.0), Color.parseColor("#FDFDFD")), 9990);
    }

    /**
     * This adapter alone is set with setAdapter rather than addAdapter, and it gets the load-more
     * loader view whose requests go to BrickListRefreshListener; card clicks go to
     * RecommendItemClickListener.
     */
    private void setupWidgetPackAdapter() {
        widgetPackAdapter = new WidgetPackTabAdapter(this);
        widgetPackAdapter.setOnCardItemClickListener(new RecommendItemClickListener(this));
        brickListView.setAdapter(widgetPackAdapter);
        brickListView.getContentsAdapterView().setBackgroundResource(R.color.recommened_list_background_color);
        brickListView.setLoaderView(View.inflate(this, R.layout.bricklistview_load_more_data, null), new BrickListRefreshListener(this));
        brickListView.getFooterLayout().setBackgroundColor(Color.parseColor("#F1F1F1"));
    }

    /**
     * Called only from bindWidgetPack when the pack has recommended icon packs, so themeAdapter
     * stays null otherwise.
     */
    private void setupIconPackAdapter() {
        themeAdapter = new ThemeTabAdapter(this);
        themeAdapter.setOnCardItemClickListener(new RecommendThemeClickListener(this));
        brickListView.addAdapter(themeAdapter, BrickAdapterConfig.create(109, 2));
        BrickAdapterView adapter = brickListView.findAdapterViewByTag(109);
        if (adapter != null) {
            adapter.setSpacing(ScreenUtil.dpToPx(12.0), ScreenUtil.dpToPx(15.0));
            adapter.setBackgroundResource(R.color.recommened_list_background_color);
        }
    }

    /**
     * Called only from bindWidgetPack when the related gallery list is non-empty, so
     * galleryAdapter stays null otherwise.
     */
    private void setupGalleryAdapter() {
        galleryAdapter = new GalleryTabAdapter(this);
        galleryAdapter.setOnCardItemClickListener(createItemClickListener());
        galleryAdapter.setOnCardGroupItemClickListener(createGroupClickListener());
        brickListView.addAdapter(galleryAdapter, BrickAdapterConfig.create(107, 2));
        BrickAdapterView adapter = brickListView.findAdapterViewByTag(107);
        if (adapter != null) {
            adapter.setSpacing(ScreenUtil.dpToPx(12.0), ScreenUtil.dpToPx(15.0));
            adapter.setBackgroundResource(R.color.recommened_list_background_color);
        }
    }

    /**
     * Resets the counter to 2 and shows loading; logged-out users skip the campaign refresh, so
     * the count drops to 1 before the pack fetch starts. WidgetPackResultCallback receives the
     * pack.
     */
    final void loadWidgetPack() {
        pendingLoads = 2;
        emptyViewController.setState(EmptyViewState.LOADING);

        if (SessionManager.isLoggedIn()) {
            refreshCampaignList(true);
        } else {
            pendingLoads--;
        }

        ApiManager.fetchWidgetPack(getDecoSeq(), new WidgetPackResultCallback(this));
    }

    /**
     * Does nothing until widgetPack is set. The campaign is looked up by theme seq and the preview
     * is bound with a flag that is true for any mode other than NORMAL; each call creates a new
     * ShareBeltHelper for the description.
     */
    final void bindWidgetPack() {
        if (widgetPack != null) {
            campaign = AppRecommendManager.getCampaignForSeq(widgetPack.getThemeSeq());
            if (widgetPreview != null) {
                widgetPreview.bind(widgetPack, campaign, !mode.equals(EventCompleteMode.NORMAL));
            }

            if (description != null) {
                shareHelper = new ShareBeltHelper(this, widgetPack, ShareType.WIDGETPACK);
                description.bindShareBelt(widgetPack, shareHelper);
            }

            if (widgetPack.getDisplayName() != null) {
                setTitle(widgetPack.getDisplayName());
            }

            if (widgetPack.getEventBanner() != null) {
                View bannerView = DetailViewFactory.createMessageBanner(this, widgetPack.getEventBanner(), false, true);
                if (bannerView != null) {
                    // The event banner is inserted at position 1 under tag 110, right after the
                    // first item view.
                    brickListView.addItemViewAt(bannerView, 110, 1);
                }
            }

            // The first related section shown uses the "first" top margin; when the gallery
            // section appears, the icon pack title below it switches to the "next" margin.
            int marginTop = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin);
            if (!CollectionUtils.isEmpty(widgetPack.getRelatedGalleryList())) {
                addTitleView(getString(R.string.related_homescreens), 106,
                        (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin), 0,
                        Color.parseColor("#F1F1F1"), false);
                setupGalleryAdapter();
                galleryAdapter.onItemsLoaded(widgetPack.getRelatedGalleryList());
                marginTop = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_next_list_title_top_margin);
            }

            if (!CollectionUtils.isEmpty(widgetPack.getRecommendedIconPackList())) {
                addTitleView(getString(R.string.android_wallpaper_recommend_iconpacks),
                        108,
                        marginTop, 0, Color.parseColor("#F1F1F1"), false);
                setupIconPackAdapter();
                themeAdapter.onItemsLoaded(widgetPack.getRecommendedIconPackList());
            }

            widgetPackAdapter.requestData();

            ArrayList<BaseCell> cells = new ArrayList<BaseCell>();
            if (!CollectionUtils.isEmpty(widgetPack.getPreview())) {
                // The first preview URL is skipped; four URLs give three cells, each with ratio
                // 1.5, and a pack with a single URL gives none.
                int i = 0;
                for (String previewUrl : widgetPack.getPreview()) {
                    if (i == 0) {
                        i++;
                        continue; // 첫 번째 미리보기 이미지는 제외
                    }
                    BaseCell cell = new BaseCell();
                    cell.setThumbnail(previewUrl);
                    cell.setRatio(1.5f);
                    cells.add(cell);
                    i++;
                }

                // The adapter is only cleared and refilled when the pack has preview URLs.
                previewAdapter.clear();
                previewAdapter.addItems(cells, false);
            }

            // With no cells both the preview adapter (103) and its title (104) are hidden;
            // otherwise both are shown.
            BrickAdapterView brickAdapterView = brickListView.findAdapterViewByTag(103);
            if (brickAdapterView != null) {
                brickAdapterView.setVisibility(cells.isEmpty() ? View.GONE : View.VISIBLE);
            }

            View previewTitle = brickListView.findViewByTag(104);
            if (previewTitle != null) {
                previewTitle.setVisibility(cells.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // The wallpapers view gets data and a click listener only when the pack has
            // wallpapers.
            if (!CollectionUtils.isEmpty(widgetPack.getWallpaperList())) {
                wallpapersView.setData(widgetPack.getWallpaperList());
                wallpapersView.setOnClickWallpaperListener(new WallpaperListListener(this));
            }
        }
    }

    /**
     * Weather widgets need Play Services and a Geocoder backend; when either is missing,
     * PackProgressDialog shows the unsupported-device message and the method returns. Otherwise
     * paid packs go to onPurchaseClicked and free ones to applyDeco.
     */
    final void onUseClicked() {
        if (widgetPack != null && widgetPack.getWidgetType() != null) {
            if (widgetPack.getWidgetType().equals(WidgetType.WEATHER)) {
                boolean gmsMissing = !PushManager.isPlayServicesUsable();
                if (!gmsMissing) {
                    Geocoder geocoder = new Geocoder(this);
                    if (geocoder == null || !Geocoder.isPresent()) {
                        gmsMissing = true;
                    }
                }

                if (gmsMissing) {
                    new PackProgressDialog(this, this, getText(R.string.weather_widget_unsupport_device).toString()).show();
                    return;
                }
            }
        }

        if (DecoUtils.isPaid(widgetPack)) {
            onPurchaseClicked();
        } else {
            applyDeco();
        }
    }

    /**
     * Like applyAppliedState and refreshButtons below, a no-op before the pack loads and after
     * onDestroy, which nulls widgetPreview.
     */
    final void setFavoriteEnabled(boolean enabled) {
        if (widgetPreview != null && widgetPack != null) {
            widgetPreview.setEnableFavoriteButton(enabled);
        }
    }

    final void applyAppliedState() {
        if (widgetPreview != null && widgetPack != null) {
            widgetPreview.applyAppliedState(widgetPack);
        }
    }

    final void refreshButtons() {
        if (widgetPreview != null && widgetPack != null) {
            // The last argument follows the same rule as in bindWidgetPack: true for any mode
            // other than NORMAL.
            widgetPreview.setupButtons(widgetPack, campaign, !mode.equals(EventCompleteMode.NORMAL));
        }
    }

    /**
     * With a campaign present, starts watching for installed packages, posts the campaign ticket
     * and opens the landing URL; if no activity handles the VIEW intent the exception is caught
     * and nothing is shown.
     */
    final void openCampaignLanding() {
        if (campaign != null) {
            registerPackageReceiver();
            ApiManager.postMapDummy(campaign.getUserCampaignTicket(), new CampaignTicketCallback(this));
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getLandingUrl()));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {

            }
        }
    }

    final void purchaseCampaign(boolean finished) {
        // Reads campaign and getDeco() without null checks, so callers need both the pack and its
        // campaign bound; finished is handed to PurchaseCallback.
        ApiManager.postMapWithIndex(campaign.getUserCampaignTicket(), getDeco().getThemeSeq(), new PurchaseCallback(this, finished));
    }

    final void likeWidget() {
        // The favorite button is disabled before the request; showFavoriteResult re-enables it
        // only for the FAVOTIE_UNLIKED result.
        setFavoriteEnabled(false);
        ApiManager.submitRequest(widgetPack, new FavoriteCallback(this));
        FlurryTracker.logTypedEvent(EventCode.WIDGET_END_LIKE);
    }

    private boolean isCheckUpdate() {
        // false when the extra is absent.
        return getIntent().getBooleanExtra("check_update", false);
    }

    @Override
    protected void onDestroy() {
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }

        if (toast != null && toast.isShowing()) {
            toast.dismiss();
        }

        shareRecommender.removeListener(this);
        unregisterFavoriteReceiver();
        widgetPreview = null;
        ShareStateManager.unregisterReceiver(this, appListUpdateReceiver);
        super.onDestroy();
    }

    private void postShareRecommend(ShareSource shareSource, long delayMillis) {
        if (handler != null) {
            // ShowShareRunnable runs on the main thread after delayMillis.
            handler.postDelayed(new ShowShareRunnable(this, shareSource), delayMillis);
        }
    }

    final boolean showSharePopup(ShareSource shareSource) {
        // Returns false while finishing; otherwise returns the recommender's result, with the
        // popup anchored to the brick list.
        if (isFinishing()) {
            return false;
        }
        return shareRecommender.showPopup(widgetPack, shareSource, ShareType.WIDGETPACK, brickListView);
    }

    /**
     * FAVOTIE_UNLIKED only re-enables the favorite button; every other result shows the toast for
     * that type and keeps the button disabled.
     */
    final void showFavoriteResult(ShareRecommendType popupType) {
        if (popupType == ShareRecommendType.FAVOTIE_UNLIKED) {
            setFavoriteEnabled(true);
        } else {
            // The toast is created once and reused, with its dismiss listener attached at
            // creation.
            if (toast == null) {
                toast = new AutoDismissToast(this);
                toast.setOnDismissListener(new ShareDismissListener(this));
            }
            toast.setType(popupType);
            toast.show();
            setFavoriteEnabled(false);
        }
    }

    /**
     * Runs only once the pack has loaded. The campaign refresh runs only for app-recommend packs,
     * so pendingLoads ends at 2 or 1, and checkUpdate is passed on as fromStart for the item-state
     * request.
     */
    private void reloadDetail(boolean checkUpdate) {
        if (widgetPack != null) {
            emptyViewController.setState(EmptyViewState.LOADING);
            pendingLoads = 2;

            if (widgetPack.isAppRecommend()) {
                refreshCampaignList(false);
            } else {
                pendingLoads--;
            }
            refreshItemState(checkUpdate);
        }
    }

    /**
     * Uses the loaded pack's type, seqs and separated flag, so it requires widgetPack to be set;
     * ItemStateCallback receives fromStart.
     */
    private void refreshItemState(boolean fromStart) {
        ApiManager.fetchItemState(widgetPack.getDecoType(), widgetPack.getDecoSeq(),
                widgetPack.getThemeSeq(), widgetPack.isSeparated(),
                new ItemStateCallback(this, fromStart));
    }

    @Override
    protected void onPause() {
        // While paused, favorite broadcasts are received instead of retry broadcasts.
        super.onPause();
        ensureFavoriteReceiver();
        unregisterRetryReceiver();
    }

    private void ensureFavoriteReceiver() {
        // Registers only when none is held, so repeated pauses never register twice.
        if (favoriteReceiver == null) {
            favoriteReceiver = WidgetClockFavoriteReceiver.registerWidgetClockFavoriteReceiver(this, this);
        }
    }

    public void unregisterFavoriteReceiver() {
        if (favoriteReceiver != null) {
            // An IllegalArgumentException from unregistering is ignored and the field is cleared
            // anyway, so a second call does nothing.
            try {
                WidgetClockFavoriteReceiver.unregisterReceiver(this, favoriteReceiver);
            } catch (IllegalArgumentException e) {
                // Ignore
            }
            favoriteReceiver = null;
        }
    }

    private int getDecoSeq() {
        // -1 when the extra is absent.
        return getIntent().getIntExtra("deco_seq", -1);
    }

    final int getTabSeq() {
        return getIntent().getIntExtra("tabSeq", -1);
    }

    /**
     * Keys match getDecoSeq, getTabSeq and isCheckUpdate.
     */
    public static final Bundle createArguments(int decoSeq, int tabSeq, boolean checkUpdate) {
        Bundle bundle = new Bundle();
        bundle.putInt("deco_seq", decoSeq);
        bundle.putInt("tabSeq", tabSeq);
        bundle.putBoolean("check_update", checkUpdate);
        return bundle;
    }

    /**
     * Leaves out tabSeq, so getTabSeq returns -1 for screens started with these arguments.
     */
    public static final Bundle createArguments(int decoSeq, boolean checkUpdate) {
        Bundle bundle = new Bundle();
        bundle.putInt("deco_seq", decoSeq);
        bundle.putBoolean("check_update", checkUpdate);
        return bundle;
    }

    final void showUpdateRequiredDialog() {
        String message = getString(R.string.android_please_update_to_latest_version);
        UpdateRequiredDialog dialog = new UpdateRequiredDialog(this);
        // Dismissing the dialog goes to FinishCallback.
        dialog.setDismissCallback(new FinishCallback(this));
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void onLoginResult(BroadcastReceiver receiver, boolean success) {
        // Ignored while finishing. While paused the reload is deferred to onResume; when visible
        // it runs at once with success as checkUpdate.
        if (isFinishing()) return;

        if (isPaused()) {
            pendingReload = true;
        } else {
            reloadDetail(success);
        }
    }

    @Override
    public void onDecoFavoriteReceived(BroadcastReceiver receiver, BaseWidgetPack model) {
        // The receiver identity check ignores stale receivers, and the theme seq check limits
        // updates to this pack; the favorite state is copied, then the preview state redrawn.
        if (receiver == favoriteReceiver && widgetPack != null) {
            // 다른 팩에 대해서 favorite 이벤트가 발생했다면 아무것도 하지 않는다.
            if (widgetPack.getThemeSeq() == model.getThemeSeq()) {
                widgetPack.setFavorite(model.isFavorite());
                applyAppliedState();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 105 with result code 13 is handled, scheduling the after-apply share
        // recommendation 500 ms later.
        switch (requestCode) {
            case 105:
                if (resultCode == 13) {
                    postShareRecommend(ShareSource.AFTER_APPLY_WIDGET, 500L);
                }
                break;
            default:
                break;
        }
    }

    final void showShareDialog() {
        // Created lazily once and reused for later shows.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, new ShareCallback(this));
        }
        shareDialog.show();
    }

    @Override
    public void onDismissed() {
        postDelayedTask(500L);
    }

    @Override
    protected BaseDeco getDeco() {
        // null until the pack has loaded.
        return widgetPack;
    }

    @Override
    protected void purchaseDeco() {
        // Logs the purchase event, then shows the already-purchased message.
        FlurryTracker.logTypedEvent(EventCode.WIDGET_END_PURCHASE);
        showAlreadyPurchased();
    }

    @Override
    protected void refresh() {
        if (!isFinishing()) {
            widgetPack.setPurchased(true);
            refreshButtons();
        }
    }

    @Override
    protected void applyDeco() {
        FlurryTracker.logTypedEvent(EventCode.WIDGET_END_USE);
        // Logs the use event before fetching the pack for use.
        useWidget();
    }

    private void useWidget() {
        if (widgetPack != null) {
            // Fetches the pack again by type and seq; WidgetPackLoadCallback handles the result.
            fetchDecoById(DecoType.WIDGETPACK, widgetPack.getDecoSeq(), new WidgetPackLoadCallback(this));
        }
    }

    final void downloadWidget(BaseWidget widget) {
        // Temporary files for this widget's type are cleared before the download;
        // WidgetPreviewCallback keeps the widget.
        DecoFileUtil.clearWidgetTemp(widget.getWidgetType());
        WallpaperDownloader.downloadWidgetFile(this, widget, new WidgetPreviewCallback(this, widget));
    }

    final void addTitleView(String title, int id, int marginTop, int marginBottom, int color, boolean isDivider) {
        // Skipped while finishing; id becomes the item's tag in the list.
        if (!isFinishing()) {
            View relatedGalleryTitle = DetailViewFactory.createChildTitle(this, title, marginTop, marginBottom, color,
                    isDivider);
            brickListView.addItemView(relatedGalleryTitle, id);
        }
    }

    private void addGuideBanner() {
        if (!isFinishing()) {
            // Inflated without a parent and added under tag 14141; taps go to
            // GuideBannerClickListener.
            ViewGroup small = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.view_go_to_widget_guide_banner, null);
            small.setOnClickListener(new GuideBannerClickListener(this));
            brickListView.addItemView(small, 14141);
        }
    }

    /**
     * Linear card groups of detail-preview cards, managed by a LinearCardManager built with 1, at
     * full column width.
     */
    protected DetailPreviewImageAdapter createPreviewAdapter() {
        DetailPreviewImageAdapter adapter = new DetailPreviewImageAdapter();
        adapter.setCardGroupViewType(CardGroupViewType.LINEAR);
        adapter.setCardItemViewType(CardItemViewType.DETAIL_PREVIEW_CARD);
        adapter.setCardManager(new LinearCardManager<BaseCell>(1));
        adapter.setColumnWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        return adapter;
    }

    /**
     * Handles group clicks in the related gallery section.
     */
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> createGroupClickListener() {
        return new GalleryCardGroupClickListener(this);
    }

    /**
     * Handles single card clicks in the related gallery section.
     */
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> createItemClickListener() {
        return new CardItemClickListener(this);
    }

    final void openWallpaper(BaseCell cell) {
        // Items whose type is not a wallpaper get fetchPositive on their seq.
        if (cell.getItemType() != CellItemType.WALLPAPER.getItemTypeNo()) {
            ApiManager.fetchPositive(cell.getItemSeq());
        }

        List<BaseCell> cells = new ArrayList<BaseCell>();
        cells.add(cell);

        // A one-item list is cached under seq -1 with HAS_ONE_ITEM, the same -1 and list type the
        // detail activity is started with below, together with the cell's seq.
        ApiCacheManager.refreshSeqList(-1, ListType.HAS_ONE_ITEM, CellItemType.WALLPAPER, 0, 1, false, cells);

        Intent intent = new Intent(this, WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createTabArguments(-1, ListType.HAS_ONE_ITEM, -1,
                cell.getItemSeq(), false));
        startActivity(intent);
    }

}
