/*
 * Base fragment for a brick list shown under a parent fragment that has a collapsible header; it
 * keeps scroll offsets and load state across view recreation. onCreate reads the position, tab
 * identity and scroll values from saved state or arguments, and takes the parent as its
 * header-metrics and navigator callbacks when it implements them. onActivityCreated attaches the
 * header and main adapters, the load-more loader and the scroll listener, then lines the list up
 * with the parent header through computeScrollTarget. The footer is added once per view by
 * whichever path runs first: onActivityCreated, a delayed task, or a small scroll step, all
 * guarded by autoLoadDone. The show/hide methods update state and the page controller together, so
 * an error can be shown again after the view is rebuilt.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.BrickListStateView;
import com.peldatia.android.linedeco.ui.common.EmptyViewErrorListener;
import com.peldatia.android.linedeco.ui.common.LoadMoreState;
import com.peldatia.android.linedeco.ui.common.TabHostProvider;
import com.peldatia.android.linedeco.ui.common.TabTagQueueHolder;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterConfig;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.common.brick.BrickLayoutMetrics;
import com.peldatia.android.linedeco.ui.common.brick.BrickListController;

public abstract class BrickListFragment extends Fragment implements BrickListController, EmptyViewErrorListener {
  private static final String TAG = BrickListFragment.class.getSimpleName();
  protected BrickLayoutMetrics parentCallback;
  protected BrickListView listView;
  protected TabTagQueueHolder parentNavigator;
  /**
   * Shared with DelayedLoadRunnable and TabScrollListener; whichever of them or onActivityCreated
   * runs first sets it and adds the footer, and onViewCreated clears it for each new view.
   */
  boolean autoLoadDone = false;
  public boolean moreEnabled = false;
  /**
   * The last state given to the page controller. It outlives onDestroyView, so onActivityCreated
   * can show an error again on the new view.
   */
  LoadMoreState state = LoadMoreState.NONE;
  /**
   * Index of this page among its siblings; onPositionSelected ignores any other index, and every
   * onScrolled report to the parent carries it.
   */
  int position;
  /**
   * Offset remembered when the view was last destroyed, copied from currentScrollY in
   * onDestroyView; a value above the header scroll range wins in computeScrollTarget.
   */
  private int lastScrollY;
  /**
   * Latest top offset reported by TabScrollListener.
   */
  int currentScrollY;
  private int tabType;
  private int tabSeq;
  private int footerHeight;
  private BrickListStateView pageController;
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter adapter;
  private com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter headerAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no saved state, falls back to the fragment arguments, so first-time creation reads the
    // same keys that onSaveInstanceState writes.
    if (savedInstanceState == null) savedInstanceState = getArguments();
    if (savedInstanceState != null) {
      position = savedInstanceState.getInt("position");
      tabType = savedInstanceState.getInt("tabType");
      tabSeq = savedInstanceState.getInt("tabSeq");
      // Both scroll keys default to 0 when absent.
      lastScrollY = savedInstanceState.getInt("lastScrollY", 0);
      currentScrollY = savedInstanceState.getInt("currentScrollY", 0);
    }
    // Each parent callback stays null unless the parent implements that interface; most scroll
    // methods then return early.
    Fragment parent = getParentFragment();
    if (parent != null) {
      if (parent instanceof BrickLayoutMetrics) {
        this.parentCallback = (BrickLayoutMetrics)parent;
      }
      if (parent instanceof TabTagQueueHolder) {
        this.parentNavigator = (TabTagQueueHolder)parent;
      }
    }
  }

  public BrickListStateView getPageController() {
    return pageController;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Log.i(TAG, "onViewCreated : " + position);
    listView = (BrickListView)view.findViewById(R.id.bricktest_bricklistview);
    pageController = BrickListStateView.create(getActivity());
    pageController.attachTo(listView);
    pageController.setRetryListener(this);
    if (pageController != null) pageController.setState(LoadMoreState.NONE);
    if (parentCallback != null) {
      // The list's first child is treated as the padding view that TabPaddingUtil sizes to the
      // parent header.
      View padding = listView.getChildAt(0);
      TabPaddingUtil.applyHeaderPadding(parentCallback, padding);
    }
    // Cleared so that the footer step can run again for this new view.
    autoLoadDone = false;
    // add footer 지연
    mainHandler.postDelayed(new DelayedLoadRunnable(this), 1000L);
  }

  /**
   * Does nothing unless both the activity and the list view exist and the activity is a
   * TabHostProvider; the blank footer's pixel height is the value returned by getColumnCount.
   */
  void addFooter() {
    if (getActivity() == null || listView == null) return;
    if (getActivity() instanceof TabHostProvider) {
      footerHeight = ((TabHostProvider)getActivity()).getColumnCount();
      View footer = new View(getActivity());
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
      footer.setLayoutParams(params);
      if (listView != null) listView.addFooterView(footer, 9999);
    }
  }

  protected abstract DecoType getDecoType();

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    Log.i(TAG, "onAttach : " + position);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Log.i(TAG, "onSaveInstanceState : " + position);
    // The same keys are read back in onCreate.
    outState.putInt("tabType", tabType);
    outState.putInt("tabSeq", tabSeq);
    outState.putInt("position", position);
    outState.putInt("lastScrollY", lastScrollY);
    outState.putInt("currentScrollY", currentScrollY);
  }

  @Override public void resetScroll() {
    setScrollY(0);
  }

  /**
   * Sets the remembered and the current offset together, so computeScrollTarget treats the list as
   * being at this offset.
   */
  void setScrollY(int y) {
    lastScrollY = y;
    currentScrollY = y;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Log.i(TAG, "onActivityCreated : " + position);
    if (headerAdapter != null) {
      // The header adapter is added before the main adapter is set, and its data is refreshed.
      listView.addAdapter(headerAdapter, BrickAdapterConfig.create(headerAdapter.getAdapterViewId(), 1));
      headerAdapter.notifyDataSetChanged();
    }
    if (adapter != null) {
      // The loader view and AdapterLoadMoreListener make reaching the end of the list call
      // adapter.requestData.
      listView.setLoaderView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null), new AdapterLoadMoreListener(this));
      listView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
    }
    // Shows again an error kept from before the view was destroyed; showError chooses ERROR or
    // ERROR_MORE from moreEnabled.
    if (state == LoadMoreState.ERROR || state == LoadMoreState.ERROR_MORE) {
      showError(ErrorType.NETWORK_UNAVAILABLE);
    }
    listView.setMoreItemsLoader(moreEnabled);
    listView.setOnScrollListener(new TabScrollListener(this));
    // Only a positive restored offset triggers a scroll restore here.
    if (lastScrollY > 0) onPositionSelected(position);
    if (parentCallback != null) parentCallback.onHeaderOffsetChanged(computeScrollTarget());
    // Adds the footer now if any adapter is present, so the delayed task then finds the flag set.
    if (!autoLoadDone) {
      if (headerAdapter != null || adapter != null) {
        autoLoadDone = true;
        addFooter();
      }
    }
  }

  /**
   * Picks the list offset that matches the parent header, checking these cases in order. A
   * remembered offset past the header range wins. If both the parent and the list are at 0, the
   * result is 0. If the parent has scrolled past its tab height, both offsets are reset and the
   * result is the max header height minus the parent scroll. If the list is above the range, the
   * result is the range. Otherwise it is the current offset. Example: range 300, lastScrollY 100,
   * parent scroll 50, tab height 120, currentScrollY 40 gives 300.
   */
  private int computeScrollTarget() {
    int result = 0;
    if (parentCallback != null) {
      int height = parentCallback.getHeaderScrollRange();
      int scrollTarget = parentCallback.getMaxHeaderHeight() - parentCallback.getCurrentScroll();
      boolean empty = parentCallback.getCurrentScroll() > parentCallback.getTabHeight();

      if (lastScrollY > height) {
        result = lastScrollY;
      } else if (parentCallback.getCurrentScroll() == 0 && currentScrollY == 0) {
        result = currentScrollY;
      } else if (empty) {
        // Side effect: both stored offsets become 0.
        resetScroll();
        result = scrollTarget;
      } else if (currentScrollY < height) {
        result = height;
      } else {
        result = currentScrollY;
      }
    }
    return result;
  }

  public int getTabSeq() {
    return tabSeq;
  }

  public int getTabType() {
    return tabType;
  }

  /**
   * Acts only for the selected page. It sets the initial offset, requests layout, and posts
   * ScrollRestoreRunnable to the list's queue so the correction runs after this call returns.
   */
  @Override public void onPositionSelected(int position) {
    final BrickListView lv = listView;
    if (parentCallback == null || lv == null || position != this.position) return;
    final int offset = computeScrollTarget();
    lv.setInitScrollY(offset);
    lv.requestLayout();
    lv.post(new ScrollRestoreRunnable(this));
  }

  /**
   * Ignores both arguments and moves the list straight to computeScrollTarget's offset.
   */
  @Override public void scrollToCurrent(int fragmentToLeft, int currentPosition) {
    if (parentCallback == null) return;
    final BrickListView lv = getListView();
    if (lv == null) return;
    int offset = computeScrollTarget();
    lv.scrollTo(0, offset);
    lv.invalidate();
  }

  /**
   * Clears the stored offsets first, so later target computations start from zero.
   */
  @Override public void smoothScrollToTop() {
    if (parentCallback == null) return;
    final BrickListView lv = getListView();
    if (lv == null) return;
    resetScroll();
    lv.smoothScrollTo(0, 0);
    lv.invalidate();
  }

  public void setHeaderAdapter(com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter headerAdapter) {
    this.headerAdapter = headerAdapter;
  }

  /**
   * The new main adapter is given to an existing list at once; the header adapter is attached only
   * in onActivityCreated.
   */
  public void setAdapters(com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter headerAdapter, com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter adapter) {
    this.headerAdapter = headerAdapter;
    this.adapter = adapter;
    if (listView != null) {
      listView.setAdapter(adapter);
    }
  }

  public BrickListView getListView() {
    return listView;
  }

  public com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter getHeaderAdapter() {
    return headerAdapter;
  }

  public com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter getAdapter() {
    return adapter;
  }

  /**
   * Saves the current offset as lastScrollY, so a later computeScrollTarget or onSaveInstanceState
   * sees where the list was.
   */
  @Override public void onDestroyView() {
    Log.i(TAG, "onDestroyView : " + position);
    // Once these are dropped, the state methods below do nothing until a new view is created.
    pageController = null;
    listView.setOnScrollListener(null);
    listView = null;
    lastScrollY = currentScrollY;
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    Log.i(TAG, "onDestroy : " + position);
    headerAdapter = null;
    adapter = null;
    super.onDestroy();
  }

  /**
   * state controller 관련 코드
   */

  public void showNoPersonalData() {
    if (pageController != null) {
      state = LoadMoreState.NONE_PERSONAL_DATA;
      pageController.setState(state);
    }
  }

  /**
   * hideState and hideLoading both set the same HIDE state.
   */
  public void hideState() {
    if (pageController != null) {
      state = LoadMoreState.HIDE;
      pageController.setState(state);
    }
  }

  public void showLoading() {
    if (pageController != null) {
      state = LoadMoreState.LOADING;
      pageController.setState(state);
    }
  }

  public void hideLoading() {
    if (pageController != null) {
      state = LoadMoreState.HIDE;
      pageController.setState(state);
    }
  }

  /**
   * The type argument is not used; the state depends only on moreEnabled, which gives ERROR_MORE
   * when loading more is enabled.
   */
  public void showError(ErrorType type) {
    if (pageController != null) {
      state = moreEnabled ? LoadMoreState.ERROR_MORE: LoadMoreState.ERROR;
      pageController.setState(state);
    }
  }
}
