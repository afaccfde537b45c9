/*
 * Shows a wallpaper collection as a brick list, with a header built from the collection detail.
 * Pages come from the collection detail API, driven by the page, offset and hasMore fields.
 * Creation sets up a full-area empty-state view and an inline list state view, then either fetches
 * the minimum version first or loads the first page at once. A receiver for the app-list update
 * broadcast is registered in onCreate and unregistered in onDestroy. The share recommender reports
 * dismissals through onDismissed, which schedules a delayed task.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.BackgroundLoader;
import com.peldatia.android.linedeco.share.ShareDialog;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.recommend.DismissListener;
import com.peldatia.android.linedeco.share.recommend.RecommendShareManager;
import com.peldatia.android.linedeco.ui.common.BrickListStateView;
import com.peldatia.android.linedeco.ui.common.CollectionHeaderBuilder;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewErrorListener;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.LoadMoreState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.VersionUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class WallpaperCollectionActivity extends BaseActionBarActivity implements DismissListener, EmptyViewErrorListener {
  static final String TAG = WallpaperCollectionActivity.class.getSimpleName();
  WallpaperCollectionAdapter adapter;
  BrickListView brickListView;
  EmptyViewController stateView;
  ShareBeltHelper shareHelper;
  BaseCollectionDetail collectionDetail;
  private RecommendShareManager shareRecommender;
  /**
   * Paging state: page and offset go with each detail request, and showError uses page to choose
   * between the first-page and load-more error states.
   */
  int startPage = 2;
  int page = 1;
  boolean hasMore = true;
  int offset = 0;
  /**
   * An empty bean, handed to the header builder with each loaded detail.
   */
  BaseDeco deco = new BaseDeco();
  private LoadMoreState emptyState = LoadMoreState.NONE;
  private BrickListStateView errorView;

  /**
   * Created together with the activity, so it already exists when registerUpdateReceiver runs in
   * onCreate.
   */
  BroadcastReceiver updateReceiver = new CollectionReceiver(this);

  /**
   * One callback instance serves every collection detail request.
   */
  private final ResultCallback<BaseCollectionDetail> detailCallback = new CollectionDetailCallback(this);

  @Override
  protected void onResume() {
    super.onResume();
    super.trackSite(WallpaperCollectionActivity.class.getSimpleName());
    refreshOnResume();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDetailContentView(R.layout.activity_wallpaper_collection);

    brickListView = (BrickListView) findViewById(R.id.wallpaper_detail_brick_list_view);

    stateView = EmptyViewController.create(this);
    // The empty-state controller and the list state view created below both attach to the brick
    // list view.
    stateView.setTargetView((ViewGroup) findViewById(R.id.wallpaper_detail_brick_list_view));
    stateView.setErrorClickListener(new CollectionRetryClickListener(this));

    // The inline state view starts in the NONE state held by emptyState, until showError or the
    // hide methods change it.
    errorView = BrickListStateView.create((Context) this);
    errorView.attachTo(brickListView);
    // A retry from this view reaches onEmptyViewErrorButtonClick, which asks the adapter to
    // request data again.
    errorView.setRetryListener(this);
    if (errorView != null) {
      errorView.setState(emptyState);
    }

    // When check_update is set, the first page is not requested here; loading is shown, and the
    // version fetch receives a callback that holds this activity.
    if (isCheckUpdate()) {
      stateView.setState(EmptyViewState.LOADING);
      VersionUtil.fetchMinimumVersion(new CollectionLoadCallback(this));
    } else {
      loadFirstPage();
    }

    // The recommender listener is added here and removed in onDestroy, matching the receiver's
    // lifetime.
    shareRecommender = new RecommendShareManager(this);
    shareRecommender.addListener(this);

    registerUpdateReceiver();
  }

  private void registerUpdateReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.peldatia.android.linedeco.broadcast.updateapplist");
    registerReceiver(updateReceiver, intentFilter);
  }

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered; that
   * case is caught and logged so destroy carries on.
   */
  private void unregisterUpdateReceiver() {
    try {
      unregisterReceiver(updateReceiver);
    } catch (IllegalArgumentException e) {
      AppLog.debug(TAG, "not registered receiver");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Coming back from a share, the share button takes the changed icon once the detail has loaded.
   */
  private void refreshOnResume() {
    // Skips button setup while shareHelper is still null.
    if (shareHelper != null) {
      setupShareButton();
    }
  }

  /**
   * Creates the card adapter and binds its click listeners.
   */
  void initCardAdapter(int space) {
    // The card spacing value is handed to the adapter, and clicks go to the group and item
    // listener objects.
    adapter = new WallpaperCollectionAdapter(this, space);
    adapter.setOnCardGroupItemClickListener(new CardGroupClickListener(this));
    adapter.setOnCardItemClickListener(new CardItemClickListener(this));
  }

  /**
   * Show collection detail information to header.
   */
  void showCollectionDetail(BaseCollectionDetail response, final int sideSpace, final int topSpace) {
    // The header is inserted at index 0, so it sits above all cards; a null header view adds
    // nothing to the list.
    CollectionHeaderBuilder headerBuilder = new CollectionHeaderBuilder(this, deco, response, sideSpace, topSpace);
    headerBuilder.setShareListener(shareHelper);
    View headerView = headerBuilder.createHeaderView();
    if (headerView != null) {
      brickListView.addItemView(headerView, 0);
    }
  }

  /**
   * An item width of 1 gives 4 dp of horizontal gap; a width of 2, or any other value, gives 0.
   */
  final int getHorizontalSpacing(int itemWidth) {
    switch (itemWidth) {
      case 1:
        return DisplayUtils.dipToPx(4.0f);
      case 2:
        return DisplayUtils.dipToPx(0.0f);
      default:
        return DisplayUtils.dipToPx(0.0f);
    }
  }

  /**
   * An item width of 1 gives 9 dp of vertical gap; a width of 2, or any other value, gives 0.
   */
  final int getVerticalSpacing(int itemWidth) {
    switch (itemWidth) {
      case 1:
        return DisplayUtils.dipToPx(9.0f);
      case 2:
        return DisplayUtils.dipToPx(0.0f);
      default:
        return DisplayUtils.dipToPx(0.0f);
    }
  }

  /**
   * Sets up the share button icon and click handler.
   */
  final void setupShareButton() {
    // The changed icon is set only when BackgroundLoader reports a share; the click listener is
    // set either way.
    if (BackgroundLoader.isShared(this)) {
      getShareButton().setImageResource(R.drawable.btn_share_changed);
    }
    getShareButton().setOnClickListener(new ShareButtonClickListener(this));
  }

  /**
   * Shows the loading state and requests the first page.
   */
  final void loadFirstPage() {
    stateView.setState(EmptyViewState.LOADING);

    // The load-more footer is inflated from the application context with no parent, and its
    // listener object holds this activity.
    getBrickListView().setLoaderView(View.inflate(getApplicationContext(), R.layout.bricklistview_load_more_data,
        null), new CollectionLoadMoreListener(this));

    // fetchPositive runs with the same deco seq before the detail request; on a first load, page
    // and offset are still 1 and 0 unless something has changed them.
    ApiManager.fetchPositive(getDecoSeq());
    //Get collection data.
    ApiManager.fetchCollectionDetailPage(getDecoSeq(), page, offset, detailCallback);
  }

  /**
   * Override to unregister broadcast listener.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The listener is removed and the receiver unregistered after the base class's onDestroy.
    shareRecommender.removeListener(this);
    unregisterUpdateReceiver();
  }

  /**
   * isCheckUpdate, getDecoSeq and getComponentSeq read these keys back; missing ints become -1 and
   * a missing flag becomes false.
   */
  public static final Bundle createArguments(int decoSeq, int componentSeq, boolean checkUpdate) {
    Bundle data = new Bundle();
    data.putInt("deco_seq", decoSeq);
    data.putInt("component_seq", componentSeq);
    data.putBoolean("check_update", checkUpdate);
    return data;
  }

  private boolean isCheckUpdate() {
    return getIntent().getBooleanExtra("check_update", false);
  }

  final int getDecoSeq() {
    return getIntent().getIntExtra("deco_seq", -1);
  }

  final int getComponentSeq() {
    return getIntent().getIntExtra("component_seq", -1);
  }

  final void showShareDialog() {
    new ShareDialog(this, new ShareResultListener(this)).show();
  }

  @Override
  public void onDismissed() {
    // run the follow-up task after 500 ms
    postDelayedTask(500L);
  }


  public BrickListView getBrickListView() {
    return brickListView;
  }

  @Override
  public void onEmptyViewErrorButtonClick(View view) {
    // A retry does nothing until initCardAdapter has created the adapter.
    if (adapter != null) {
      adapter.requestData();
    }
  }

  /**
   * hideLoadingState and hideErrorState both move the inline view to HIDE.
   */
  protected void hideLoadingState() {
    if (errorView != null) {
      errorView.setState(LoadMoreState.HIDE);
    }
  }

  protected void hideErrorState() {
    if (errorView != null) {
      errorView.setState(LoadMoreState.HIDE);
    }
  }

  protected void showError(ErrorType errorType) {
    if (errorView != null) {
      // A page of 1 or less shows ERROR; a later page, for example 3, shows ERROR_MORE. The
      // errorType argument does not change the state.
      errorView.setState(page <= 1 ? LoadMoreState.ERROR : LoadMoreState.ERROR_MORE);
    }
  }
}
