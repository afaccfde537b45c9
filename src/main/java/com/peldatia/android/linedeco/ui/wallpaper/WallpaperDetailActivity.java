/*
 * Shows wallpaper details in a swipeable pager. Each page is a wallpaper sequence id read from
 * ApiCacheManager, under a key built from the "parentSeq" and "cacheType" intent extras.
 * onPageSelected writes the selected index back to that cache, and getCurrentPage reads it, so
 * every button acts on the fragment at the cached index. Selecting the last page asks ApiManager
 * for more ids when the cache reports more. Apply and download pass a permission check and a
 * readiness check before fetchDecoById; onActivityResult chains the filter, crop and login screens
 * by request code. The favorite receiver is registered in onPause and released in onResume and
 * onDestroy.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.UserProfilePaths;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.api.SortType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.share.ShareDialog;
import com.peldatia.android.linedeco.share.recommend.DismissListener;
import com.peldatia.android.linedeco.share.recommend.RecommendShareManager;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.LineProfileApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSetHelper;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.LineProfileImageCropActivity;
import com.peldatia.android.linedeco.ui.broadcast.DecoFavoriteCallback;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperFavoriteReceiver;
import com.peldatia.android.linedeco.ui.customview.CustomViewPager;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.dialog.AutoDismissToast;
import com.peldatia.android.linedeco.ui.dialog.BaseDialog;
import com.peldatia.android.linedeco.ui.dialog.ReportDialogFragment;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.ui.dialog.RateUsDialog;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.PermissionHelper;
import com.peldatia.android.linedeco.util.ShareDialogs;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.VersionUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * Wallpaper 상세 화면.
 * 
 * Multi page 지원 상세 모드 : CustomViewPager, PagerAdapter.
 * </pre>
 */
public class WallpaperDetailActivity extends DecoDetailActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, DismissListener,
		DecoFavoriteCallback<BaseWallpaper>, PagePrimaryListener {

	/**
	 * Tag used for every AppLog call in this class.
	 */
	private static final String logTag = WallpaperDetailActivity.class.getSimpleName();

	/**
	 * Pager that hosts one WallpaperDetailFragment per id; paging is switched off on low-memory
	 * devices and before Ice Cream Sandwich.
	 */
	private CustomViewPager viewPager;

	/**
	 * Built in isThemeOrWidgetPack only once the cached id list exists, so it stays null until
	 * then; getPageAt and onResume check for that.
	 */
	WallpaperPagerAdapter pagerAdapter;

	/**
	 * A new instance is created on every tap of the more button.
	 */
	private ReportDialogFragment detailOptionFragment;

	/**
	 * This activity registers itself as a DismissListener in onCreate and removes itself in
	 * onDestroy; each dismissal leads to onDismissed.
	 */
	private RecommendShareManager shareRecommender;

	/** Wallpaper 적용 component. */
	WallpaperApplier wallpaperApplier;

	/**
	 * Non-null only from onPause until the next onResume or onDestroy; the null check in
	 * registerFavoriteReceiver prevents a second registration.
	 */
	private BroadcastReceiver favoriteReceiver;

	/**
	 * Shared by the favorite and download flows; its dismiss listener is attached only when it is
	 * first created, so whichever flow creates it first decides whether a dismissal refreshes or
	 * closes.
	 */
	private AutoDismissToast actionDialog;

	/**
	 * Set by onLoginResult while the screen is paused; onResume rebuilds the pager once and clears
	 * it.
	 */
	private boolean needsReload = false;

	/**
	 * Passed as the page argument of ApiManager.fetchSequenced when the last page is reached.
	 */
	int pageNo = 0;

	/**
	 * Runs the share-recommend tasks 300 ms after a crop screen returns.
	 */
	Handler shareHandler = new Handler();

	/** Apply 요청들을 구분하기 위한 flag */
	boolean isApplyMode = false;

	/**
	 * When true, every onResume reloads the "also like" section of the current page.
	 */
	boolean needsApplyRefresh = false;

	/** 화면이 회전될 시 restore 된 상태인지 기억하기 위해. */
	private boolean restoredFromBundle = false;

	/**
	 * With leftPreloaded, limits preloading to at most one request per direction per drag;
	 * onPageScrollStateChanged resets both when a drag starts.
	 */
	private boolean rightPreloaded = false;

	private boolean leftPreloaded = false;

	/**
	 * The saved state must be restored into the cache before the pager is built, because the pager
	 * reads its ids only from the cache.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 화면 회전 등으로 강제종료됐을 경우 이전 정보 유지 시작.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		setContentView(R.layout.activity_wallpaper_detail);
		// The activity's own action bar is hidden; this layout provides the detail controls.
		getActionBarView().setVisibility(View.GONE);

		this.viewPager = (CustomViewPager) this.findViewById(R.id.viewPager);

		this.shareRecommender = new RecommendShareManager(this);
		// Subscribes to dismiss events, which later reach onDismissed.
		this.shareRecommender.addListener(this);

		this.wallpaperApplier = createApplierCallback();

		// Builds the pager either at once or after the minimum-version check.
		createBalanceCallback();
	}

	/** 최소 버전 검사가 필요하면 먼저 수행하고, 아니면 바로 목록을 구성한다. */
	private void createBalanceCallback() {

		final WallpaperDetailActivity that = this;
		// When "check_update" is set, the list is built only after the version fetch; otherwise it
		// is built immediately.
		if (this.isCheckUpdate()) {
			VersionUtil.fetchMinimumVersion(new WallpaperDetailErrorListener(that));
		} else {
			isThemeOrWidgetPack();
		}
	}

	/** 캐시된 목록으로 pager 를 구성한다. */
	final void isThemeOrWidgetPack() {

		// Rebuilds the pager from the cached id list and the cached selection, and finishes the
		// activity when there is no list to show.
		final List<Integer> seqList = ApiCacheManager.getSeqList(this.getCacheKey());

		if (seqList == null) {
			AppLog.warn(logTag, "itemList cache data is not exist.");
			// Without cached ids there is nothing to page through, so the screen closes.
			this.finish();
		} else {

			pagerAdapter = new WallpaperPagerAdapter(this.getSupportFragmentManager(), this.getCacheType(), this.isCheckUpdate());
			// The adapter's ids are a copy of the cache list at this moment; onResume re-syncs
			// them later when the selection has moved.
			pagerAdapter.getPageIds().addAll(seqList);
			pagerAdapter.setPrimaryListener(this);
			pagerAdapter.setGroupSeq(this.getComponentSeq());

			pagerAdapter.setTabSeq(this.getTabSeq());

			// Disabling paging leaves only the initially selected page reachable by swiping.
			if (LineDecoApplication.isLowMemoryDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				viewPager.setPagingEnabled(false);
			}

			this.viewPager.setOnPageChangeListener(this);
			this.viewPager.setAdapter(pagerAdapter);

			final int selectedSeq = ApiCacheManager.getSelectedSeq(this.getCacheKey());
			// Passing false jumps straight to the saved page without animating through the pages
			// before it.
			this.viewPager.setCurrentItem(selectedSeq, false);
		}

	}

	/**
	 * 저장된 목록 정보를 캐시에 복원한다. 캐시가 남아 있으면 복원하지 않는다.
	 * 
	 * @param savedInstanceState
	 */
	private void restoreState(final Bundle savedInstanceState) {

		// If the cache survived (for example a rotation without the process being killed), the
		// cached data is kept, and restoredFromBundle stops onPageSelected from overwriting the
		// selection while the pager re-attaches.
		if (ApiCacheManager.hasEntry(this.getCacheKey())) {
			this.restoredFromBundle = true;
			return;
		}

		// These keys must match the ones written in onSaveInstanceState.
		final ArrayList<Integer> seqList = savedInstanceState.getIntegerArrayList("list");
		final boolean hasMore = savedInstanceState.getBoolean("has_more");
		final int pageNo = savedInstanceState.getInt("page_no");
		final int selectedSeq = savedInstanceState.getInt("position");
		// Rebuilds the cache entry from the bundle, so that isThemeOrWidgetPack finds a list after
		// the process was recreated.
		ApiCacheManager.putSeqList(this.getCacheKey(), CollectionUtils.toSparseArray(seqList, -1), hasMore, pageNo);
		ApiCacheManager.setSelectedSeq(this.getCacheKey(), selectedSeq);

	}

	/**
	 * 최소 버전 검사가 필요한지 여부.
	 */
	private boolean isCheckUpdate() {
		// Defaults to false, so callers that omit the extra skip the version check.
		return getIntent().getBooleanExtra("check_update", false);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// An empty list is saved when the cache has no entry, so restoreState never reads a null
		// list from a bundle written here.
		final ArrayList<Integer> arrayList = new ArrayList<Integer>();
		final List<Integer> seqList = ApiCacheManager.getSeqList(this.getCacheKey());
		if (seqList != null) {
			arrayList.addAll(seqList);
		}
		outState.putIntegerArrayList("list", arrayList);
		outState.putBoolean("has_more", ApiCacheManager.isHasMoreForKey(this.getCacheKey()));
		// "page_no" holds the cache's total count, and restoreState passes it back as the page
		// number.
		outState.putInt("page_no", ApiCacheManager.getTotalCountByKey(this.getCacheKey()));
		outState.putInt("position", ApiCacheManager.getSelectedSeq(this.getCacheKey()));
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// Only the start of a drag matters: both preload flags are reset so the new drag may
		// preload once in each direction.
		switch (state) {
		case CustomViewPager.SCROLL_STATE_DRAGGING:
			leftPreloaded = false;
			rightPreloaded = false;
			break;
		case CustomViewPager.SCROLL_STATE_IDLE:
			break;
		case CustomViewPager.SCROLL_STATE_SETTLING:
			break;
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

		// A positive offset means the pager sits between page position and position+1. If position
		// is below the cached selection, the left page is coming into view; otherwise the right
		// one is. Example: with selection 5, a leftward drag reports position 4 and preloads page
		// 4; a rightward drag reports position 5 and preloads page 6.
		if (positionOffset > 0) {
			if (position < ApiCacheManager.getSelectedSeq(this.getCacheKey())) { // moving left
				if (!leftPreloaded) {
					if (prepareWallpaper(pagerAdapter.getFragment(position))) {
						leftPreloaded = true;
					}
				}
			} else {
				if (!rightPreloaded) {
					if (prepareWallpaper(pagerAdapter.getFragment(position + 1))) {
						rightPreloaded = true;
					}
				}
			}
		} else {
			// An offset of zero means the pager rests exactly on position, so that page is loaded
			// if it is still empty.
			prepareWallpaper(pagerAdapter.getFragment(position));
		}
	}

	/**
	 * Fetches the Wallpaper for specified {@link WallpaperDetailFragment}.
	 * 
	 * @param fragment
	 *            the {@link WallpaperDetailFragment}.
	 * @return true if preloading is invoked through this call.
	 */
	private boolean prepareWallpaper(final WallpaperDetailFragment fragment) {

		// Returns true only when a fragment existed with no wallpaper yet and refreshWallpaper was
		// called; pages that already hold data are left alone.
		boolean ret = false;
		if (fragment != null) {
			if (fragment.getWallpaper() == null) {
				fragment.refreshWallpaper();
				ret = true;
			}
		}
		return ret;

	}

	private void registerFavoriteReceiver() {
		if (favoriteReceiver == null) {
			// Registered while paused, so favorite changes made on other screens reach
			// onDecoFavoriteReceived.
			favoriteReceiver = WallpaperFavoriteReceiver.registerWallpaperFavoriteReceiver(this, this);
		}
	}

	/**
	 * to be safely called everytime
	 */
	public void onPreviewReady() {
		// Unregisters the favorite receiver if one is held. An IllegalArgumentException from the
		// unregister call is only logged, and the field is cleared either way, so repeated calls
		// do nothing.
		if (favoriteReceiver != null) {
			try {
				WallpaperFavoriteReceiver.unregisterReceiver(this, favoriteReceiver);
			} catch (final IllegalArgumentException e) {
				AppLog.debug(logTag, Log.getStackTraceString(e));
			}
			favoriteReceiver = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		super.trackSite(WallpaperDetailActivity.class.getSimpleName());

		// Marks the screen active before any reload, so that onLoginResult no longer defers its
		// work.
		setPaused(false);
		onPreviewReady();
		registerRetryReceiver(this.retryListener);
		// A login finished while paused triggers a full rebuild of the pager from the cache.
		if (needsReload) {
			isThemeOrWidgetPack();
			needsReload = false;
		} else {
			if (this.viewPager != null && pagerAdapter != null) {
				final int selectedIndex = ApiCacheManager.getSelectedSeq(this.getCacheKey());
				// The cached selection may have changed while this screen was in the background;
				// the adapter's ids are then reloaded from the cache and the pager jumps to that
				// index, loading its page if empty.
				if (this.viewPager.getCurrentItem() != selectedIndex) {
					pagerAdapter.getPageIds().clear();

					final List<Integer> seqList = ApiCacheManager.getSeqList(this.getCacheKey());
					if (seqList != null) {
						pagerAdapter.getPageIds().addAll(seqList);
						pagerAdapter.notifyDataSetChanged();
					}

					this.viewPager.setCurrentItem(selectedIndex, false);
					prepareWallpaper(pagerAdapter.getFragment(selectedIndex));
				}
			}

			if (needsApplyRefresh) {
				this.refreshCurrentPage();
			}
			// From here on, onPageSelected records selections in the cache again.
			restoredFromBundle = false;

		}
	}

	@Override
	protected void onRetry(final int networkType) {

		// Opens the message-send screen with the current wallpaper and the network type from the
		// retry broadcast; nothing happens if the page or its wallpaper is not loaded.
		final WallpaperDetailFragment fragment = this.getCurrentPage();
		if (fragment != null && fragment.getWallpaper() != null) {
			final Intent intent = new Intent(this, LineMessageSendActivity.class);
			final Bundle args = LineMessageSendActivity.createArguments(fragment.getWallpaper(), networkType);
			intent.putExtras(args);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The favorite receiver listens while paused, and the retry receiver listens only while
		// resumed.
		registerFavoriteReceiver();
		unregisterRetryReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.shareRecommender.removeListener(this);
		// Releases the favorite receiver, which is still registered after the last onPause.
		onPreviewReady();
	}

	@Override
	public void onPageSelected(final int index) {

		final List<Integer> seqList = ApiCacheManager.getSeqList(this.getCacheKey());
		// size is the last valid index, or -1 when no list is cached, so an index of 0 or more can
		// never match it. Example: 20 cached ids give 19, so selecting page 19 fetches more when
		// the cache reports more.
		final int size = (seqList != null ? seqList.size() : 0) - 1;
		// 마지막 페이지에 도달하면 다음 목록을 요청한다.
		if (size == index && ApiCacheManager.isHasMoreForKey(this.getCacheKey())) {
			// The cache count is incremented before the request is sent; the search, tag, category
			// and tag-seq filters from the intent go into the request.
			ApiCacheManager.incrementTotalCount(this.getCacheKey());
			final HashMap<SortType, Object> params = new HashMap<SortType, Object>();
			params.put(SortType.SEQ, getParentSeq());
			params.put(SortType.SEARCH_KEYWORD, getKeyword());
			params.put(SortType.TAG_NAME, getDecoTag());
			params.put(SortType.CATEGORY_SEQ, getCategorySeq());
			params.put(SortType.TAG_SEQ, getTagSeq());
			ApiManager.fetchSequenced(params, this.getCacheType(), pageNo, new WallpaperDetailLoadCallback(this));
		}

		// While the activity is being re-created with the cache still alive, pager callbacks must
		// not replace the restored selection.
		if (!restoredFromBundle) {
			ApiCacheManager.setSelectedSeq(this.getCacheKey(), index);
		}
	}

	/**
	 *
	 * @return null 을 반환하는 수도 있다.
	 */
	private WallpaperDetailFragment getCurrentPage() {
		// Resolves the page at the cached selection; returns null when the adapter or fragment is
		// missing or FragmentUtils rejects the fragment.
		final int selectedIndex = ApiCacheManager.getSelectedSeq(this.getCacheKey());

		final WallpaperDetailFragment fragment = this.getPageAt(selectedIndex);
		return (FragmentUtils.isFragmentValid(this, fragment) ? fragment : null);
	}

	/**
	 * Refreshes current page's contents.
	 */
	final void refreshCurrentPage() {
		final WallpaperDetailFragment fragment = this.getCurrentPage();
		if (fragment != null) {
			// Only the "also like" section of the current page is reloaded.
			fragment.loadAlsoLike();
		}
	}

	private WallpaperDetailFragment getPageAt(final int index) {
		// Returns null before the adapter exists.
		return (pagerAdapter == null ? null : pagerAdapter.getFragment(index));
	}

	void showFavoriteDialog(final ShareRecommendType type) {
		// An unlike re-enables the favorite control at once; any other type shows the
		// auto-dismissing toast and disables the favorite control.
		if (type == ShareRecommendType.FAVOTIE_UNLIKED) {
			this.setFavoriteState(true);
		} else {
			if (actionDialog == null) {
				actionDialog = new AutoDismissToast(this);
				actionDialog.setOnDismissListener(new DetailDismissRefreshListener(this));
			}
			actionDialog.setType(type);
			actionDialog.show();
			this.setFavoriteState(false);
		}
	}

	private void showDownloadDialog() {
		// If the favorite flow created the toast first, the refresh listener stays attached and
		// the close listener here is not installed.
		if (actionDialog == null) {
			actionDialog = new AutoDismissToast(this);
			actionDialog.setOnDismissListener(new DetailDismissCloseListener(this));
		}

		actionDialog.setType(ShareRecommendType.DOWNLOAD);
		actionDialog.show();
	}

	@Override
	public void onClick(final View view) {

		// Every button is routed through EventHelper.isClickable before any action runs.
		if (EventHelper.isClickable(view)) {

			switch (view.getId()) {
			case R.id.btn_set_favorite_layout: {
				final BaseWallpaper wallpaper = this.getCurrentWallpaper();
				if (wallpaper != null) {
					// The favorite control stays disabled while the request is pending;
					// FavoriteResultCallback handles the response.
					this.setFavoriteState(false);
					ApiManager.submitRequest(wallpaper, new FavoriteResultCallback(this));
					FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_LIKE);
				}
				break;
			}

			case R.id.btn_set_download: {
				// Without storage permission only the explanation dialog is shown; the download
				// does not continue, and the user must tap again.
				if (!PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					PermissionHelper.showDialogWithOption(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							LineDecoApplication.getStringById(R.string.android_wallpaper_download_permission), false, null);
				} else {
					this.downloadWallpaper();
					FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_DOWNLOAD);
				}
				break;
			}

			case R.id.btn_set_go_to_pack: {
				if (!PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					PermissionHelper.showDialogWithOption(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							LineDecoApplication.getStringById(R.string.android_wallpaper_setting_permission), false, null);
				} else {
					this.applyWallpaper();
					FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_GO_TO_ICONPACK);
				}
				break;
			}
			case R.id.btn_set_apply: {
				// The mode is recorded before the permission check, so it is set even if the apply
				// does not go ahead.
				isApplyMode = true;
				if (!PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					PermissionHelper.showDialogWithOption(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							LineDecoApplication.getStringById(R.string.android_wallpaper_setting_permission), false, null);
				} else {
					this.applyWallpaper();

					FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_SET);
				}
				break;
			}
			case R.id.btn_set_effect_apply: {
				// The filter button clears the apply flag, which the apply flow reads to tell it
				// apart from a plain apply.
				isApplyMode = false;
				if (!PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					PermissionHelper.showDialogWithOption(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							LineDecoApplication.getStringById(R.string.android_wallpaper_setting_permission), false, null);
				} else {
					this.applyWallpaper();
					FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_FILTER);
				}
				break;
			}
			case R.id.btn_set_share_layout: {
				// Wallpapers that were free in the past show the event share dialog instead of the
				// normal share flow.
				if (this.getCurrentWallpaper() != null && this.getCurrentWallpaper().isPastFree()) {
					// 이벤트 팝업 구성.
					ShareDialogs.createShareDialog(this).show();
				} else {
					FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_SHARE);
					this.shareWallpaper();
				}
				break;
			}
			case R.id.detail_more_button: {
				// Arguments are attached only when the page's wallpaper is loaded; the dialog is
				// shown either way.
				detailOptionFragment = new ReportDialogFragment();

				final Bundle extras = new Bundle();
				final WallpaperDetailFragment fragment = this.getCurrentPage();
				if (fragment != null && fragment.getWallpaper() != null) {
					final BaseWallpaper wallpaper = fragment.getWallpaper();
					extras.putString("title", wallpaper.getDisplayName());
					extras.putInt("itemSeq", wallpaper.getWallpaperSeq());
					extras.putInt("itemType", CellItemType.WALLPAPER.getItemTypeNo());
					detailOptionFragment.setArguments(extras);
				}

				detailOptionFragment.show(getSupportFragmentManager(), "wallpaperDetailOption");

				break;
			}
			case R.id.detail_source_label: {
				FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_SOURCE);
				break;
			}

			case R.id.original_wallpaper: {
				final Intent intent = new Intent(this, WallpaperPreviewActivity.class);
				// The preview screen receives the same list filters, so it works on the same
				// cached list.
				final Bundle extras = WallpaperPreviewActivity.createArguments(getParentSeq(), getDecoTag(), this.getCacheType(), getKeyword(), this.getComponentSeq(),
						this.getCategorySeq(), this.getTagSeq());
				intent.putExtras(extras);
				this.startActivity(intent);
				FlurryTracker.logTypedEvent(EventCode.WALLPAPER_END_PREVIEW);
				break;
			}

			case R.id.layout_banner: {
				final BaseWallpaper wallpaper = this.getCurrentWallpaper();
				if (wallpaper != null) {
					final BaseBanner banner = wallpaper.getBanner();
					if (banner != null) {
						// Logs the banner seq with -1 for the second id, then opens the banner's
						// end-page URL through SchemeLauncher.
						FlurryTracker.logTypedEventWithIds(EventCode.WALLPAPER_END_BANNER, banner.getBannerSeq(), -1);
						final String url = banner.getEndpage();
						SchemeLauncher.openUrls(this, url);
					}
				}
				break;
			}
			}

		}
	}

	private void applyWallpaper() {

		// Applies the current wallpaper only if checkWallpaperReady passes. An app-recommend
		// wallpaper whose theme is not downloaded opens its related theme instead, and a paid
		// wallpaper starts the purchase flow; only otherwise is the download counted and the apply
		// requested.
		if (checkWallpaperReady()) {
			final WallpaperDetailFragment fragment = this.getCurrentPage();
			if (fragment != null) {
				final BaseWallpaper wallpaper = fragment.getWallpaper();

				if (wallpaper != null) {

					if (wallpaper.isAppRecommend() && !wallpaper.isThemeDownloaded()) {

						// Sends the deco's type number and seq before sending the user to the
						// theme.
						ApiManager.postIntPair(this.getDeco().getDecoType().getTypeNo(), this.getDeco().getDecoSeq());

						this.openThemeDetail(wallpaper.getRelatedTheme());

						return;
					}

					if (DecoUtils.isPaid(wallpaper)) {
						this.onPurchaseClicked();
						return;
					}

				}
			}

			this.countComponentDownload();
			this.requestApply(this.getCurrentWallpaper());

		}
	}

	/** 현재 소재를 다운로드한다. */
	private void downloadWallpaper() {
		// Uses the same readiness gate as apply, then counts the download and requests the file.
		if (checkWallpaperReady()) {
			this.countComponentDownload();
			this.requestDownload(this.getCurrentWallpaper());
		}
	}

	/**
	 * Example: a list type whose name starts with CATEGORY, or a component seq of -1 or 0, skips
	 * fetchInfo.
	 */
	private void countComponentDownload() {
		final ListType listType = this.getCacheType();
		if (listType != null) {
			AppLog.debug(logTag, "increaseComponentDownloadCount:" + listType);
			// 카테고리 목록이 아니고 component sequence 가 있을 때만 카운트를 올림.
			if (!listType.name().startsWith(ListType.CATEGORY.name()) &&
					(this.getComponentSeq() != -1 && this.getComponentSeq() != 0)) {
				ApiManager.fetchInfo(this.getComponentSeq());
			}
		}

		// Runs whenever a tab seq was given, independent of the list-type check above.
		if (this.getTabSeq() != -1) {
			ApiManager.cancelItem(this.getParentSeq());
		}
	}

	/**
	 * Checks run in order: a paused fragment shows a USB error toast, an image still loading shows
	 * a progress dialog, and only a loaded current wallpaper returns true. A missing page returns
	 * false with no message.
	 */
	private boolean checkWallpaperReady() {
		boolean ret = false;
		final WallpaperDetailFragment fragment = this.getCurrentPage();
		if (fragment != null) {
			if (fragment.isPaused()) {
				Toast.makeText(this, this.getString(R.string.android_wallpaper_download_usb_error), Toast.LENGTH_LONG).show();
			} else if (!fragment.isDetailImageReady()) {
				final BaseDialog dialog = new DetailProgressDialog(this, this, "", this.getString(R.string.android_wallpaper_still_downloading));
				dialog.prepare();
				dialog.show();
			} else if (this.getCurrentWallpaper() != null) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Enables or disables the page's detail state with the given flag, then returns that flag
	 * unchanged.
	 */
	boolean showLoginDialog(final boolean justInCase) {
		this.setFavoriteFlag(justInCase);
		return justInCase;
	}

	/**
	 * Apply To Profile After Login
	 * 
	 * @param path
	 */
	void applyToLineProfile(final String path) {
		// The path argument is not used; the current wallpaper is applied to the profile and
		// WallpaperApplyCallback receives the result.
		LineProfileApplier.applyWallpaperToProfile(getCurrentWallpaper(), new WallpaperApplyCallback(this));
	}

	/**
	 * A user who is not logged in is sent to login with request 783; onActivityResult then resumes
	 * the profile apply.
	 */
	private void requireLoginThenApply(final String path) {
		if (!SessionManager.isLoggedIn()) {
			final Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtras(LoginActivity.createProfileBundle(true, false));
			this.startActivityForResult(intent, 783);
		} else {
			this.applyToLineProfile(path);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Shared temp path handed to the profile flows in the 780 and 783 branches.
		final String profileTempPath = UserProfilePaths.profileTempPath;

		switch (requestCode) {

		// After the filter screen, the static resolveInfo is used to build an external crop intent
		// whose result comes back as 778.
		case 781: {
			AppLog.debug(logTag, "REQUEST_CALL_FILTER_ACTIVITY");
			if (resultCode == Activity.RESULT_OK) {
				final boolean filterProcess = data.getBooleanExtra("filterProcess", true);
				AppLog.debug(logTag, "REQUEST_CALL_FILTER_ACTIVITY filterProcess:" + filterProcess);
				if (filterProcess) {
					final BaseWallpaper wallpaper = (BaseWallpaper) data.getSerializableExtra("baseWallpaper");
					this.startActivityOrError(WallpaperSetHelper.createExternalCropIntent(resolveInfo, wallpaper), 778);
				}
			}
			break;
		}
		// After the filter screen, the internal crop screen is opened, and its result comes back
		// as 777.
		case 782: {
			if (resultCode == Activity.RESULT_OK) {
				final boolean filterProcess = data.getBooleanExtra("filterProcess", true);
				if (filterProcess) {
					this.startActivityOrError(WallpaperSetHelper.createInternalCropIntent(this, (BaseWallpaper) data.getSerializableExtra("baseWallpaper")),
							777);
				}
			}
			break;
		}
		// Only a successful crop schedules the share task, 300 ms later.
		case 777: {
			if (resultCode == Activity.RESULT_OK) {
				shareHandler.postDelayed(new ApplyWallpaperShareRunnable(this), 300);
			}
			break;
		}
		// The external crop result is not checked; the share task is scheduled whatever resultCode
		// holds.
		case 778: {
			shareHandler.postDelayed(new ApplyWallpaperShareTask(this), 300);
			break;
		}
		// Applies the wallpaper returned by the filter screen; requests 201 and 784 are handled
		// the same way.
		case 201: {
			if (resultCode == Activity.RESULT_OK) {
				final boolean filterProcess = data.getBooleanExtra("filterProcess", true);
				if (filterProcess) {
					final BaseWallpaper wallpaper = (BaseWallpaper) data.getSerializableExtra("baseWallpaper");
					this.wallpaperApplier.applyWallpaper(wallpaper, false, true);
				}
			}
			break;
		}
		// A successful filter result leads into the login-gated profile apply.
		case 780: {
			if (resultCode == Activity.RESULT_OK) {
				final boolean filterProcess = data.getBooleanExtra("filterProcess", true);
				if (filterProcess) {
					this.requireLoginThenApply(profileTempPath);
				}
			}
			break;
		}
		// Request 783 is also used by openProfileCrop, so a successful crop result enters this
		// branch too.
		case 783: {
			AppLog.debug(logTag, "REQUEST_CALL_LOGIN_BEFORE_LINE_PROFILE_APPLY:" + profileTempPath);
			if (resultCode == Activity.RESULT_OK) {
				FirstLoginToast.runIfActive(this, new WallpaperDetailRunnable(this, profileTempPath));
			}
			break;
		}
		case 784: {
			if (resultCode == Activity.RESULT_OK) {
				final boolean filterProcess = data.getBooleanExtra("filterProcess", true);
				if (filterProcess) {
					final BaseWallpaper wallpaper = (BaseWallpaper) data.getSerializableExtra("baseWallpaper");
					this.wallpaperApplier.applyWallpaper(wallpaper, false, true);
				}
			}
			break;
		}

		// 최소 버전 검사 후 다시 목록을 구성한다.
		case 12354: {
			this.createBalanceCallback();
			break;
		}
		}

	}

	@Override
	public void onPrimaryPage() {
		onPageSelected(ApiCacheManager.getSelectedSeq(this.getCacheKey()));
		prepareWallpaper(getCurrentPage());
	}

	/**
	 * Each builder writes the extras the getters below read; cacheType must be non-null because
	 * name() is called on it.
	 */
	public static final Bundle createKeywordArguments(final int parentSeq, final String keyword, final ListType cacheType, final int componentSeq, final boolean check) {

		final Bundle extras = new Bundle();
		extras.putInt("parentSeq", parentSeq);
		extras.putString("keyword", keyword);
		extras.putString("cacheType", cacheType.name());
		extras.putInt("component_seq", componentSeq);
		extras.putBoolean("check_update", check);

		return extras;
	}

	public static final Bundle createTabArguments(final int parentSeq, final ListType cacheType, final int componentSeq, final int tabSeq, final boolean checkUpdate) {

		final Bundle extras = new Bundle();
		extras.putInt("parentSeq", parentSeq);
		extras.putInt("tabSeq", tabSeq);
		extras.putString("cacheType", cacheType.name());
		extras.putInt("component_seq", componentSeq);
		extras.putBoolean("check_update", checkUpdate);

		return extras;
	}

	public static final Bundle createCacheArguments(final int parentSeq, final ListType cacheType, final int componentSeq, final boolean checkUpdate) {

		final Bundle extras = new Bundle();
		extras.putInt("parentSeq", parentSeq);
		extras.putString("cacheType", cacheType.name());
		extras.putInt("component_seq", componentSeq);
		extras.putBoolean("check_update", checkUpdate);

		return extras;
	}

	public static final Bundle createTagArguments(final int parentSeq, final ListType cacheType, final String deco_tag, final boolean checkUpdate) {
		final Bundle extras = new Bundle();
		extras.putInt("parentSeq", parentSeq);
		extras.putString("cacheType", cacheType.name());
		extras.putString("deco_tag", deco_tag);
		extras.putBoolean("check_update", checkUpdate);

		return extras;
	}

	/**
	 * create bundle for specific category wallpaper list
	 */
	public static final Bundle createCategoryTagArguments(final int parentSeq, final ListType cacheType, final int componentSeq, final int categorySeq, final int tagSeq,
			final boolean checkUpdate) {

		// Starts from the cache arguments and adds the category and tag filters.
		final Bundle extras = WallpaperDetailActivity.createCacheArguments(parentSeq, cacheType, componentSeq, checkUpdate);

		extras.putInt("category_seq", categorySeq);
		extras.putInt("tagSeq", tagSeq);

		return extras;
	}

	private int getComponentSeq() {
		// -1 means no component; countComponentDownload also treats 0 as none.
		return getIntent().getIntExtra("component_seq", -1);
	}

	/**
	 * Returns null whenever no valid page is current or its wallpaper is not loaded yet.
	 */
	final BaseWallpaper getCurrentWallpaper() {
		final WallpaperDetailFragment fragment = this.getCurrentPage();
		return (fragment == null ? null : fragment.getWallpaper());
	}

	void setFavoriteState(final boolean favorite) {
		final WallpaperDetailFragment fragment = this.getCurrentPage();
		if (fragment != null) {
			fragment.setFavoriteEnabled(favorite);
		}
	}

	private void setFavoriteFlag(final boolean isFavorite) {
		final WallpaperDetailFragment fragment = this.getCurrentPage();
		if (fragment != null) {
			fragment.setDetailEnabled(isFavorite);
		}
	}

	private void shareWallpaper() {

		final BaseWallpaper wallpaper = this.getCurrentWallpaper();
		if (wallpaper == null) {
			Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
		} else {
			// The tab seq is copied onto the wallpaper before the share dialog gets it.
			wallpaper.setTabSeq(getTabSeq());
			(new ShareDialog(this, new WallpaperShareListener(this, wallpaper))).show();
		}
	}

	/**
	 * shows a message after a wallpaper has been applied or saved
	 * 
	 */
	boolean showShareRecommend(final ShareSource source) {
		// Returns false only when the activity is finishing. Gallery saves show the download toast
		// instead of a text toast, because msg stays empty for them; every path that gets this far
		// refreshes the current page.
		if (this.isFinishing()) {
			return false;
		}

		String msg = "";
		switch (source) {
		case AFTER_APPLY_WALLPAPER_AT_WP_DETAIL:
		case AFTER_APPLY_WALLPAPER_AT_PACK:
		case AFTER_USING_DECO_AT_COLLECTION:
			msg = getString(R.string.android_share_recommend_after_apply_wallpaper);
			break;
		case AFTER_SAVE_TO_GALLERY_AT_WP_DETAIL:
		case AFTER_SAVE_TO_GALLERY_AT_PACK:
			this.showDownloadDialog();
			break;
		case AFTER_SAVE_TO_LINE_PROFILE_AT_WP_DETAIL:
			msg = getString(R.string.android_share_recommend_after_apply_to_linedeco);
			break;
		case AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK:
			msg = getString(R.string.android_share_recommend);
			break;
		default:
			break;
		}

		if (StringUtils.isNotEmpty(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}

		refreshCurrentPage();

		return true;
	}

	final void showRecommendDialog() {
		// The rating stage is advanced first, and the rate dialog appears only once the helper
		// reports stage three.
		RatingHelper.advanceRatingStage();

		if (RatingHelper.isRatingStageThree()) {
			final RateUsDialog dialog = RatingHelper.createRatingDialog(this);
			if (dialog != null) {
				dialog.setListener(new WallpaperDetailDialogListener(this));
				dialog.show();
			}
		}
	}

	private void requestApply(final BaseWallpaper wallpaper) {
		// A missing wallpaper or no network shows a retry toast; otherwise the full deco is
		// fetched by seq and passed to WallpaperDetailLoadListener.
		if (wallpaper == null || !DecoUtils.isNetworkAvailable()) {
			Toast.makeText(this, getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
		} else {
			fetchDecoById(DecoType.WALLPAPER, wallpaper.getDecoSeq(), new WallpaperDetailLoadListener(this));
		}
	}

	/**
	 * @param wallpaper
	 */
	private void requestDownload(final BaseWallpaper wallpaper) {
		// Same gate as requestApply, but the fetched deco goes to WallpaperDetailApplyListener.
		if (wallpaper == null || !DecoUtils.isNetworkAvailable()) {
			Toast.makeText(this, getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
			return;
		}
		fetchDecoById(DecoType.WALLPAPER, wallpaper.getDecoSeq(), new WallpaperDetailApplyListener(this));

	}

	private WallpaperApplier createApplierCallback() {
		return new WallpaperDetailApplier(this, this);
	}

	void openProfileCrop(final String profileTempPath) {
		final Intent intent = new Intent(getApplicationContext(), LineProfileImageCropActivity.class);
		intent.putExtra("wallpaperFilePath", profileTempPath);
		// The crop result comes back as 783 and is handled with the login result.
		startActivityForResult(intent, 783);
	}

	void startActivityOrError(final Intent intent, final int requestCode) {
		if (intent == null) {
			// A null intent, for example from a crop helper, becomes an error toast instead of a
			// launch.
			ToastHelper.showCustomToast(this, this.getString(R.string.android_error_try_again), 58, 270);
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		AppLog.debug(logTag, "onStop");

	}

	@Override
	public void onDismissed() {
		// Every share-recommend dismissal schedules the inherited delayed task at 500 ms.
		this.postDelayedTask(500);
	}

	@Override
	public void onDecoFavoriteReceived(final BroadcastReceiver receiver, final BaseWallpaper wallpaper) {
		// Acts only when both receivers exist and are the same object, and only for the wallpaper
		// with the matching seq on the current page; the new favorite flag is then copied and
		// drives the detail state.
		if (receiver != null && favoriteReceiver != null) {
			if (receiver != favoriteReceiver) {
				return;
			}
			final BaseWallpaper currentWallpaper = this.getCurrentWallpaper();
			if (currentWallpaper == null || currentWallpaper.getWallpaperSeq() != wallpaper.getWallpaperSeq()) {
				return;
			}
			currentWallpaper.setFavorite(wallpaper.isFavorite());
			this.showLoginDialog(currentWallpaper.isFavorite());
		}

	}

	@Override
	protected BaseDeco getDeco() {
		return this.getCurrentWallpaper();
	}

	@Override
	protected void purchaseDeco() {
		final BaseWallpaper currentWallpaper = this.getCurrentWallpaper();

		if (currentWallpaper != null) {
			// A separated wallpaper shows the update-required dialog; any other opens its related
			// theme.
			if (currentWallpaper.isSeparated()) {
				(new UpdateRequiredDialog(this)).show();
			} else {
				this.openThemeDetail(currentWallpaper.getRelatedTheme());
			}
		}

	}

	@Override
	protected void applyDeco() {
		requestApply(this.getCurrentWallpaper());
	}

	@Override
	public void refresh() {
		// Like onDataReady, this does nothing once finishing and otherwise rebuilds the pager from
		// the cache.
		if (this.isFinishing()) {
			return;
		}
		this.isThemeOrWidgetPack();
	}

	@Override
	protected void onDataReady() {
		if (this.isFinishing()) {
			return;
		}

		this.isThemeOrWidgetPack();
	}

	@Override
	public void onLoginResult(final BroadcastReceiver receiver, final boolean result) {
		if (this.isFinishing()) {
			return;
		}
		// While paused the rebuild is deferred to onResume through needsReload.
		if (this.isPaused()) {
			needsReload = true;
		} else {
			this.isThemeOrWidgetPack();
		}
	}

	final String getCacheKey() {
		// Returns null when there is no intent or the "cacheType" extra names no ListType;
		// parentSeq defaults to -1 and still takes part in the key.
		String ret = null;
		if (this.getIntent() != null) {
			final int parentSeq = this.getIntent().getIntExtra("parentSeq", -1);
			final ListType listType = ListType.fromName(this.getIntent().getStringExtra("cacheType"));
			if (listType != null) {
				ret = ApiCacheManager.cacheKey(parentSeq, listType);
			}
		}
		return ret;
	}

	private int getTabSeq() {
		// These getters fall back to -1 or null when the intent or the extra is missing.
		return (this.getIntent() == null ? -1 : this.getIntent().getIntExtra("tabSeq", -1));
	}

	private int getParentSeq() {
		return (this.getIntent() == null ? -1 : this.getIntent().getIntExtra("parentSeq", -1));
	}

	private String getDecoTag() {
		return (this.getIntent() == null ? null : this.getIntent().getStringExtra("deco_tag"));
	}

	private String getKeyword() {
		return (this.getIntent() == null ? null : this.getIntent().getStringExtra("keyword"));
	}

	private int getCategorySeq() {
		return (this.getIntent() == null ? -1 : this.getIntent().getIntExtra("category_seq", -1));
	}

	private int getTagSeq() {
		return (this.getIntent() == null ? -1 : this.getIntent().getIntExtra("tagSeq", -1));
	}

	private ListType getCacheType() {
		return this.getIntent() == null ? null : ListType.fromName(this.getIntent().getStringExtra("cacheType"));
	}

	/**
	 * Read by the 781 branch to build the external crop intent; it is not assigned anywhere in
	 * this class.
	 */
	static ResolveInfo resolveInfo;

}
