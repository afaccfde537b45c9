/*
 * Runs the main screen: an action bar with a title, a search button and a login view, over a
 * bottom tab host with five fragment tabs. onCreate wires the views and resolves the launching
 * intent in setupIntent, which may hand off to the push agreement screen and finish. It then
 * registers local broadcast receivers, starts a background init task and calls loadInitialData,
 * which shows the loading view and requests the tab list and start-up config through callback
 * objects. The tab to show comes from the "deco_type" and "tabSeq" intent extras plus the stored
 * Scheme. onSaveInstanceState and createArguments write those same keys, and onCreate copies a
 * saved state back into the intent so the getters read it after recreation.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.DataUploadManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.api.VersionChecker;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.NewBadge;
import com.peldatia.android.linedeco.bean.SearchTabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.OfferwallBannerInfo;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.FacebookAuthProvider;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.badge.Refreshable;
import com.peldatia.android.linedeco.ui.badge.TabBadgeUpdater;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.StringCallback;
import com.peldatia.android.linedeco.ui.common.TabHandler;
import com.peldatia.android.linedeco.ui.common.TabHostProvider;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.common.TabInfoProvider;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.common.LoadController;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.ui.customview.FragmentTabHost;
import com.peldatia.android.linedeco.ui.customview.TabListProvider;
import com.peldatia.android.linedeco.ui.customview.UserLoginLayout;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.ui.deco.DecoListener;
import com.peldatia.android.linedeco.ui.deco.DecoListenerRegistry;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.ui.home.HomeFragment;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.more.MoreFragment;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.popupevent.PopupEventLauncher;
import com.peldatia.android.linedeco.ui.push.PushAgreementActivity;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.linedeco.ui.search.SearchActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeHeaderTabFragment;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperHeaderTabFragment;
import com.peldatia.android.linedeco.ui.widget.WidgetTabFragment;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.WidgetService;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.facebook.FacebookSdk;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 메인 Activity
 *
 */
public class MainActivity extends BaseFragmentActivity implements TabHost.OnTabChangeListener, StringCallback,TabHostProvider, LoadController
                                                                , TabListProvider, Refreshable {
    /**
     * Used both as the log tag and as the site name passed to trackSite in onResume.
     */
    protected static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by every instance of this activity; loadInitialData resets it
     * to false on each load.
     */
    public static boolean isLoading = false;
    /**
     * Sized to the number of DecoType values and static like isLoading; loadInitialData clears it
     * before each reload.
     */
    public static final SparseBooleanArray decoTypeFlags = new SparseBooleanArray(DecoType.values().length);

    private final boolean legacyFlag = false;
    private LinearLayout mainLayout;
    /**
     * Null until initTabHost runs and set back to null in onDestroy; selectTab, getColumnCount,
     * getTabWidget and onSaveInstanceState check for null before using it.
     */
    FragmentTabHost tabHost;
    /**
     * Stays null until a tab list is stored; while it is null, the four get*TabInfo methods return
     * null.
     */
    BaseTabList tabList;
    private BroadcastReceiver tabTagReceiver; //하단탭 변경 리시버
    private FragmentManager fragmentManager;
    EmptyViewController emptyView;

    private RelativeLayout actionBar;
    private View actionBarShadow;
    private FontTextView titleView;
    private ImageView searchButton;
    private UserLoginLayout userLoginLayout;

    /**
     * At most one dialog is kept: showUploadDialog cancels a showing one before making a new one,
     * and onDestroy cancels and drops it.
     */
    UploadDataDialog uploadDialog;
    /**
     * Set by the first back press; while it is true, the next press in handleBackPress leaves the
     * screen.
     */
    boolean backPressedOnce = false;

    /**
     * 1 day is 86,400,000 ms, the throttle checkSnsLogin uses for expired tokens of sessions that
     * are not WeChat.
     */
    private long dayIntervalMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS); // by milliseconds
    /**
     * 1 hour is 3,600,000 ms, the throttle checkSnsLogin uses for expired tokens when
     * SessionManager.isWeChat is true.
     */
    private long hourIntervalMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS); // by milliseconds
    /**
     * -1 marks that this instance has not yet checked the login; checkSnsLogin stores the time of
     * each check that it acts on.
     */
    private long lastLoginCheckTime = -1;

    /**
     * In the code shown, this is created only when onCreate restores a state that holds
     * "popup_banner_list". While it is null, showPopupsOrBanners fetches popup banners instead.
     */
    PopupEventLauncher popupEventLauncher = null;

    GoogleCloudMessaging gcm;
    /**
     * Set in registerPush before GcmRegisterTask starts, so the task can read the application
     * context from this field.
     */
    Context appContext;

    /**
     * These four keys are shared by putTabArguments, which writes them, and by the extra getters,
     * setupIntent and showGuideIfNeeded, which read or overwrite them.
     */
    private static final String ARG_TAG_DECO_TYPE = "deco_type";
    private static final String ARG_TAG_TAB_SEQ = "tabSeq";
    private static final String ARG_TAG_SHOW_EVENT_POPUP = "show_event_popup";
    private static final String ARG_TAG_SHOW_GUIDE = "show_guide";

    /**
     * Added to DecoListenerRegistry in onCreate and removed in onDestroy, so the registry holds it
     * only while this activity exists.
     */
    private DecoListener decoListener = new DecoSelectListener(this);

    public MainActivity() {
        // nothing-to-do
    }

    @Override
    protected void onResume() {
        // The login check runs on every resume, but checkSnsLogin throttles it through
        // lastLoginCheckTime. Afterwards the login view is redrawn from the current session.
        super.onResume();
        trackSite(TAG);
        checkSnsLogin();
        updateLoginState();
    }

    /**
     * Log tag for the login-check messages only.
     */
    private static String SNS_LOGIN_TAG = "SNS_LOGIN";

    /*
     * 1. 토큰 만료시간이 지난 경우
     *    - WeChat: 1시간 간격으로만 다시 로그인 요청
     *    - 그외 모든 SNS: 1일 간격으로만 다시 로그인 요청
     * 2. 만료 전인 경우: 처음 확인할 때만 로그인 요청
     */
    private void checkSnsLogin() {
        // Only a stored session is checked; with no session, the method just logs.
        if( SessionManager.getSession() != null) {
            long currentTime = new Date().getTime();
            long tokenExpireTime = PreferenceHelper.getUserLoginExpire();
            // facebook 초기화
            if (SessionManager.getProvider() != null && SessionManager.getProvider().equals(LoginProvider.FACEBOOK) && !FacebookSdk.isInitialized()) {
                AppLog.debug(SNS_LOGIN_TAG, "checkSnsToken:init facebook");
                FacebookSdk.sdkInitialize(getApplicationContext());
            }

            // Expired token: log in again only if the throttle interval has passed. For example,
            // non-WeChat, last check at time T, now T plus 2 hours: interval 7,200,000 is not
            // above 86,400,000, so nothing happens. At T plus 25 hours it logs in. A non-positive
            // interval (clock moved back) also triggers a login.
            if (currentTime > tokenExpireTime) {
                long interval = currentTime - lastLoginCheckTime;
                if (SessionManager.isWeChat()) {
                    if (interval <= 0 || interval > hourIntervalMillis || lastLoginCheckTime == -1) {
                        lastLoginCheckTime = currentTime;
                        SessionManager.login(this);
                    }
                } else {
                    if (interval <= 0 || interval > dayIntervalMillis || lastLoginCheckTime == -1) {
                        AppLog.debug(SNS_LOGIN_TAG, "checkSnsToken::getLoginUser login");
                        lastLoginCheckTime = currentTime;
                        SessionManager.login(this);
                    }
                }
            } else if (lastLoginCheckTime < 0) { // currentTime <= tokenExpireTime
                AppLog.debug(SNS_LOGIN_TAG, "checkSnsToken::lastRefreshTime" + lastLoginCheckTime);
                lastLoginCheckTime = currentTime;
                if (!SessionManager.isWeChat() || (DecoUtils.isNetworkAvailable() && DecoUtils.isNetworkConnected(this))) {
                    SessionManager.login(this);
                }
            }
        } else {
            // 미로그인 상태
            AppLog.debug(SNS_LOGIN_TAG, "checkSnsToken::loginUser == NULL");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before fragmentManager is fetched and the saved state is handled,
        // because initEmptyView and later steps use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The widget service is started only when at least one widget exists.
        if(WidgetUtils.hasAnyWidget()) {
            startService(new Intent(MainActivity.this, WidgetService.class));
        }

        mainLayout = (LinearLayout)findViewById(R.id.mainActivity_layout);

        actionBar = (RelativeLayout)findViewById(R.id.aa_actionBar);
        // Each ViewStub here can be inflated only once; after inflate it leaves the hierarchy, so
        // the inflated view is kept in a field instead of being looked up again.
        titleView = (FontTextView)((ViewStub)findViewById(R.id.aa_textView_title_viewStub))
                                        .inflate();
        actionBarShadow = findViewById(R.id.action_bar_shadow);
        initLoginView();
        initSearchView();
                        
        fragmentManager = getSupportFragmentManager();

        // On recreation the system restores the old fragments, so they are removed and the tabs
        // are rebuilt fresh. The saved bundle is merged into the intent extras so
        // getDecoTypeExtra, getTabSeqExtra and the show flags read the saved values.
        if (savedInstanceState != null) {
            if (tabHost != null) {
                tabHost.clearAllTabs();
                tabHost = null;
            }

            FragmentUtils.removeAllFragments(fragmentManager);

            getIntent().putExtras(savedInstanceState);
            // These static application fields are read back from the same keys that
            // onSaveInstanceState writes.
            LineDecoApplication.isDebugBuild = savedInstanceState.getBoolean("useTelIcon");
            LineDecoApplication.isFirstRun = savedInstanceState.getBoolean("isOfferwallAvailable");
            LineDecoApplication.offerwallBannerInfo = (OfferwallBannerInfo)savedInstanceState.getSerializable("offerwallBannerInfo");
            if (savedInstanceState.containsKey("popup_banner_list")) {
                popupEventLauncher = new PopupEventLauncher();
                popupEventLauncher.restoreState(savedInstanceState);
            }
        }
        setupIntent(savedInstanceState);
        // setupIntent may have started the push agreement screen and called finish; returning here
        // skips all further set-up for this instance.
        if (isFinishing()) {
            return;
        }

        // 하단 탭 변화 리시버 등록
        registerTabTagReceiverSetup();

        // MainInitTask runs on its own thread, so onCreate goes on without waiting for it.
        Thread initThread = new Thread(new MainInitTask(this));
        initThread.start();

        // Empty viewStub 컨트롤에 대한 초기화
        initEmptyView();

        // This must follow initEmptyView, because loadInitialData sets the empty view's state
        // first thing.
        this.loadInitialData();

        requestAds();

        ApiCacheManager.clearWallpapers();

        showPushDisabledToast();

        // 토큰 만료됐을 때 받는 broadcast 인식
        registerInvalidTokenReceiver();

        // 버전 체크
        VersionChecker.checkVersionCode(new VersionCheckListener(this));

        // Registered here and removed in onDestroy.
        DecoListenerRegistry.addListener(decoListener);

        PushManager.registerContext(this);
    }

    private void initLoginView(){
        // Clicks on the login area go to MyPointsClickListener.
        userLoginLayout = (UserLoginLayout)((ViewStub)findViewById(R.id.aa_layout_login_viewStub)).inflate();
        userLoginLayout.setOnClickListener(new MyPointsClickListener(this));
    }
    
    private void initSearchView(){
        searchButton = (ImageView)((ViewStub)findViewById(R.id.aa_button_search_viewStub)).inflate();
        // The search button's clicks go to MainClickListener.
        searchButton.setOnClickListener(new MainClickListener(this));
    }

    final void initTabHost(){
        // The tab host is inflated without a parent, set up with R.id.realtabcontent as the
        // fragment container, filled by addTabs, and only then appended at the end of mainLayout.
        // Until this runs, selectTab does nothing because tabHost is null.
        View tabHostView = View.inflate(getApplicationContext(), R.layout.tab_host_bottom, null);
        tabHost = (FragmentTabHost)tabHostView.findViewById(android.R.id.tabhost);
        tabHost.setup(this, fragmentManager, R.id.realtabcontent);
        this.addTabs();

        // xml 내부에서 분리시키고, 여기서 addView를 수행해준다.
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainLayout.addView(tabHostView, -1, bottomParams);
    }

    /**
     * 푸시알림설정을 변경해 주세요 팝업 메시지
     */
    private void showPushDisabledToast() {
        Scheme scheme = getScheme();
        // The toast shows only for a scheme that has no target URI and reports push as disabled;
        // with no scheme it never shows.
        boolean shouldShowToast = scheme != null && (scheme.getTarget() == null || scheme.getTarget().getUri() == null) && scheme.isPushDisabled();

        if(shouldShowToast) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.push_disable_notifications_message), Toast.LENGTH_SHORT).show();
        }
    }

    final void refreshTabs(){
        // TabHandler builds the queue from the scheme, the loaded tab list and the deco type
        // extra. A "tabSeq" extra, when present, is appended as one more tag before the tab is
        // selected.
        TabTagQueue tabQueue = TabHandler.buildTabQueue(getScheme(), tabList, getDecoTypeExtra());

        if(getTabSeqExtra() != null)  {
            tabQueue.addTag(getTabSeqExtra());
        }

        selectTab(tabQueue);
    }

    /**
     * 최초 한 번만 native ad install request 를 보낸다.
     */
    private void requestAds() {
        // The flag is stored before the request is sent, so this branch runs at most once while
        // the preference keeps its value, whatever the request's outcome.
        if (!PreferenceHelper.isSentLineAdsRequested()) {
            AppLog.debug(TAG, "LineDecoPreferenceHelper isSentLineAdsRequest");

            PreferenceHelper.setSentLineAdsRequested(true);

            final com.linecorp.ads.sdk.android.h adsSdk = com.linecorp.ads.sdk.android.h.getInstance();
            adsSdk.requestConnect(MainActivity.this,
                    "YOUR_LINE_ADS_APP_KEY",
                    "YOUR_LINE_ADS_SECRET",
                    "userid",
                    new InstallRequestRunnable(MainActivity.this, adsSdk));
        }
    }

    /**
     * Loading tablist, config and so on...
     */
    final void loadInitialData() {
        // This runs from onCreate and sets the loading state first. The tab list and the start-up
        // config are fetched asynchronously, and their callbacks carry on from there.
        emptyView.setState(EmptyViewState.LOADING);

        isLoading = false;
        decoTypeFlags.clear();
        checkSnsLogin();

        // Badges start from a new NewBadge on each load, so earlier badge state is dropped.
        BadgeStatus.setBadge(new NewBadge());

        ApiManager.fetchTabList(new MainTabListCallback(this));
        // config 설정
        ApiManager.fetchInitialStart(this, new InitialStartCallback(this));

        // The recommend refresh starts only for a logged-in session.
        if (SessionManager.isLoggedIn()) {
            AppRecommendManager.startRefreshTask();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes are handled as follows: 100 shows popups or banners; 179 with
        // RESULT_OK refreshes the login view through onLoadEnd; 1001 with RESULT_OK selects the
        // MORE tab; 9463 finishes this screen.
        switch (requestCode) {
        case 100:
            showPopupsOrBanners();
            break;

        case 179:
            if (resultCode == RESULT_OK) {
                onLoadEnd();
            }
            break;

        case 1001:
            if (resultCode == RESULT_OK) {
                selectTab(TabTagQueue.obtain().addTag(DecoType.MORE.getTag()));
            }
            break;

        case 9463:
            finish();
            break;

        default:
            break;
        }
        // Every result, including the ones handled above, is also passed on to the popup launcher
        // and to the Facebook callback manager when they exist.
        if (popupEventLauncher != null) {
            popupEventLauncher.handleActivityResult(requestCode, resultCode, data);
        }
        // Facebook 인증 다이얼로그 처리
        if(FacebookAuthProvider.callbackManager != null) {
            FacebookAuthProvider.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void showGuideIfNeeded(){
        // Without the guide flag, this goes straight to popups and banners. Otherwise it fetches
        // the guide whose code is registered for the current server mode.
        if (!shouldShowGuide()) {
            showPopupsOrBanners();
        } else {
            String guideCode = LineDecoApplication.guideCodes.get(ServerMode.getCurrent());
            ApiManager.fetchGuide(this, guideCode, new GuideCallback(this, guideCode));
            Intent intent = getIntent();
            if (intent != null) {
                // The flag is cleared in the intent so that onSaveInstanceState, which saves
                // shouldShowGuide, does not ask for the guide again after recreation.
                intent.putExtra(ARG_TAG_SHOW_GUIDE, false);
            }
        }
    }

    /**
     * A link from the VIEW filter or a notification comes as the intent's data: it becomes the
     * scheme extra that the tabs read, and its end page opens over this screen. A start from
     * outside the app (launcher, link, notification) shows the splash first; while no push answer
     * is stored, it goes to the push agreement instead, which then opens this screen or the link.
     * A start from the launcher asks for the start-up pop-ups, banners included; the first one
     * (the agreement's first run) also asks for the guide.
     */
    private void setupIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A recreated activity already handled its intent, so setupIntent does nothing when a
        // saved state exists.
        if (savedInstanceState != null || intent == null) {
            return;
        }
        Scheme scheme = intent.getData() != null ? new Scheme(intent.getData()) : null;
        // Because && binds tighter than ||, this reads: a launcher start, or a link that did not
        // come from this app.
        boolean fromOutside = Intent.ACTION_MAIN.equals(intent.getAction()) || scheme != null && !scheme.isFromThis();
        if (fromOutside && PreferenceHelper.isPushAcceptTimeUnset()) {
            boolean firstRun = PreferenceHelper.consumeFirstRun();
            Intent agreement = new Intent(this, PushAgreementActivity.class);
            agreement.putExtras(scheme == null
                    ? PushAgreementActivity.createSplashBundle(getDecoTypeExtra(), true, firstRun, firstRun)
                    : PushAgreementActivity.createSchemeBundle(scheme, firstRun));
            startActivity(agreement);
            finish();
            return;
        }
        if (scheme != null) {
            intent.putExtra("scheme", scheme);
            // The end page opens only for a valid scheme that names an end page type; otherwise
            // the link is just stored as the "scheme" extra.
            if (SchemeLauncher.isValidScheme(scheme) && scheme.getSchemeInfo().getEndPageType() != null) {
                ActivityHelper.runSchemeAction(this, scheme);
            }
        }
        if (fromOutside) {
            if (scheme == null) {
                // Only a launcher start without a link asks for the event popup.
                intent.putExtra(ARG_TAG_SHOW_EVENT_POPUP, true);
            }
            ActivityHelper.startSplashActivity(this, scheme != null && scheme.isFromNotification());
        }
    }

    /**
     * For all-deco-type registration
     */
    private void registerTabTagReceiverSetup() {
        // The receiver is created once and registered on the local broadcast manager for the
        // change-tab action; onDestroy unregisters it.
        if (tabTagReceiver == null) tabTagReceiver = new TabTagReceiver(this);

        IntentFilter intentFilter = new IntentFilter("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_tab");
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(tabTagReceiver, intentFilter);

        // app-level register
        if(getApplicationContext()!=null) {
            ((LineDecoApplication) getApplicationContext()).registerPackageReceiver();
        }
    }

    /**
     * Rendering empty view in the tab content area
     */
    private void initEmptyView() {
        // The empty view covers mainLayout, and its error click goes to MainButtonClickListener.
        emptyView = EmptyViewController.create(this);
        emptyView.setTargetView((ViewGroup) findViewById(R.id.mainActivity_layout));
        emptyView.setErrorClickListener(new MainButtonClickListener(this));
    }

    /*
     * Add tabs, handle tabChange
     */
    private void addTabs() {
        View wallpaperTabView = TabIndicatorViews.createMainTab(this, R.drawable.ic_gnb_home, getString(R.string.android_title_home));
        View themeTabView = TabIndicatorViews.createMainTab(this, R.drawable.ic_gnb_decopack, getString(R.string.android_title_deco_pack_tabonly));
        View iconTabView = TabIndicatorViews.createMainTab(this, R.drawable.ic_gnb_wallpaper, getString(R.string.android_title_wallpaper));
        View stickerTabView = TabIndicatorViews.createMainTab(this, R.drawable.ic_gnb_widget, getString(R.string.android_title_widget));
        View moreTabView = TabIndicatorViews.createMainTab(this, R.drawable.ic_gnb_my, getString(R.string.new_title_my));


        // The five tabs are added in this order: HOME, WALLPAPER, THEME, WIDGETPACK, MORE. Each
        // DecoType tag is also the TabSpec tag, which getCurrentDecoType and onTabChanged map back
        // to a type. The last argument is false on low-memory devices.
        String tag = DecoType.HOME.getTag();
        addTab(tag, tabHost.newTabSpec(DecoType.HOME.getTag()).setIndicator(wallpaperTabView), HomeFragment.class, !LineDecoApplication.isLowMemoryDevice());

        tag = DecoType.WALLPAPER.getTag();
        addTab(tag, tabHost.newTabSpec(DecoType.WALLPAPER.getTag()).setIndicator(iconTabView), WallpaperHeaderTabFragment.class, !LineDecoApplication.isLowMemoryDevice());

        tag = DecoType.THEME.getTag();
        addTab(tag, tabHost.newTabSpec(DecoType.THEME.getTag()).setIndicator(themeTabView), ThemeHeaderTabFragment.class, !LineDecoApplication.isLowMemoryDevice());

        tag = DecoType.WIDGETPACK.getTag();
        addTab(tag, tabHost.newTabSpec(DecoType.WIDGETPACK.getTag()).setIndicator(stickerTabView), WidgetTabFragment.class, !LineDecoApplication.isLowMemoryDevice());
        tag = DecoType.MORE.getTag();
        addTab(tag, tabHost.newTabSpec(DecoType.MORE.getTag()).setIndicator(moreTabView), MoreFragment.class, !LineDecoApplication.isLowMemoryDevice());
        // The change listener is attached only after all tabs exist.
        tabHost.setOnTabChangedListener(this);
    }

    private void addTab(String tag, TabHost.TabSpec spec, Class<? extends Fragment> clazz, boolean show) {
        tabHost.addTab(spec, clazz, null, show);
    }

    /**
     * 팝업 이벤트가 있으면 보여주고, 없으면 팝업 배너를 요청한다.
     */
    final void showPopupsOrBanners() {
        if (popupEventLauncher != null) {
            popupEventLauncher.startWithList(this, shouldShowEventPopup());
        } else {
            Scheme scheme = getScheme();
            // Since && binds tighter than ||, banners are fetched when there is no scheme, or when
            // the scheme opens neither an event web view nor an offerwall boot.
            if (scheme == null || !SchemeLauncher.isEventWebView(scheme) && !scheme.isOfferwallBoot()) {
                ApiManager.fetchPopupBanners(new PopupBannerCallback(this));
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // State is written only while a tab host exists. The current queue yields the deco type as
        // its first tag and the sub-tab seq as its second; each poll removes the tag it returns.
        if (tabHost != null) {
            TabTagQueue currentQueue = getCurrentTabQueue();
            DecoType currentDecoType = DecoType.get(currentQueue.poll());
            String simpleTabSeq = currentQueue.poll();

            // MainActivity의 onCreate진입변수와 일치화
            MainActivity.putTabArguments(state, currentDecoType, simpleTabSeq, shouldShowEventPopup(), shouldShowGuide());

            state.putBoolean("useTelIcon", LineDecoApplication.isDebugBuild);
            state.putBoolean("isOfferwallAvailable", LineDecoApplication.isFirstRun);
            state.putSerializable("offerwallBannerInfo", LineDecoApplication.offerwallBannerInfo);
            if (popupEventLauncher != null) {
                popupEventLauncher.saveState(state);
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.handleBackPress();
    }

    public void handleBackPress(){
        // Leaving takes two back presses. The first shows a toast and starts MainCleanupTask on a
        // new thread; the next unregisters the package receiver and lets the base class handle the
        // press.
        if (backPressedOnce) {

            ((LineDecoApplication) getApplicationContext()).unregisterPackageReceiver();
            super.onBackPressed();

        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.android_finish_msg), Toast.LENGTH_SHORT).show();
            Thread backThread = new Thread(new MainCleanupTask(this));
            backThread.start();
        }
    }

    private final static void putTabArguments(Bundle args, DecoType decoType, String simpleTabSeq, boolean showPopup, boolean showGuide) {
        // A null type or seq is simply not written, so the getters fall back to their defaults:
        // HOME for the type when other extras exist, and null for the seq.
        if (decoType != null) {
            args.putInt(ARG_TAG_DECO_TYPE, decoType.getTypeNo());
        }

        if (simpleTabSeq != null) {
            args.putString(ARG_TAG_TAB_SEQ, simpleTabSeq);
        }

        args.putBoolean(ARG_TAG_SHOW_EVENT_POPUP, showPopup);
        args.putBoolean(ARG_TAG_SHOW_GUIDE, showGuide);
    }

    /**
     * Builds a fresh bundle with the same keys that this activity reads from its intent, for use
     * as launch extras.
     */
    public final static Bundle createArguments(DecoType decoType, String simpleTabSeq, boolean showPopup, boolean showGuide) {
        Bundle result = new Bundle();
        MainActivity.putTabArguments(result, decoType, simpleTabSeq, showPopup, showGuide);
        return result;
    }

    final boolean shouldShowEventPopup() {
        // The flag is true whenever the intent has any extras at all, not only after a rotation;
        // with no extras the answer is false.
        boolean isRotating = getIntent() != null && getIntent().getExtras() != null;
        return isRotating ? getIntent().getExtras().getBoolean(ARG_TAG_SHOW_EVENT_POPUP,false) : false ;
    }

    private boolean shouldShowGuide() {
        boolean isRotating = getIntent() != null && getIntent().getExtras() != null;
        return isRotating ? getIntent().getExtras().getBoolean(ARG_TAG_SHOW_GUIDE,false) : false ;
    }

    final DecoType getDecoTypeExtra(){
        boolean isRotating = getIntent() != null && getIntent().getExtras() != null;
        // With extras but no "deco_type" key this returns HOME; with no extras it returns null,
        // which refreshTabs passes on to TabHandler.
        return isRotating ? DecoType.get(Integer.valueOf(getIntent().getExtras().getInt(ARG_TAG_DECO_TYPE,DecoType.HOME.getTypeNo()))) : null ;
    }

    private String getTabSeqExtra(){
        boolean isRotating = getIntent() != null &&  getIntent().getExtras() != null;
        return isRotating ? getIntent().getExtras().getString(ARG_TAG_TAB_SEQ) : null ;
    }

    /**
     * 하단 탭 위젯의 높이를 반환한다.
     */
    @Override
    public int getColumnCount() {
        // The value is the bottom tab widget's height in pixels. Before layout the height is 0, so
        // a spare tab indicator is measured with UNSPECIFIED specs to get its natural height.
        int tabHeight = 0;
        if (tabHost != null && tabHost.getTabWidget() != null)
            tabHeight = tabHost.getTabWidget().getHeight();

        if(tabHeight <= 0) {
            // 아직 그려지지 않은 경우, 사이즈만을 구하기 위해서 따로 하나 만들어서 사이즈를 구하고 넘겨준다.
            View tab = TabIndicatorViews.createMainTab(this, R.drawable.ic_gnb_decopack, getResources().getString(R.string.android_title_home));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(lp);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tab.measure(widthMeasureSpec,heightMeasureSpec);
            tabHeight = tab.getMeasuredHeight();
        }

        return tabHeight;
    }

    @Override
    public TabWidget getTabWidget() {
        if (tabHost != null && tabHost.getTabWidget() != null) {
            return tabHost.getTabWidget();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: receivers and dialog first, then a cleanup thread, then the tab host
        // reference and the listeners. The base class's onDestroy is called last.
        if(tabTagReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tabTagReceiver);
            tabTagReceiver = null;
        }
        if(uploadDialog != null){
            uploadDialog.cancel();
            uploadDialog.dismissIfShowing();
            uploadDialog = null;
        }
        Thread heavyThread = new Thread(new MainCleanupTask(this));

        heavyThread.start();
        tabHost = null;
        RatingHelper.advanceFromStageOne();
        DecoListenerRegistry.removeListener(decoListener);
        unregisterInvalidTokenReceiver();
        super.onDestroy();
    }

    public void selectTab(TabTagQueue tabSeq) {
        // This does nothing before initTabHost, after onDestroy, for a null queue, or while
        // finishing.
        if (tabHost == null || tabSeq == null || this.isFinishing()) return;

        // 탭을 선택하기 전에 onTabChangedListener를 일시적으로 제거 시킨다.
        tabHost.setOnTabChangedListener(null);
        // The listener is detached during the change, so switches made through changeTab do not
        // reach onTabChanged through it.
        TabHandler.changeTab(tabHost,fragmentManager, tabSeq);
        // 탭을 선택한 후에 onTabChangedListener를 붙여준다.
        tabHost.setOnTabChangedListener(this);
    }

    public TabTagQueue getCurrentTabQueue(){
        return TabHandler.getCurrentTabQueue(tabHost, fragmentManager);
    }

    final void registerPush() {
        appContext = getApplicationContext();
        // appContext is set first because the task started next runs off this instance.
        new GcmRegisterTask(this).execute();
    }

    final void sendRegistrationIdToBackend(String registrationId) {
        ApiManager.savePushDeviceToken(registrationId);
    }

    final void saveRegistrationId(String registrationId) {
        PreferenceHelper.setRegistrationId(registrationId);
    }

    final void showUploadDialog() {
        final DataUploadManager manager = new DataUploadManager();
        // Only a dialog that is showing is cancelled here before being replaced by a new one.
        if(uploadDialog != null && uploadDialog.isShowing()){
            uploadDialog.cancel();
            uploadDialog.dismissIfShowing();
            uploadDialog = null;
        }
        uploadDialog = new UploadDataDialog(this);
        // The cancel listener and the upload callback hold the same manager that starts uploading
        // here.
        uploadDialog.setCancelListener(new CancelOnClickListener(this, manager));

        manager.setUploadListener(new ProgressDialogCallback(this, manager));
        manager.startUpload();
    }

    @Override
    public BaseTabList getTabList() {
        return tabList;
    }

    @Override
    public BaseTabList.TabInfo getFirstTabInfo() {
        // The four getters map first to wallpaper, second to iconpack, third to widgetpack and
        // fourth to home.
        return (tabList == null) ? null : tabList.getWallpaper();
    }

    @Override
    public BaseTabList.TabInfo getSecondTabInfo() {
        return (tabList == null) ? null : tabList.getIconpack();
    }

    @Override
    public BaseTabList.TabInfo getThirdTabInfo() {
        return (tabList == null) ? null : tabList.getWidgetpack();
    }

    @Override
    public BaseTabList.TabInfo getFourthTabInfo() {
        return (tabList == null) ? null : tabList.getHome();
    }

    @Override
    public Scheme getScheme() {
        // This reads the "scheme" extra that setupIntent stores from the intent's data; it is null
        // when there was no link.
        return getIntent() == null ? null : (Scheme) getIntent().getParcelableExtra("scheme");
    }

    @Override
    public void onTabChanged(String tabName) {
        // After each tab change: focus is cleared, badges are refreshed, the tab title is logged,
        // the MORE tab click time is stored, the event queue is emptied and the login view is
        // redrawn.
        if(tabHost.hasFocus())tabHost.clearFocus();
        // 탭뱃지 갱신
        this.refresh();
        // 플러리 로그 찍기
        FlurryTracker.logEvent(MainTab.findTitleByTag(tabName));
        // 더보기 탭 클릭 시간 기록
        if(DecoType.MORE.getTag().equalsIgnoreCase(tabName)) PreferenceHelper.markMoreTabClickTime();
        EventHelper.clearQueue();

        updateLoginState();
    }

    /**
     * MainTabNew 영역 뱃지 갱신
     */
    @Override
    public void refresh() {
        // Updates the new-badge image of each tab in tabHost.
        TabBadgeUpdater.updateTabBadges(tabHost, TabTagQueue.obtain(), R.id.tim_imageView_new);
    }

    public void setTitleTextSize(int size) {
        // The size is taken as raw pixels, not scaled units.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void onValue(String value) {
        // A title set through this callback always uses Roboto Regular.
        setTitle(value, FontFamily.ROBOTO, FontWeight.REGULAR);
    }

    public void setTitle(String value, FontFamily fontFamily, FontWeight weight){
        titleView.setFont(fontFamily, weight);
        titleView.setText(value);
    }

    public void setSearchVisibility(int visibility){
        if (searchButton != null) {
            searchButton.setVisibility(visibility);
        }
    }

    public void setLoginVisibility(int visibility){
        if (userLoginLayout != null) {
            userLoginLayout.setVisibility(visibility);
        }
    }
    
    public void setActionBarShadowVisibility(int visibility){
        if (actionBarShadow != null) {
            actionBarShadow.setVisibility(visibility);
        }
    }

    final void openSearch(View v) {
        // The sub-tab scheme comes from the current fragment only when it implements
        // TabInfoProvider; otherwise it stays null.
        Fragment currentFragment = fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
        String schemeUri = null;
        if (currentFragment instanceof TabInfoProvider) {
            BaseTabList.TabSubInfo subTabInfo = ((TabInfoProvider) currentFragment).getTabSubInfo();
            schemeUri = subTabInfo != null ? subTabInfo.getScheme() : null;
        }

        SearchTabType searchType = SearchTabType.get(this.getCurrentDecoType());
        if (searchType == SearchTabType.SEARCH_THEME && !StringUtils.isEmpty(schemeUri) && "linedeco://pack/featured".compareTo(schemeUri) == 0)
            searchType = SearchTabType.SEARCH_ICON;
        // Tabs that have no matching SearchTabType open no search; the id of the clicked view is
        // passed on to SearchActivity.
        if (searchType != null) {
            Intent it = new Intent();
            it.putExtras(SearchActivity.createArguments(searchType, v.getId()));
            it.setClass(this, SearchActivity.class);
            startActivity(it);
        }
    }

    final DecoType getCurrentDecoType(){
        // The current tab tag is mapped back to the DecoType it was created from in addTabs.
        return DecoType.get(tabHost.getCurrentTabTag());
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {
        // When loading ends, the login view is refreshed; this is also the path for request code
        // 179 in onActivityResult.
        updateLoginState();
    }

    final void updateLoginState() {
        if (userLoginLayout != null) {
            userLoginLayout.refresh();
        }
    }

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy on the local
     * broadcast manager.
     */
    private BroadcastReceiver invalidTokenReceiver = new MainActivityRefreshReceiver(this);

    private void registerInvalidTokenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.peldatia.android.linedeco.ui.main.LineDecoActivity.invalidToken");

        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(invalidTokenReceiver, intentFilter);
    }

    private void unregisterInvalidTokenReceiver() {
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(invalidTokenReceiver);
    }

}
