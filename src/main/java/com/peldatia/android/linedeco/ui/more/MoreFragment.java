/*
 * Shows the More tab as a three-column grid: a header section holding the login row and a content
 * section of menu entries, both fed to one GridPaddingAdapter. Taps arrive through
 * MenuItemClickListener at onMenuItemClick. That method either starts login and remembers the
 * tapped type in pendingType, or dispatches by MenuType to dialogs, activities or preference
 * changes. Login changes can reach the fragment through a local broadcast receiver, a DecoListener
 * in DecoListenerRegistry, or onActivityResult for request 179. After a successful login,
 * refreshAll re-syncs the rows and RetryDetailRunnable replays pendingType. The receiver and
 * listener are registered in onViewCreated and removed in onDestroyView, so they live exactly as
 * long as the view.
 */
package com.peldatia.android.linedeco.ui.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.AdsManager;
import com.peldatia.android.linedeco.api.DataUploadManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.common.LoadController;
import com.peldatia.android.linedeco.ui.common.TabHostProvider;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.TabListProvider;
import com.peldatia.android.linedeco.ui.deco.DecoListener;
import com.peldatia.android.linedeco.ui.deco.DecoListenerRegistry;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.ui.dialog.RateUsDialog;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;
import com.peldatia.android.linedeco.ui.recycler.DecoItemDecoration;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.GridPaddingAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreFillSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreTextSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreWrapSpec;
import com.peldatia.android.linedeco.ui.share.line.LineInviteFriendsEventActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class MoreFragment extends Fragment {
    public static final String TAG = MoreFragment.class.getSimpleName();

    /**
     * Built once per fragment instance and handed to the adapter's header section in
     * setupRecyclerView.
     */
    private final List<ItemSpec> headerItems = new LoginItemList(this);
    /**
     * Index i here is used as content-section position i in updateInviteFriendsItem, so this list
     * must stay in step with the adapter's content section.
     */
    private final List<ItemSpec> contentItems = new MenuItemList(this);

    /**
     * Null until setupRecyclerView runs; the refresh methods check for null so they can be called
     * before the view exists.
     */
    GridPaddingAdapter<ItemSpec> adapter;
    private DecoRecyclerView recyclerView;

    /**
     * Menu type whose action was interrupted by a login prompt; cleared at the start of every
     * click and replayed by RetryDetailRunnable after a successful login.
     */
    MenuType pendingType = null;

    /**
     * Both objects are created with the fragment but registered and unregistered with its view.
     */
    private DecoListener loginStateListener = new DecoCallback(this);
    private BroadcastReceiver loginReceiver = new RefreshReceiver(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: updateInviteFriendsItem and addMenuItems need the adapter, so they come
        // after setupRecyclerView.
        registerLoginReceiver();
        applyBottomMargin();
        setupActionBar();
        setupRecyclerView(view);
        updateInviteFriendsItem();
        addMenuItems();
        setupBottomBanner(view);
        hideMainTab();

        DecoListenerRegistry.addListener(loginStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 로그인 상태라면 로그인 항목과 메뉴 항목을 갱신한다.
        if (SessionManager.isLoggedIn()) {
            // Only a logged-in state is pushed to the rows here; logged-out changes rely on the
            // receiver, listener or refreshAll paths.
            refreshLoginItems();
            refreshContentItems();
        }
    }

    private void hideMainTab() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setActionBarShadowVisibility(View.GONE);
        }
    }

    private void setupBottomBanner(View view) {
        if (getActivity() instanceof TabListProvider) {
            BaseTabList tabList = ((TabListProvider) getActivity()).getTabList();
            // The banner view is made visible only when the tab list, its more info and
            // getMyBanner are all present; otherwise it keeps its layout visibility.
            if (tabList == null || tabList.getMoreInfo() == null) {
                return;
            }
            BaseBanner banner = tabList.getMyBanner();
            if (banner != null) {
                RatioImageView ratioImageView = (RatioImageView) view.findViewById(R.id.bottom_banner_imageview);
                ratioImageView.setVisibility(View.VISIBLE);
                ratioImageView.setImageUrl(banner.getThumbnalUrl(), null);
                ratioImageView.setOnClickListener(new BannerClickListener(this, banner));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the two registrations made in onViewCreated, so a re-created view does not
        // register twice.
        DecoListenerRegistry.removeListener(loginStateListener);
        unregisterLoginReceiver();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the host's loading state; the matching onLoadEnd is issued from refreshAll.
        if (getActivity() instanceof LoadController) {
            ((LoadController) getActivity()).onLoadStart();
        }
    }

    // 액티비티가 알려주는 값으로 bottom margin을 설정
    private void applyBottomMargin() {
        if (getActivity() instanceof TabHostProvider) {
            if (getView() != null) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
                if (marginParams != null) {
                    // The value from getColumnCount() is assigned directly as the bottom margin in
                    // pixels; setLayoutParams is called again so the new margin takes effect.
                    marginParams.bottomMargin = ((TabHostProvider) getActivity()).getColumnCount();
                    getView().setLayoutParams(marginParams);
                }
            }
        }
    }

    private void setupRecyclerView(View view) {
        recyclerView = (DecoRecyclerView) view.findViewById(R.id.more_recyclerview);
        recyclerView.setHasFixedSize(true);

        // Three spans per row; MenuSpanSizeLookup supplies how many spans each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new MenuSpanSizeLookup(this));

        adapter = new GridPaddingAdapter<ItemSpec>(DecoType.MORE, layoutManager);
        // Header rows are added before content rows, so content items sit after the login row in
        // adapter positions; adapterPositionOf finds them by identity rather than by offset.
        adapter.addAll(SectionType.Header, headerItems);
        adapter.addAll(SectionType.Content, contentItems);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is built for the same three columns as the layout manager, with a
        // ColorDrawable as its divider.
        DecoItemDecoration wallpaperItemDecoration = new DecoItemDecoration(3, new ColorDrawable(419430400));

        recyclerView.addItemDecoration(wallpaperItemDecoration);
        recyclerView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    private void setupActionBar() {
        if (getActivity() instanceof MainActivity) {
            MainActivity fragmentContainerActivity = (MainActivity) getActivity();
            fragmentContainerActivity.onValue(LineDecoApplication.getStringById(R.string.new_title_my));
            // getDimension returns a float in pixels; the cast truncates it to whole pixels.
            fragmentContainerActivity.setTitleTextSize((int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.action_bar_title_textSize));
            fragmentContainerActivity.setLoginVisibility(View.GONE);
            fragmentContainerActivity.setSearchVisibility(View.INVISIBLE);
        }
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process with this action are received.
        filter.addAction("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }

    /* package */ final void refreshAll() {
        // The login state is read once and used for the upload decision after the rows have been
        // refreshed.
        final boolean isLoggedIn = SessionManager.isLoggedIn();

        updateInviteFriendsItem();
        refreshLoginItems();
        addMenuItems();

        // The data upload runs only for a logged-in user when DataUploadManager reports pending
        // data.
        if (isLoggedIn && DataUploadManager.needsUpload()) {
            runInviteCheck();
        }

        if (getActivity() instanceof LoadController) {
            ((LoadController) getActivity()).onLoadEnd();
        }
    }

    private void runInviteCheck() {
        // A fresh manager and dialog are made per check. The dialog's cancel listener gets the
        // manager and the manager's upload listener gets the dialog, so each can act on the other.
        // The upload starts only after both are wired.
        DataUploadManager uploadManager = new DataUploadManager();
        UploadDataDialog dataDialog = new UploadDataDialog(getActivity());
        dataDialog.setCancelListener(new DialogCancelListener(this, uploadManager));
        uploadManager.setUploadListener(new LoadingCallback(this, dataDialog));
        uploadManager.startUpload();
    }

    private void addMenuItems() {
        // Despite the name, this only sets the badge state of three existing rows: invite friends
        // from unseen notices, notice from the NOTICE tab badge, and offerwall from the More
        // badge.
        setMenuItemChecked(MenuType.INVITE_FRIENDS, BadgeStatus.hasUnseenNotice());
        setMenuItemChecked(MenuType.NOTICE, BadgeStatus.hasNewBadge(TabTagQueue.obtain().addTab(MenuType.NOTICE)));
        setMenuItemChecked(MenuType.OFFERWALL, BadgeStatus.isMoreBadgeOn());
    }

    private void setMenuItemChecked(MenuType type, boolean isChecked) {
        ItemSpec item;
        for (int i = 0; i < contentItems.size(); i++) {
            item = contentItems.get(i);
            // Each content spec's getLength() value is mapped through MenuType.fromOrdinal. Every
            // match is updated, not just the first. A match no longer in the adapter, such as a
            // removed invite row, gets position -1 and is skipped.
            if (MenuType.fromOrdinal(item.getLength()) == type) {
                int position = adapterPositionOf(item);
                if (position >= 0) {
                    setItemChecked(item, position, isChecked);
                }
            }
        }
    }

    private int adapterPositionOf(ItemSpec item) {
        // Linear identity search over all adapter rows; returns -1 when the spec is absent.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false only for specs that are not MoreTextSpec. It notifies the adapter only when
     * the selection actually changes, avoiding a needless rebind.
     */
    final boolean setItemChecked(ItemSpec item, int position, boolean isChecked) {
        if (!(item instanceof MoreTextSpec)) {
            return false;
        } else if (((MoreTextSpec) item).isSelected() != isChecked) {
            ((MoreTextSpec) item).setSelected(isChecked);
            adapter.notifyItemChanged(position);
        }
        return true;
    }

    public void onMenuItemClick(MenuType menuType) {
        // Clearing first keeps a type from an earlier interrupted click from being replayed later.
        pendingType = null;

        // 로그인이 필요한 경우
        if (menuType.isHighlighted() && !SessionManager.isLoggedIn()) {
            pendingType = menuType;
            // The invite flag tells LoginActivity that login was started from the invite entry.
            startLogin(pendingType == MenuType.INVITE_FRIENDS);
        } else {
            switch (menuType) {
                case RANKDB_CLEAR:
                    // Clears stored tag ranks and widget ids, and turns off both personal-tab
                    // flags, then confirms with a toast.
                    LineDecoApplication.themeManager.deleteAllTagRanks();
                    LineDecoApplication.widgetIds.clear();
                    PreferenceHelper.setWallpaperPersonalTabActivated(false);
                    PreferenceHelper.setCategoryPersonalItemActivated(false);
                    Toast.makeText(getActivity(), "Tag Rank clear...", Toast.LENGTH_LONG).show();
                    break;

                case FREE_POINTS:
                    AdsManager.startAds(getActivity());
                    break;

                case DEBUG_SERVICE_TYPE:
                    showServiceTypeDialog();
                    break;
                case WALLPAPER_CHANGE_ANIMATION_COUNT:
                    showAnimationCountDialog();
                    break;
                case WALLPAPER_CHANGE_ANIMATION_VISIBLE_ONCE:
                    showVisibleOnceDialog();
                    break;
                case WALLPAPER_CHANGE_MENU_HIDE_TIME:
                    showMenuHideTimeDialog();
                    break;
                case MOVE_DECO_APP_INFO:
                    openAppSettings();
                    break;

                case OFFERWALL:
                    // The offerwall is told it was opened from the More banner by the enum name.
                    Intent offerwallIntent = new Intent(getActivity(), OfferwallActivity.class);
                    offerwallIntent.putExtra("bannerType", CampaignBannerType.MoreBanner.name());
                    startActivity(offerwallIntent);
                    break;

                case LOGIN_EXPIRE_TEST:
                    // 인증 토큰을 강제로 변경하여 토큰 재발급을 테스트 할 수 있도록 만드는 디버그용 메뉴
                    if(PreferenceHelper.getUserLoginExpire() > 0) {
                        // Takes the current time, moves it back one day through monthDay, and
                        // stores that as both the saved and the in-session expiry. It also
                        // replaces the access token, so the next request sees an expired, invalid
                        // session.
                        Time test = new Time();
                        long currentTime = System.currentTimeMillis();
                        AppLog.debug("LOGIN_EXPIRE_TEST", "currentTime:" + currentTime);
                        test.set(currentTime);
                        test.normalize(true);
                        AppLog.debug("LOGIN_EXPIRE_TEST", "new Time():" + test.toMillis(true) + " " + test.toString());
                        test.monthDay = test.monthDay - 1;
                        AppLog.debug("LOGIN_EXPIRE_TEST", "changed Time():" + test.toMillis(true) + " " + test.toString());
                        PreferenceHelper.setUserLoginExpire(test.toMillis(true));
                        SocialAccount account = SessionManager.getSession();
                        account.setExpirationTime(test.toMillis(true));
                        PreferenceHelper.setUserAccessToken("ABCDE");
                        account.setAccessToken("ABCDE");
                    } else {
                        Toast.makeText(getActivity(), "EXPIRE TIME IS NULL", Toast.LENGTH_SHORT).show();
                    }
                    break;


                /*
                    -------------------------
                        LOGOUT
                    -------------------------
                 */

                case LOGIN_OUT:
                    // The session is cleared before the invalid-token broadcast, so receivers
                    // observe the logged-out state; cached app recommendations are reset
                    // afterwards.
                    SessionManager.clearSession();
                    SessionManager.broadcastInvalidToken(getActivity());
                    AppRecommendManager.reset();
                    break;

                case RATEUS:
                    //조건이 되는지 확인.
                    RateUsDialog ratingDialog = RatingHelper.createRatingDialog(getActivity());
                    // createRatingDialog returns null when the rating conditions are not met, in
                    // which case the tap does nothing.
                    if (ratingDialog != null) {
                        ratingDialog.setListener(new RateUsCallback(this));

                        //다이얼로그를 띄운다.
                        ratingDialog.show();
                    }
                    break;

                case INVITE_FRIENDS:
                    // With a positive stored mission event sequence, the invite detail opens in
                    // MoreDetailActivity; otherwise the LINE invite event screen opens with an
                    // empty BaseEvent and the invite flag.
                    if (PreferenceHelper.getInviteMissionEventSeq() > 0) {
                        Intent intent = new Intent(getActivity(), MoreDetailActivity.class);
                        intent.putExtra("moreDetailType", menuType);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LineInviteFriendsEventActivity.class);
                        intent.putExtras(LineInviteFriendsEventActivity.createArguments(new BaseEvent()));
                        intent.putExtra("forInviteFriends", true);
                        startActivity(intent);
                    }
                    break;

                case LOGIN:
                    FlurryTracker.logTypedEvent(EventCode.MENU_LOGIN);
                    // startLogin is a no-op when a session already exists.
                    startLogin(false);
                    break;

                default:
                    // All remaining types open MoreDetailActivity, which repeats the login check
                    // for highlighted types itself.
                    Intent intent = new Intent(getActivity(), MoreDetailActivity.class);
                    intent.putExtra("moreDetailType", menuType);
                    startActivity(intent);
                    break;
            }
        }
    }

    public void showServiceTypeDialog() {
        final String[] servicetype = {ServerMode.REAL.getLabel(), ServerMode.LOCAL.getLabel(), ServerMode.STAGE.getLabel()};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Service Type");

        int index = 0;
        ServerMode serverMode = ServerMode.getCurrent();
        // The empty-body loop leaves index at the row whose label equals the current mode, or at 3
        // when none matches. For example, current STAGE gives 2, and tapping STAGE again changes
        // nothing in ServiceTypeClickListener.
        for (; (index < servicetype.length) && (servicetype[index].compareTo(serverMode.getLabel()) != 0); index++) ;

        builder.setSingleChoiceItems(servicetype, index, new ServiceTypeClickListener(this, index, servicetype));
        builder.setNegativeButton(R.string.android_cancel, new ServiceTypeCancelListener(this));
        builder.show();
    }

    private void startLogin(boolean forInviteFriends) {
        if (!SessionManager.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("forInviteFriends", forInviteFriends);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult under code 179.
            startActivityForResult(intent, 179);
        }
    }

    public void showAnimationCountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(
                new String[]{"1", "2", "3", "4", "5"},
                PreferenceHelper.getWallpaperAnimationVisibleCount(),
                new AnimationCountClickListener(this));
        builder.setNeutralButton("취소", new AnimationCountCancelListener(this));
        builder.show();
    }

    private void showVisibleOnceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(
                new String[]{"한번만 보기", "계속 보기"},
                PreferenceHelper.isWallpaperAnimationShowOnce() ? 0 : 1,
                new VisibleOnceClickListener(this));
        builder.setNeutralButton("취소", new VisibleOnceCancelListener(this));
        builder.show();
    }

    private void showMenuHideTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(
                new String[]{"없음", "1초", "2초", "3초", "4초", "5초", "6초", "7초", "8초", "9초", "10초"},
                PreferenceHelper.getWallpaperMenuHideTime() / 1000,
                new MenuHideTimeClickListener(this));
        builder.setNeutralButton("취소", new MenuHideTimeCancelListener(this));
        builder.show();
    }

    /**
     * 앱 정보 설정 화면 열기
     */
    private boolean openAppSettings() {
        boolean succeedStartActivity = true;
        Intent nextAction = new Intent();
        // The "package:" URI targets this app's own details page. NEW_TASK is added for the
        // settings screen. Any start failure is caught and reported as false.
        nextAction.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        nextAction.addCategory(Intent.CATEGORY_DEFAULT);
        nextAction.setData(Uri.parse("package:" + LineDecoApplication.getAppContext().getPackageName()));
        nextAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getActivity().startActivity(nextAction);
        } catch (Exception e) {
            succeedStartActivity = false;
        }
        return succeedStartActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request from startLogin is handled. On success the rows are refreshed
        // first, then the interrupted menu action is replayed; on failure pendingType stays set
        // until the next click clears it.
        if (requestCode == 179) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAll();
                FirstLoginToast.runIfActive(getActivity(), new RetryDetailRunnable(this));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * user login state changed (logged to logout or logout to logged state)
     */
    private void refreshLoginItems() {
        // Calls adapter.notifyItemChanged for every position holding a MoreFillSpec (the login row). Does nothing
        // before the adapter exists.
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof MoreFillSpec) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Re-binds every MoreWrapSpec row so their contents reflect the current session; does nothing
     * before the adapter exists.
     */
    final void refreshContentItems() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof MoreWrapSpec) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void updateInviteFriendsItem() {
        if (adapter != null) {
            // A logged-in user whose provider is not LINE loses the invite-friends row. The loop
            // runs backwards so removals do not shift indices still to be visited.
            if (SessionManager.isLoggedIn() && !SessionManager.isLine()) {
                for (int i = contentItems.size() - 1; i >= 0; i--) {
                    if (MenuType.fromOrdinal(contentItems.get(i).getLength()) == MenuType.INVITE_FRIENDS) {
                        adapter.removeAt(SectionType.Content, i);
                    }
                }
            }
        }
    }
}
