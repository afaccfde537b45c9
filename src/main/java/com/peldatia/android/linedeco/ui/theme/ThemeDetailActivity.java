/*
 * Shows one theme's detail screen as a brick list of header, description, previews, icons,
 * wallpapers and related lists. onCreate builds the empty views, applies any stored campaign
 * state, then either fetches the minimum version first (the check_update extra) or calls loadData
 * at once. loadData starts the campaign load when logged in and fetches the theme, and bindTheme
 * then fills every section from the shared theme field. The theme, campaign, mode, loadStep and
 * stateManager fields are shared by the load, favorite, purchase and share paths. Receivers are
 * added and removed across onCreate, onPause, onResume and onDestroy.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.share.ShareStateManager;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.share.recommend.DismissListener;
import com.peldatia.android.linedeco.share.recommend.RecommendShareManager;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterConfig;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.PackDetailView;
import com.peldatia.android.linedeco.ui.customview.PackWallpapersView;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.deco.EventCompleteMode;
import com.peldatia.android.linedeco.ui.dialog.AutoDismissToast;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;
import com.peldatia.android.linedeco.ui.broadcast.DecoFavoriteCallback;
import com.peldatia.android.linedeco.ui.broadcast.ThemeFavoriteReceiver;
import com.peldatia.android.linedeco.ui.newcard.adapter.DetailPreviewImageAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.EachItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DetailViewFactory;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * theme의 자세한 내용을 담고 있는 페이지
 */
public class ThemeDetailActivity extends DecoDetailActivity implements DismissListener, DecoFavoriteCallback<BaseTheme> {

    /**
     * Built by initRelatedGallery, which bindTheme calls only when the theme has related
     * galleries.
     */
    ThemeGalleryCardAdapter relatedGalleryAdapter;
    private ThemeWidgetPackCardAdapter relatedWidgetAdapter;

    PackDetailView headerView;
    private ItemDetailDescription descriptionView;
    BrickListView brickListView;
    private DetailPreviewImageAdapter previewAdapter;
    private LinearBrickCardAdapter<BaseIcon> iconAdapter;
    com.peldatia.android.linedeco.ui.customview.PackWallpapersView wallpaperView;

    /**
     * Null until a load fills it; bindTheme, loadThemeDetail, onRetry and the favorite helpers
     * skip their work while it is null.
     */
    BaseTheme theme;

    com.peldatia.android.linedeco.share.ShareBeltHelper shareHelper;
    private com.peldatia.android.linedeco.share.ShareDialog shareManager;
    private com.peldatia.android.linedeco.share.recommend.RecommendShareManager recommendManager;
    /**
     * Looked up again on every bindTheme; openCampaignLanding does nothing while it is null, and
     * sendCampaignTicket needs it to be set.
     */
    BaseCampaign campaign;


    /**
     * Registered through ShareStateManager in onCreate and removed again in onDestroy.
     */
    BroadcastReceiver shareReceiver = new AppListUpdateReceiver(this);
    /**
     * Held only while the activity is paused: onPause registers it, and showPurchaseDialog, run
     * from onResume and onDestroy, removes it and nulls the field.
     */
    private BroadcastReceiver favoriteReceiver;
    com.peldatia.android.linedeco.ui.common.EmptyViewController stateManager;
    /**
     * At most one package receiver is registered at a time: onPreviewReady replaces the old one,
     * and onDestroy removes it.
     */
    BroadcastReceiver packageReceiver;

    private Handler shareHandler = new Handler();

    private com.peldatia.android.linedeco.ui.dialog.AutoDismissToast infoDialog;
    /**
     * Set when a login result arrives while paused, so the reload runs on the next onResume
     * instead of in the background.
     */
    private boolean pendingRefresh = false;
    /**
     * Set to 2 when a load starts and lowered to 1 when the campaign step is skipped, so it shows
     * whether one or two requests were started.
     */
    int loadStep = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailContentView(R.layout.activity_theme_detail);
        // The controller draws loading and error states over the brick list, and tapping the error
        // view retries loadData.
        stateManager = EmptyViewController.create(this);
        stateManager.setTargetView((ViewGroup)findViewById(R.id.atd_brick_list_view));
        stateManager.setErrorClickListener(new RetryClickListener(this));

        // initViews must run before checkCampaign, because checkCampaign may call headerView and
        // would otherwise find it null.
        initViews();
        checkCampaign();

        ShareStateManager.registerReceiver(this, shareReceiver);

        // With check_update, the screen shows loading and waits for the minimum-version check;
        // otherwise the theme loads right away.
        if (isCheckUpdate()) {
            stateManager.setState(EmptyViewState.LOADING);
            com.peldatia.android.linedeco.util.VersionUtil.fetchMinimumVersion(new ThemeDetailCallbacks(this));
        } else {
            loadData();
        }

        recommendManager = new RecommendShareManager(this);
        recommendManager.addListener(this);

        // Passes two thresholds taken from the screen height, for example 240 and 480 px on a 1920
        // px screen.
        setupActionBar(
            brickListView,
            com.peldatia.android.linedeco.util.ScreenUtil.getScreenHeight() / 8,
            com.peldatia.android.linedeco.util.ScreenUtil.getScreenHeight() / 4
        );

        getShareButton().setVisibility(View.GONE);
    }

    /**
     * Applies a stored campaign for this deco seq, but only when logged in and a map is stored for
     * it. An unexpired CPI_INSTALL campaign with its package installed sets the event-complete
     * mode. An unexpired CPI_EXECUTE campaign with its package installed marks the header for
     * download when executeTime is 0 and sets the mode otherwise. Either type returns early, so
     * the store update at the end runs only for expired campaigns or other types.
     */
    final void checkCampaign() {
        if(SessionManager.isLoggedIn()){
            Map<String, Object> map = AppRecommendManager.store.getByThemeSeq(getDecoSeq());
            if (map != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long limitedTime = (Long)map.get("limitedTime");

                String packageName = (String)map.get("packageName");
                String type = (String)map.get("campaignType");

                // limitedTime is compared in epoch milliseconds, so a campaign is live only
                // strictly before that instant.
                if(currentTimeMillis < limitedTime) {
                    if(type.equals(CampaignType.CPI_INSTALL.name())) {
                        if(AppRecommendManager.isPackageInstalled(packageName)) {
                            mode = EventCompleteMode.NEED_TO_EVENT_COMPLETE;
                        }
                        return;
                    }
                    if(type.equals(CampaignType.CPI_EXECUTE.name())) {
                        if(AppRecommendManager.isPackageInstalled(packageName)) {
                            long executeTime = (Long)map.get("executeTime");
                            if(executeTime == 0) {
                                headerView.setIsRecommendAppDownload(true);
                            } else {
                                mode = EventCompleteMode.NEED_TO_EVENT_COMPLETE;
                            }
                        }
                        return;
                    }
                }
                // Reached only when the campaign has expired or its type is neither CPI type.
                AppRecommendManager.store.updateAsync("packageName", packageName);
            }
        }
    }

    /**
     * When the campaign list needs a refresh, it refreshes and posts a runnable to the application
     * handler; otherwise it runs a load task directly. Both paths receive finishIfNeeded.
     */
    final void showLoginDialog(boolean finishIfNeeded) {
        if(AppRecommendManager.needsRefresh()){
            AppRecommendManager.refreshCampaigns();
            LineDecoApplication.postToHandler(new ThemeRefreshRunnable(this, finishIfNeeded));
        }else{
            new CampaignLoadTask(this,finishIfNeeded).execute();
        }
    }

    private void initViews() {
        descriptionView = new ItemDetailDescription(this);

        headerView = new PackDetailView(this);
        headerView.setUseButtonListener(new ThemeDetailButtonListener(this));
        brickListView = (BrickListView) findViewById(R.id.atd_brick_list_view);
        // Items are added in display order, and each integer tag lets later code find its view
        // again, as bindTheme does with 103 and 105.
        brickListView.addItemView(headerView, 100);
        brickListView.addItemView(descriptionView, 101);

        int topMargin = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin);
        int bottomMaring = 0;
        // The preview title gets tag 105 so bindTheme can hide it when the theme has no preview
        // images to show.
        addChildTitle(getString(R.string.android_detail_preview), 105, topMargin, bottomMaring, Color.parseColor("#FDFDFD"), true);

        initPreviewView();

        // Two blank spacers, 13 dp and 12 dp tall, in the two background colors, separate the
        // previews from the icon list.
        View topPadding = com.peldatia.android.linedeco.util.DetailViewFactory.createBlank(this, false, true, com.peldatia.android.linedeco.util.ScreenUtil.dpToPx(13.0), Color.parseColor("#FDFDFD"));
        brickListView.addItemView(topPadding, 9990);
        View bottomPadding = com.peldatia.android.linedeco.util.DetailViewFactory.createBlank(this, false, true, com.peldatia.android.linedeco.util.ScreenUtil.dpToPx(12.0), Color.parseColor("#f1f1f1"));
        brickListView.addItemView(bottomPadding, 9991);

        View view = com.peldatia.android.linedeco.util.DetailViewFactory.createTitle(this, getString(R.string.android_deco_pack_icons_in_pack));
        brickListView.addItemView(view, 9992);

        iconAdapter = createIconAdapter();

        brickListView.addAdapter(iconAdapter, BrickAdapterConfig.create(102, 1));
        // The icon adapter's view is looked up by its tag 102 to give it a bottom-line background,
        // and is skipped if not found.
        BrickAdapterView icons = brickListView.findAdapterViewByTag(102);
        if(icons!=null){
            icons.setBackgroundResource(R.drawable.background_bottomline);
        }

        wallpaperView = new PackWallpapersView(this);
        wallpaperView.hideUpperLine();
        brickListView.addItemView(wallpaperView, 104);
    }

    private void initPreviewView() {
        // The preview adapter is registered under tag 103, which bindTheme uses to hide it when no
        // previews exist.
        previewAdapter = createBalanceCallback();
        brickListView.addAdapter(previewAdapter, BrickAdapterConfig.create(103, 1));
        BrickAdapterView itemAdapterView = brickListView.findAdapterViewByTag(103);
        if(itemAdapterView!=null){
            itemAdapterView.setSpacing(com.peldatia.android.linedeco.util.ScreenUtil.dpToPx(12.0), com.peldatia.android.linedeco.util.ScreenUtil.dpToPx(15.0));
        }
    }

    private LinearBrickCardAdapter<BaseIcon> createIconAdapter() {
        LinearBrickCardAdapter<BaseIcon> iconAdapter = new LinearBrickCardAdapter<>(EachItemViewType.THEME_REL_ICON_ITEM);
        iconAdapter.setOnCardItemClickListener(new IconCardClickListener(this));
        return iconAdapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(ThemeDetailActivity.class.getSimpleName());
        // Clearing the paused flag makes onLoginResult reload at once instead of deferring to
        // pendingRefresh.
        setPaused(false);
        inflateShareButton();
        // Unregisters the favorite receiver that onPause registered, because onResume no longer
        // needs broadcasts.
        showPurchaseDialog();
        registerRetryReceiver(retryListener);

        // Runs the reload that onLoginResult deferred while paused, then clears the flag so it
        // runs only once.
        if (pendingRefresh) {
            loadThemeDetail(false);
            pendingRefresh = false;
        }

        if(SessionManager.lineAuthorized) {
            ((WechatLogin)SessionManager.getAuthProvider()).shouldShowPopup();
        }

        // For a logged-in app-recommend deco, only the item-state request is sent again, so
        // loadStep starts at 1 instead of 2.
        if(SessionManager.isLoggedIn() && getDeco() != null && getDeco().isAppRecommend()) {
            AppLog.debug(TAG,"onResume().sendItemState()");
            stateManager.setState(EmptyViewState.LOADING);
            loadStep = 1;
            requestDecoDetail(false);
        }
    }

    /**
     * Does nothing until a theme has loaded; otherwise it opens the message send screen with the
     * theme and the given type.
     */
    @Override protected void onRetry(int type) {
        if (theme != null) {
            Intent intent = new Intent(this, LineMessageSendActivity.class);
            intent.putExtras(LineMessageSendActivity.createArguments(theme, type));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registering on pause lets favorite changes made on other screens reach this activity
        // while it is hidden.
        registerFavoriteReceiver();
        unregisterRetryReceiver();
    }

    /**
     * The null check keeps repeated pauses from registering a second receiver.
     */
    private void registerFavoriteReceiver() {
        if (favoriteReceiver == null) {
            favoriteReceiver = ThemeFavoriteReceiver.registerThemeFavoriteReceiver(this, this);
        }
    }

    /**
     * Unregisters the favorite receiver, if any. An IllegalArgumentException from an already
     * removed receiver is ignored, and the field is nulled so the next onPause registers afresh.
     */
    public void showPurchaseDialog() {
        if (favoriteReceiver != null) {
            try {
                ThemeFavoriteReceiver.unregisterReceiver(this, favoriteReceiver);
            } catch (IllegalArgumentException e) {
                // ignore
            }
            favoriteReceiver = null;
        }
    }

    final void loadData() {
        // Counts two steps, campaign and theme, and drops the campaign step when logged out. For
        // example, logged out leaves loadStep at 1.
        loadStep = 2;
        stateManager.setState(EmptyViewState.LOADING);

        if (SessionManager.isLoggedIn()) {
            showLoginDialog(true);
        } else {
            loadStep--;
        }
        // The theme fetch is always sent, logged in or not, with the deco and component seqs from
        // the intent (-1 when absent).
        ApiManager.fetchTheme(true, getDecoSeq(), getComponentSeq(), new ThemeDetailLoadCallback(this));
    }

    final void bindTheme() {
        if (theme != null) {
            // The campaign is looked up again on every bind, so header buttons use the current
            // campaign for this theme seq.
            campaign = AppRecommendManager.getCampaignForSeq(theme.getThemeSeq());
            // 4) 상단 header view
            if (headerView != null) {
                // The third argument is true whenever mode is anything but NORMAL, for example
                // after checkCampaign set NEED_TO_EVENT_COMPLETE.
                headerView.bind(theme, campaign, !mode.equals(EventCompleteMode.NORMAL));
            }

            // 5) 디스크립션
            if (descriptionView != null) {
                // 6) shareHelper
                shareHelper = new com.peldatia.android.linedeco.share.ShareBeltHelper(this, theme, ShareType.PACK);
                descriptionView.bindShareBelt(theme, shareHelper);
            }

            // 3) header
            if (theme.getEventBanner() != null) {
                View bannerView = DetailViewFactory.createMessageBanner(this, theme.getEventBanner(), false, true);
                if (bannerView != null) {
                    // The banner is inserted at index 1 of the list with tag 106, not appended at
                    // the end.
                    brickListView.addItemViewAt(bannerView, 106, 1);
                }
            }

            // 7) pack 정보
            if (!CollectionUtils.isEmpty(theme.getIconList())) {
                iconAdapter.addItems(theme.getIconList(), false);
            }

            if (theme.getDisplayName() != null) {
                setTitle(theme.getDisplayName());
            }


            // Skips the first preview URL and wraps the rest as cells with ratio 1.5. For example,
            // 4 URLs give 3 cells, and a single URL gives an empty list.
            ArrayList<BaseCell> list = new ArrayList<BaseCell>();
            if (!CollectionUtils.isEmptyObject(theme.getPreview())) {
                // 홈 preview이미지는 제외시킨다.
                int index = 0;
                for (String url : theme.getPreview()) {
                    if (index == 0) {
                        index++;
                        continue;
                    }
                    index++;
                    BaseCell bean = new BaseCell();
                    bean.setColor(Color.RED);
                    bean.setThumbnail(url);
                    bean.setRatio((float) 1.5);
                    list.add(bean);
                }
                // Clearing first makes a rebind replace the previews instead of appending to them.
                previewAdapter.clear();
                previewAdapter.addItems(list, false);

            }
            // With an empty list, both the preview adapter (tag 103) and its title (tag 105) are
            // hidden, and they are shown again otherwise.
            BrickAdapterView itemAdapterView = brickListView.findAdapterViewByTag(103);
            if(itemAdapterView!=null){
                itemAdapterView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            View title = brickListView.findViewByTag(105);
            if (title != null) {
                title.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            if (!CollectionUtils.isEmpty(theme.getWallpaperList())) {
                wallpaperView.setData(theme.getWallpaperList());
                wallpaperView.setOnClickWallpaperListener(new ThemeWallpaperListener(this));
            }

            // The first related list uses the first-title margin. When galleries are shown, the
            // widget title switches to the next-title margin.
            int titleTopMargin = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin);
            if (!CollectionUtils.isEmpty(theme.getRelatedGalleryList())) {
                addChildTitle(getString(R.string.related_homescreens), 107, (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_first_list_title_top_margin), 0, Color.parseColor("#F1F1F1"), false);
                initRelatedGallery();
                relatedGalleryAdapter.appendItems(theme.getRelatedGalleryList());

                titleTopMargin = (int) LineDecoApplication.getDimensionById(R.dimen.detail_related_next_list_title_top_margin);
            }

            if(!CollectionUtils.isEmpty(theme.getRecommendedWidgetPackList())){
                addChildTitle(getString(R.string.android_related_widget), 109, titleTopMargin, 0, Color.parseColor("#F1F1F1"), false);
                initRelatedWidgets();
                relatedWidgetAdapter.appendItems(theme.getRecommendedWidgetPackList());
            }
        }
    }

    @Override protected void onDestroy() {
        // Releases receivers and the dialog before super.onDestroy. showPurchaseDialog here also
        // removes the favorite receiver if the activity is destroyed while paused.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        recommendManager.removeListener(this);

        showPurchaseDialog();

        ShareStateManager.unregisterReceiver(this, shareReceiver);

        super.onDestroy();
    }

    /**
     * Only with a campaign: it registers the install receiver first so the later install is
     * caught, posts the campaign ticket and opens the landing URL. If no app can handle the URL,
     * ActivityNotFoundException is ignored.
     */
    final void openCampaignLanding() {
        if(campaign != null){
            onPreviewReady();

            ApiManager.postMapDummy(campaign.getUserCampaignTicket(), new CampaignTicketCallback(this));

            Uri uri = Uri.parse(campaign.getLandingUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignore
            }
        }
    }

    public void onPreviewReady() {
        // Removes any earlier receiver so that at most one install receiver is live.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        packageReceiver = new PackageInstallReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter needs this scheme to
        // match them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    final void sendCampaignTicket(final boolean finishing) {
        // Needs a non-null campaign and loaded theme, since getDeco returns the theme field.
        ApiManager.postMapWithIndex(campaign.getUserCampaignTicket(), getDeco().getThemeSeq(), new CpiInstallCallback(this, finishing));
    }

    final void toggleLike() {
        // The favorite button is disabled before the request to block repeat taps. showInfoDialog
        // enables it again only for the unliked type.
        setFavoriteButtonEnabled(false);
        ApiManager.submitRequest(theme, new FavoriteCallback(this));
        com.peldatia.android.linedeco.event.FlurryTracker.logTypedEvent(com.peldatia.android.linedeco.event.EventCode.PACK_END_LIKE);
    }

    final void applyTheme() {
        // A paid theme goes to the purchase flow. Otherwise the optional component and tab
        // requests are sent only when their extras are present (not -1), and then the store opens.
        if (com.peldatia.android.linedeco.util.DecoUtils.isPaid(theme)) {
            onPurchaseClicked();
        } else {
            if (getComponentSeq() != -1) {
                ApiManager.fetchInfo(getComponentSeq());
            }
            if (getTabSeq() != -1) {
                ApiManager.cancelItem(getTabSeq());
            }
            openDecoStore();
            com.peldatia.android.linedeco.event.FlurryTracker.logTypedEvent(com.peldatia.android.linedeco.event.EventCode.PACK_END_USE);
        }
    }

    final void showInfoDialog(ShareRecommendType type) {
        // An unlike re-enables the button with no dialog. Any other type shows the toast and keeps
        // the button disabled.
        if (type == ShareRecommendType.FAVOTIE_UNLIKED) {
            setFavoriteButtonEnabled(true);
        } else {
            // The toast is created once and reused, and its dismiss listener is attached only at
            // creation.
            if (infoDialog == null) {
                infoDialog = new AutoDismissToast(this);
                infoDialog.setOnDismissListener(new DialogDismissListener(this));
            }
            infoDialog.setType(type);
            infoDialog.show();
            setFavoriteButtonEnabled(false);
        }
    }

    private void setFavoriteButtonEnabled(boolean enabled) {
        // Does nothing until both the header and the theme exist.
        if (headerView != null && theme != null) {
            headerView.setEnableFavoriteButton(enabled);
        }
    }

    final void refreshFavorite() {
        if (headerView != null && theme != null) {
            headerView.updateFavorite(theme);
        }
    }

    @Override public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Only request 105 is handled: responses 11 and 14 both use the apply-wallpaper source, 12
        // uses keep-current and 10 uses save-to-gallery, each delayed 500 ms. Other responses are
        // ignored.
        switch (requestCode) {
            case 105:

                if (responseCode == 11) {
                    postActionDelayed(ShareSource.AFTER_APPLY_WALLPAPER_AT_PACK, 500);

                } else if (responseCode == 14) {
                    postActionDelayed(ShareSource.AFTER_APPLY_WALLPAPER_AT_PACK, 500);

                } else if (responseCode == 12) {
                    postActionDelayed(ShareSource.AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK, 500);

                } else if (responseCode == 10) {
                    postActionDelayed(ShareSource.AFTER_SAVE_TO_GALLERY_AT_PACK, 500);

                }
                break;
        }
    }

    /**
     * Writes the intent extra keys read back by the getters below. An extra a builder leaves out
     * comes back as -1 (or false for check_update).
     */
    public final static Bundle buildArgs(int decoSeq, boolean checkUpdate) {
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putBoolean("check_update", checkUpdate);
        return args;
    }

    public final static Bundle buildArgsWithComponent(int decoSeq, int componentSeq, boolean checkUpdate) {
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putInt("component_seq", componentSeq);
        args.putBoolean("check_update", checkUpdate);
        return args;
    }

    public final static Bundle buildArgsWithTab(int decoSeq, int componentSeq, int tabSeq, boolean checkUpdate) {
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putInt("component_seq", componentSeq);
        args.putBoolean("check_update", checkUpdate);
        args.putInt("tabSeq", tabSeq);
        return args;
    }

    final boolean isCheckUpdate() {
        // Defaults to false, so an intent without the extra loads data at once in onCreate.
        return getIntent().getBooleanExtra("check_update", false);
    }

    final int getDecoSeq() {
        return getIntent().getIntExtra("deco_seq", -1);
    }

    final int getTabSeq() {
        return getIntent().getIntExtra("tabSeq", -1);
    }

    private int getComponentSeq() {
        return getIntent().getIntExtra("component_seq", -1);
    }

    /**
     * The share dialog is built once on first use and shown again on later calls.
     */
    final void showShareDialog() {
        if(shareManager == null){
            shareManager = new com.peldatia.android.linedeco.share.ShareDialog(this, new ThemeShareListener(this));
        }
        shareManager.show();
    }

    private void postActionDelayed(final ShareSource source, final long delay) {
        // The delayed prompt runs on the handler's thread after delay ms and calls back into this
        // activity with the source.
        if (shareHandler != null) {
            shareHandler.postDelayed(new DelayedSharePrompt(this, source), delay);
        }
    }

    final boolean handleShareAction(ShareSource source) {
        // A finishing activity shows no popup; otherwise the result is whatever the recommend
        // manager returns.
        if (isFinishing()) {
            return false;
        }
        return recommendManager.showPopup(theme, source, ShareType.PACK, brickListView);
    }

    @Override public void onDismissed() {
        postDelayedTask(500);
    }

    /**
     * Marks the loaded theme as purchased and redraws the header buttons with the current campaign
     * and mode, but only when not finishing.
     */
    @Override public void refresh() {
        if (!isFinishing() && theme != null) {
            theme.setPurchased(true);
            if (headerView != null) {
                headerView.updateButtons(theme, campaign, !mode.equals(EventCompleteMode.NORMAL));
            }
        }
    }

    /**
     * Ignored when finishing. While paused, it only sets pendingRefresh, so onResume reloads with
     * succ false instead of the received value.
     */
    @Override public void onLoginResult(BroadcastReceiver receiver, boolean succ) {
        if (isFinishing()) return;
        if (isPaused()) {
            pendingRefresh = true;
        } else {
            loadThemeDetail(succ);
        }
    }

    /**
     * Does nothing until a theme has loaded. An invalid theme seq shows an error and sends no request.
     */
    final void loadThemeDetail(boolean succ) {
        if (theme == null) {
            return;
        }
        if (!BaseDeco.isValidSeq(theme.getThemeSeq())) {
            if (!isFinishing()) {
                stateManager.setErrorState(EmptyViewState.ERROR, ErrorType.UNKNOWN_ERROR);
            }
            return;
        }
        // Like loadData, it counts two steps and drops the campaign step when the theme is not an
        // app recommend.
        stateManager.setState(EmptyViewState.LOADING);
        loadStep = 2;

        if (theme.isAppRecommend()) {
            showLoginDialog(false);
        } else {
            loadStep--;
        }
        requestDecoDetail(succ);
    }

    private void requestDecoDetail(boolean succ) {
        // Reads the theme field directly, so callers must have a loaded theme. onResume and
        // loadThemeDetail both check for one first.
        ApiManager.fetchItemState(theme.getDecoType(), theme.getDecoSeq(), theme.getThemeSeq(), theme.isSeparated(), new ItemStateCallback(this, succ));
    }

    @Override protected BaseDeco getDeco() {
        return theme;
    }

    @Override protected void purchaseDeco() {
        com.peldatia.android.linedeco.event.FlurryTracker.logTypedEvent(com.peldatia.android.linedeco.event.EventCode.PACK_END_PURCHASE);
        showAlreadyPurchased();
    }

    @Override protected void applyDeco() {
        com.peldatia.android.linedeco.event.FlurryTracker.logTypedEvent(com.peldatia.android.linedeco.event.EventCode.PACK_END_USE);
        openDecoStore();
    }

    @Override public void onDecoFavoriteReceived(BroadcastReceiver receiver, BaseTheme theme) {
        // 같은 객체 아니면 무시함
        if (receiver != favoriteReceiver || this.theme == null || this.theme.getThemeSeq() != theme.getThemeSeq()) return;

        this.theme.setFavorite(theme.isFavorite());
        headerView.updateFavorite(this.theme);
    }

    private void openDecoStore() {
        // Fetches the theme deco by its deco seq and hands the result to the apply callback.
        fetchDecoById(DecoType.THEME, theme.getDecoSeq(), new ThemeApplyCallback(this));
    }

    /**
     * 이미지 프리뷰에 적용할 adpater
     *
     * @return DetailPreviewImageAdapter 하나다.
     */
    protected DetailPreviewImageAdapter createBalanceCallback() {
        // Builds a linear preview adapter whose card manager takes 1 per row, with a column width
        // of -1.
        DetailPreviewImageAdapter adapter = new DetailPreviewImageAdapter();
        adapter.setCardGroupViewType(CardGroupViewType.LINEAR);
        adapter.setCardItemViewType(CardItemViewType.DETAIL_PREVIEW_CARD);
        adapter.setCardManager(new LinearCardManager<BaseCell>(1));
        adapter.setColumnWidth(-1);
        return adapter;
    }

    private void initRelatedGallery() {
        relatedGalleryAdapter = new ThemeGalleryCardAdapter(this);
        relatedGalleryAdapter.setOnCardItemClickListener(createItemClickListener());
        relatedGalleryAdapter.setOnCardGroupItemClickListener(isThemeOrWidgetPack());
        // Registers the gallery adapter under tag 108 with config value 2, then sets its spacing
        // and background if the view is found.
        brickListView.addAdapter(relatedGalleryAdapter, BrickAdapterConfig.create(108, 2));
        BrickAdapterView itemAdapterView = brickListView.findAdapterViewByTag(108);
        if(itemAdapterView!=null){
            itemAdapterView.setSpacing(com.peldatia.android.linedeco.util.ScreenUtil.dpToPx(12.0), com.peldatia.android.linedeco.util.ScreenUtil.dpToPx(15.0));
            itemAdapterView.setBackgroundResource(R.color.recommened_list_background_color);
        }
    }

    private void initRelatedWidgets(){
        relatedWidgetAdapter = new ThemeWidgetPackCardAdapter(this);
        relatedWidgetAdapter.setOnCardItemClickListener(new WidgetPackClickListener(this));
        // Unlike the other sections, it is set through setAdapter, and its contents view then gets
        // the grey background.
        brickListView.setAdapter(relatedWidgetAdapter);
        brickListView.getContentsAdapterView().setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    private void addChildTitle(String text, int tag, int topMargin, int bottomMargin, int topLayerColor, boolean showTopDividerLine) {
        // Titles are not added once the activity is finishing.
        if (!isFinishing()) {
            View view = com.peldatia.android.linedeco.util.DetailViewFactory.createChildTitle(this, text, topMargin, bottomMargin, topLayerColor, showTopDividerLine);
            brickListView.addItemView(view, tag);
        }
    }

    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> isThemeOrWidgetPack() {
        return new CardGroupClickListener(this);
    }

    protected NewCardAdapter.OnCardItemClickListener<BaseCell> createItemClickListener() {
        return new CardItemClickListener(this);
    }

    final void openWallpaperDetail(BaseCell bean) {
        // Only cells that are not wallpapers trigger fetchPositive.
        if(bean.getItemType() != CellItemType.WALLPAPER.getItemTypeNo()){
            ApiManager.fetchPositive(bean.getItemSeq());
        }

        List<BaseCell> beanList = new ArrayList<BaseCell>();
        beanList.add(bean);
        // The cache gets a one-item list before the screen opens, using the same HAS_ONE_ITEM list
        // type and -1 seq as the arguments passed to it.
        ApiCacheManager.refreshSeqList(-1, ListType.HAS_ONE_ITEM, CellItemType.WALLPAPER, 0, 1, false, beanList);

        Intent intent = new Intent(this, WallpaperDetailActivity.class);
        Bundle args = WallpaperDetailActivity.createTabArguments(-1, ListType.HAS_ONE_ITEM, -1, bean.getItemSeq(), false);
        intent.putExtras(args);
        startActivity(intent);

    }
}
