/*
 * Vertical scroll container that stacks header views, one or more BrickAdapterView grids and a
 * footer inside a RelativeLayout, with each child placed BELOW the one before it. The main grid,
 * contentsAdapterView, gets container id 1 as the first id handed out, and header counting and
 * clearing rely on that. Every scroll, and the first non-zero size, makes each registered adapter
 * view refresh its bricks. Scrolls and flings also drive load more: triggerLoadMore posts
 * LoadMoreTask and sets loadingMore, and LoadStateHandler clears it. Callers find views by their
 * own TAG_VIEW_ID tag through the childViews and adapterViews lists.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;
import com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter;
import com.peldatia.android.linedeco.util.KeyboardUtils;

import java.util.ArrayList;

public class BrickListView extends ScrollView implements ScrollNotifier {
	public static final String TAG = BrickListView.class.getSimpleName();
	/**
	 * brickWidth and brickHeight are pixel sizes passed to setSpacing; -1 means not set.
	 */
	private int brickWidth;
	private int brickHeight;
	private int brickTopMargin;
	private int backgroundColor;
	private boolean emptyViewEnabled = false;
	private View emptyView;
	private ViewGroup contentContainer;
	/**
	 * The main grid; it is package-visible so ScrollCheckTask can read its measured height.
	 */
	BrickAdapterView contentsAdapterView;
	private LinearLayout footerLayout;
	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;
	private int columnCount;
	private View loaderView;
	/**
	 * Bottom margin that applyLastHeaderMargin gives the last header. It is -1 when the attribute
	 * is absent, and addAdapter then skips it because it checks for a value above 0.
	 */
	private int bottomMargin;
	private LayoutListener layoutListener;
	private LayoutVisibilityListener layoutVisibilityListener;
	private ArrayList<ScrollListener> scrollListeners;
	/**
	 * Null turns load more off, because isLoaderVisible and isLoaderInView both return false.
	 */
	LoadMoreListener loadMoreListener;
	/**
	 * True from triggerLoadMore until LoadStateHandler reports done, and blocks further load-more
	 * triggers meanwhile.
	 */
	boolean loadingMore = false;
	/**
	 * Set once the first non-zero-height refresh has run in onSizeChanged.
	 */
	private boolean sizeChecked = false;
	/**
	 * Measured height of contentsAdapterView at the last triggerLoadMore; ScrollCheckTask measures
	 * scroll progress past this point.
	 */
	int contentHeight = 0;
	/**
	 * Scroll position that ScrollCheckTask recorded on its previous run.
	 */
	int lastScrollY = 0;

	private ArrayList<BrickAdapterView> adapterViews;
	private ArrayList<View> childViews;

	/**
	 * Scroll position that onLayout restores; -1 means no restore is pending.
	 */
	private int initScrollY = -1;
	/**
	 * loadmore용 변수
	 */
	private Rect visibleRect = new Rect();
	/**
	 * Footer's own padding captured at creation, so setFooterLayoutPaddingBottom can fall back to
	 * the original bottom.
	 */
	private Rect footerPadding = new Rect();

	/**
	 * Main-thread handler for the delayed scroll-check and load-more tasks.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Container ids are handed out in order starting at 1, and every inserted view and loader
	 * consumes one.
	 */
	private int nextChildId = 1;
	Runnable scrollCheckRunnable = new ScrollCheckTask(this);
	private Runnable loadMoreRunnable = new LoadMoreTask(this);

	public BrickListView(Context context) {
		super(context);
		initAttributes(context, null);
		brickWidth = -1;
		brickHeight = -1;
		columnCount = -1;
		// A view built in code has no inflation step, so this constructor calls onFinishInflate
		// itself after marking the sizes and column count unset.
		onFinishInflate();
	}

	public BrickListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public BrickListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Absent attributes default to -1 (unset) for sizes, column count and bottom margin,
			// to 0 for top margin, and to fully transparent for the background.
			TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.BrickListView);
			brickWidth = ta.getDimensionPixelSize(R.styleable.BrickListView_brickWidth, -1);
			brickHeight = ta.getDimensionPixelSize(R.styleable.BrickListView_brickHeight, -1);
			brickTopMargin = ta.getDimensionPixelSize(R.styleable.BrickListView_brickTopMargin, 0);
			backgroundColor =
				ta.getColor(R.styleable.BrickListView_brickBackgroundColor, Color.parseColor("#00ffffff"));
			columnCount = ta.getInteger(R.styleable.BrickListView_brickColumnCount, -1);
			bottomMargin = ta.getDimensionPixelSize(R.styleable.BrickListView_brickBottomMargin, -1);
			ta.recycle();
		}
		if (KeyboardUtils.shouldDisableFadingEdge()) {
			setHorizontalFadingEdgeEnabled(false);
			setVerticalFadingEdgeEnabled(false);
		}

		setOverScrollMode(View.OVER_SCROLL_NEVER);
		scrollListeners = new ArrayList<>();
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		// The lists are created before the children so that initContentAdapterView and
		// createFooterLayout register into them. The footer must come after the contents view
		// because it is placed BELOW that view's id.
		adapterViews = new ArrayList<>();
		childViews = new ArrayList<>();
		createContentContainer();
		initContentAdapterView();
		createFooterLayout();
		// If only one size is set, the other becomes 0: brickWidth 8 and brickHeight -1 give
		// setSpacing(8, 0).
		if (brickWidth != -1 || brickHeight != -1) {
			int width = brickWidth == -1 ? 0 : brickWidth;
			int height = brickHeight == -1 ? 0 : brickHeight;
			contentsAdapterView.setSpacing(width, height);
			contentsAdapterView.setBrickTopMargin(brickTopMargin);
			int paddingLeft = contentsAdapterView.getPaddingLeft();
			int paddingTop = contentsAdapterView.getPaddingTop();
			int paddingRight = contentsAdapterView.getPaddingRight();
			int paddingBottom = contentsAdapterView.getPaddingBottom();
			contentsAdapterView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		if (columnCount != -1) {
			contentsAdapterView.setColumnCount(columnCount);
		}
	}

	/**
	 * Negative arguments keep the stored size, so setBrickSize(-1, 12) changes only the height. A
	 * size that was never set is passed on as -1.
	 */
	public void setBrickSize(int brickWidth, int brickHeight) {
		if (brickWidth >= 0) {
			this.brickWidth = brickWidth;
		}
		if (brickHeight >= 0) {
			this.brickHeight = brickHeight;
		}
		contentsAdapterView.setSpacing(this.brickWidth, this.brickHeight);
	}

	private void createContentContainer() {
		contentContainer = new RelativeLayout(getContext());

		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentContainer.setLayoutParams(params);
		addView(contentContainer);
	}

	private void initContentAdapterView() {
		contentsAdapterView = new BrickAdapterView(getContext());
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Called first from onFinishInflate, this gets id 1, which getHeaderViewChildCount and
		// clearContentViews look for.
		contentsAdapterView.setId(getChildIdAtContainer());
		contentsAdapterView.setBackgroundColor(backgroundColor);
		contentContainer.addView(contentsAdapterView, 0, params);

		if (adapterViews != null) {
			adapterViews.add(contentsAdapterView);
		}
		if (childViews != null) {
			childViews.add(contentsAdapterView);
		}
	}

	private int getChildIdAtContainer() {
		return nextChildId++;
	}

	private void createFooterLayout() {
		footerLayout = new LinearLayout(getContext());
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		footerLayout.setId(getChildIdAtContainer());

		footerPadding.left = footerLayout.getPaddingLeft();
		footerPadding.top = footerLayout.getPaddingTop();
		footerPadding.right = footerLayout.getPaddingRight();
		footerPadding.bottom = footerLayout.getPaddingBottom();

		// Places the footer under the contents view; insertView re-points this rule if a view is
		// inserted directly before the footer.
		params.addRule(RelativeLayout.BELOW, contentsAdapterView.getId());
		contentContainer.addView(footerLayout, -1, params);

		if (childViews != null) {
			childViews.add(footerLayout);
		}
	}

	public void setFooterLayoutPaddingBottom(int bottom) {
		// A bottom of 0 or less restores the footer's original bottom padding.
		footerLayout.setPadding(footerPadding.left, footerPadding.top, footerPadding.right,
			bottom > 0 ? bottom : footerPadding.bottom);
	}

	/**
	 * The lists dropped on detach are made again from the container's views, which stay in the
	 * container while the list is detached.
	 */
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adapterViews == null) {
			adapterViews = new ArrayList<>();
			childViews = new ArrayList<>();
			for (int i = 0; i < contentContainer.getChildCount(); i++) {
				View childView = contentContainer.getChildAt(i);
				childViews.add(childView);
				if (childView instanceof BrickAdapterView) {
					adapterViews.add((BrickAdapterView)childView);
				}
			}
		}
	}

	/**
	 * While detached the adapter and child lists are null, so views inserted then are not
	 * registered for lookup or removal; onAttachedToWindow registers the container's views again.
	 */
	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		emptyView = null;
		if (adapterViews != null) {
			adapterViews.clear();
			adapterViews = null;
		}

		if (childViews != null) {
			childViews.clear();
			childViews = null;
		}

		if (scrollListeners != null) {
			// Scroll listeners are dropped on detach, so they must be added again after
			// reattaching.
			scrollListeners.clear();
		}
	}

	/**
	 * Counts the container children before the one with id 1: for [header, header, contents,
	 * footer] it returns 2. If no child has id 1, it returns the full child count.
	 */
	private int getHeaderViewChildCount() {
		int headerViewCount = 0;

		int childCount = contentContainer.getChildCount();
		if (childCount == 0) {
			return headerViewCount;// list content view is not attached
		}

		int contentsViewId = 1;//contents adapter view id is always set to 1
		for (int i = 0; i < childCount; i++) {
			View childView = contentContainer.getChildAt(i);
			if (childView.getId() == contentsViewId) {
				break;
			}
			headerViewCount++;
		}
		return headerViewCount;
	}

	public void applyLastHeaderMargin() {
		// With no headers the index is -1 and getChildAt returns null, so nothing changes.
		int lastHeaderViewIndex = getHeaderViewChildCount() - 1;
		View lastHeaderView = contentContainer.getChildAt(lastHeaderViewIndex);

		if (lastHeaderView != null) {
			// Container children use RelativeLayout params, which extend MarginLayoutParams, so
			// this cast holds for them.
			MarginLayoutParams params = (MarginLayoutParams)lastHeaderView.getLayoutParams();
			params.bottomMargin = bottomMargin;
			lastHeaderView.setLayoutParams(params);
		}
	}

	public void clearContentViews() {
		int childCount = contentContainer.getChildCount();
		if (childCount == 0) {
			return;// list content view is not attached
		}

		// Removes child 0 repeatedly until the contents view reaches index 0. Headers are removed;
		// the contents view, the footer and anything after them stay.
		boolean removeBrickView = false;
		int contentsViewId = 1;//contents adapter view id is always set to 1.
		while (childCount > 0) {
			int childViewId = contentContainer.getChildAt(0).getId();
			if (childViewId == contentsViewId) {
				break;
			}
			removeChildById(childViewId);
			childCount--;
			removeBrickView = true;
		}

		// The contents view is reset only when the loop ran at least once.
		if (removeBrickView) {
			contentsAdapterView.reset();
		}
	}

	/**
	 * Finds the view by its container id in childViews and removes it from the container and from
	 * both lists. While detached, childViews is null and nothing is removed.
	 */
	private void removeChildById(int childViewId) {
		if (childViews == null) {
			return;
		}

		int childCount = childViews.size();
		for (int i = 0; i < childCount; i++) {
			View childView = childViews.get(i);
			if (childView.getId() == childViewId) {
				childViews.remove(i);
				contentContainer.removeView(childView);
				break;
			}
		}

		if (adapterViews != null) {
			int adapterViewCount = adapterViews.size();
			for (int i = 0; i < adapterViewCount; i++) {
				BrickAdapterView brickAdapterView = adapterViews.get(i);
				if (brickAdapterView.getId() == childViewId) {
					adapterViews.remove(i);
					return;
				}
			}
		}
	}

	/**
	 * Refreshes bricks once, at the first non-zero height, unless a pending restore scroll
	 * position differs from the current one. In that case the scroll in onLayout triggers the
	 * refresh through onScrollChanged.
	 */
	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChecked || (initScrollY != -1 && initScrollY != getScrollY()) || h <= 0) {
			return;
		}
		sizeChecked = true;
		for (BrickAdapterView adapterView : adapterViews) {
			adapterView.refreshBricks();
		}
	}

	public void setAdapter(BrickAdapter adapter) {
		bindAdapter(contentsAdapterView, adapter);
	}

	public void setColumnCount(int columnCount) {
		contentsAdapterView.setColumnCount(columnCount);
	}

	private void bindAdapter(BrickAdapterView adapterView, BrickAdapter adapter) {
		// Each bound adapter view gets scroll metrics from this list and a LoadStateHandler that
		// clears loadingMore when the view reports it is done.
		adapterView.setScrollCommunicator(new BrickScrollProvider(this));
		adapterView.setLayoutChangeListener(new LoadStateHandler(this));
		adapterView.setAdapter(adapter);
	}

	public void setEmptyView(View view) {
		this.emptyView = view;
	}

	@Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Each scroll refreshes every registered adapter view first, then notifies the scroll
		// listeners, then runs the load-more check.
		for (BrickAdapterView adapterView : adapterViews) {
			adapterView.refreshBricks();
		}

		if (!this.scrollListeners.isEmpty()) {
			for (ScrollListener scrollListener : this.scrollListeners) {
				scrollListener.onScrollChanged(l, t, oldl, oldt);
			}
		}

		// Load more fires only when a listener and a visible loader exist, no load is running, and
		// part of the loader is on screen.
		if (isLoaderVisible() && !loadingMore && isLoaderInView()) {
			triggerLoadMore();
		}

	}

	@Override public void fling(int velocityY) {
		super.fling(velocityY);
		// Restarts ScrollCheckTask 50 ms after each fling, so the near-bottom check runs once the
		// fling settles.
		handler.removeCallbacks(scrollCheckRunnable);
		handler.postDelayed(scrollCheckRunnable, 50);
	}

	final void triggerLoadMore() {
		// Records the content height at trigger time; ScrollCheckTask measures later progress from
		// it.
		contentHeight = contentsAdapterView.getMeasuredHeight();

		// Posting replaces any pending load-more task, so several triggers within 200 ms call the
		// listener only once.
		handler.removeCallbacks(loadMoreRunnable);
		handler.postDelayed(loadMoreRunnable, 200);
		loadingMore = true;
	}

	/**
	 * load more 리스트  footer view에 들어가는 뷰
	 */
	private View getDefaultMoreItemsLoader() {
		// 45 dp in pixels; for example, a density of 2.0 gives a 90 px square spinner.
		int size = (int)(getContext().getResources().getDisplayMetrics().density * 45.0F);

		ProgressBar progressbar = new ProgressBar(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);//45 dp
		progressbar.setLayoutParams(layoutParams);

		return progressbar;
	}

	@SuppressWarnings("ResourceType")
	public void setLoaderView(View loadMoreView, LoadMoreListener listener) {

		// Any earlier loader is removed from the footer before the new one is added.
		if (this.loaderView != null) {
			footerLayout.removeView(loaderView);
			loaderView = null;
		}

		LinearLayout.LayoutParams layoutParams;
		if (loadMoreView == null) {
			this.loaderView = getDefaultMoreItemsLoader();
			layoutParams = (LinearLayout.LayoutParams)this.loaderView.getLayoutParams();
		} else {
			this.loaderView = loadMoreView;
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// The loader takes a container id, goes to footer index 0 above the other footer views,
		// and stays hidden until setMoreItemsLoader(true) or showMoreItemsLoader is called.
		this.loaderView.setId(getChildIdAtContainer());
		footerLayout.addView(this.loaderView, 0, layoutParams);
		this.loaderView.setVisibility(View.GONE);

		this.loadMoreListener = listener;
	}

	public void showMoreItemsLoader() {
		// Requires setLoaderView first, because loaderView is null until then.
		this.loaderView.setVisibility(VISIBLE);
	}

	public void setMoreItemsLoader(boolean show) {
		// Without a listener the call is ignored and the loader stays as it is.
		if (loadMoreListener != null) {
			if (show) {
				loaderView.setVisibility(View.VISIBLE);
			} else {
				loaderView.setVisibility(View.GONE);
			}
		}
	}

	final boolean isLoaderVisible() {
		return loadMoreListener != null && loaderView.getVisibility() == VISIBLE;
	}

	private boolean isLoaderInView() {
		if (loadMoreListener == null) {
			return false;
		}
		// True when any part of the loader is on screen; the visible part is written into
		// visibleRect.
		return loaderView.getLocalVisibleRect(visibleRect);
	}

	/**
	 * click listener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		contentsAdapterView.setOnItemClickListener(itemClickListener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
		contentsAdapterView.setOnItemLongClickListener(itemLongClickListener);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Sizes the empty view to this view's bounds.
		addEmptyViewInLayout(new FrameLayout.LayoutParams(r - l, b - t));

		if (layoutListener != null) {
			layoutListener.onLayout(changed, l, t, r, b);
		}

		// If the content is still shorter than initScrollY, scrollTo clamps, the two values
		// differ, and the restore is tried again on the next layout.
		if (initScrollY > -1) {
			scrollTo(0, initScrollY);
			if (initScrollY == getScrollY()) {
				initScrollY = -1;
			}
		}

	}

	private void addEmptyViewInLayout(FrameLayout.LayoutParams params) {
		// The empty view is added only when enabled, set and not currently shown.
		if (emptyViewEnabled && emptyView != null && !emptyView.isShown()) {
			addViewInLayout(emptyView, -1, params, true);
		}
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void setInitScrollY(int initScrollY) {
		this.initScrollY = initScrollY;
	}

	public int getInitScrollY() {
		return initScrollY;
	}

	@Override public void setOnScrollListener(ScrollListener scrollListener) {
		// Adds rather than replaces, so every registered listener is called on each scroll.
		this.scrollListeners.add(scrollListener);
	}

	public void setOnLayoutListener(LayoutListener listener) {
		this.layoutListener = listener;
	}

	public void setOnLayoutVisibilityListener(LayoutVisibilityListener listener) {
		this.layoutVisibilityListener = listener;
	}

	public BrickAdapterView getContentsAdapterView() {
		return contentsAdapterView;
	}

	public void setBrickSpacing(int pinId) {
		contentsAdapterView.removeBricksFrom(pinId);
	}

	public void updateChildByTag(int pinId, int adapterViewId) {
		// Matches the caller's TAG_VIEW_ID tag, not the container id, and acts only on the first
		// match.
		for (BrickAdapterView brickAdapterView : adapterViews) {
			Object viewIdObj = brickAdapterView.getTag(R.id.TAG_VIEW_ID);
			if (viewIdObj != null && viewIdObj instanceof Integer) {
				int viewId = (Integer)viewIdObj;
				if (adapterViewId == viewId) {
					brickAdapterView.removeBricksFrom(pinId);
					return;
				}
			}
		}
	}

	/**
	 * header뷰에 아이템뷰를 북여
	 */
	public void addItemView(View view, int viewId) {
		// The index equals the header count, which places the view after the existing headers and
		// directly above the contents view.
		int headerViewCount = getHeaderViewChildCount();
		int index = headerViewCount <= 0 ? 0 : headerViewCount;
		insertView(view, viewId, index);
	}

	public void addItemViewAt(View view, int viewId, int index) {
		insertView(view, viewId, index);
	}

	/**
	 * footer 영역
	 */
	public void addFooterView(View view, int viewId) {
		// Index -1 appends the view to the footer LinearLayout, after any footer views already
		// there, including a loader.
		insertView(view, viewId, -1);//footer view index is fixed(-1)
	}

	/**
	 * The new grid goes directly above the contents view, after the headers, so it becomes the
	 * last header. If bottomMargin is above 0 and the adapter has items, that grid gets the
	 * margin.
	 */
	public void addAdapter(BrickAdapter adapter, BrickAdapterConfig config) {
		int headerViewCount = getHeaderViewChildCount();
		int index = headerViewCount <= 0 ? 0 : headerViewCount;
		addAdapterViewAt(adapter, config.getViewId(), index, config.getColumnCount());

		if (bottomMargin > 0 && adapter != null) {
			if (!adapter.isEmpty()) {
				applyLastHeaderMargin();
			}
		}
	}

	private boolean addAdapterViewAt(BrickAdapter adapter, int viewId, int index,
		int columnCount) {
		BrickAdapterView brickAdapterView = new BrickAdapterView(getContext());

		// Returns false and registers nothing if insertView finds no view above the index.
		boolean insertSuccess = insertView(brickAdapterView, viewId, index);
		if (!insertSuccess) {
			return false;
		}

		brickAdapterView.setColumnCount(columnCount);
		bindAdapter(brickAdapterView, adapter);

		if (adapterViews != null) {
			adapterViews.add(brickAdapterView);
		}
		return true;
	}

	private boolean insertView(View view, int viewId, int index) {
		// The caller's viewId goes into the tag used by the find methods, while setId gives a
		// fresh container id used by the BELOW rules.
		view.setTag(R.id.TAG_VIEW_ID, viewId);
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		view.setId(getChildIdAtContainer());
		if (index < 0) {
			footerLayout.addView(view, index);
		} else if (index == 0) {//맨 위에 붙이고 기존 첫 뷰를 그 아래로
			contentContainer.addView(view, index, params);
			View nextView = contentContainer.getChildAt(1);
			if (nextView != null) {
				RelativeLayout.LayoutParams nextChildParam =
					(RelativeLayout.LayoutParams)nextView.getLayoutParams();
				nextChildParam.addRule(RelativeLayout.BELOW, view.getId());
				nextView.setLayoutParams(nextChildParam);
			}

		} else {//원래 다른 adapterview가 있던 위치에 붙이기
			// Example: with [A, contents, footer], inserting X at 1 puts X below A, and contents,
			// now at index 2, is re-pointed below X.
			View previousView = contentContainer.getChildAt(index - 1);
			// An index greater than the child count leaves no view above, so the insert fails.
			if (previousView == null) {
				return false;
			} else {
				params.addRule(RelativeLayout.BELOW, previousView.getId());
				contentContainer.addView(view, index, params);
			}
			View nextView = contentContainer.getChildAt(index + 1);
			if (nextView != null) {
				RelativeLayout.LayoutParams nextChildParam =
					(RelativeLayout.LayoutParams)nextView.getLayoutParams();
				nextChildParam.addRule(RelativeLayout.BELOW, view.getId());
				nextView.setLayoutParams(nextChildParam);
			}
		}

		if (childViews != null) {
			childViews.add(view);
		}
		return true;
	}

	/**
	 * Searches only registered views, matching the caller's TAG_VIEW_ID tag. Returns null while
	 * detached or when no view matches.
	 */
	public View findViewByTag(int viewId) {
		if (childViews == null) {
			return null;
		}
		for (View childView : childViews) {
			if (childView.getTag(R.id.TAG_VIEW_ID) == null ||
				!(childView.getTag(R.id.TAG_VIEW_ID) instanceof Integer)) {
				continue;
			}
			int childViewId = (Integer)childView.getTag(R.id.TAG_VIEW_ID);
			if (viewId == childViewId) {
				return childView;
			}
		}
		return null;
	}

	public BrickAdapterView findAdapterViewByTag(int viewId) {
		View view = findViewByTag(viewId);
		if (view == null || !(view instanceof BrickAdapterView)) {
			return null;
		}
		return (BrickAdapterView)view;
	}

	public int getFooterHeight() {
		// This is the measured height, so it is 0 before the first measure pass.
		return footerLayout.getMeasuredHeight();
	}

	public LinearLayout getFooterLayout() {
		return footerLayout;
	}

	/**
	 * Sums the measured heights of registered adapter views only; plain header and footer views
	 * are not counted.
	 */
	public int getAdapterViewTotalHeight() {
		int adapterViewTotalHeight = 0;
		for (BrickAdapterView adapterView : adapterViews) {
			adapterViewTotalHeight += adapterView.getMeasuredHeight();
		}
		return adapterViewTotalHeight;
	}

	public void setContentsTopMargin(int topMargin) {
		brickTopMargin = topMargin;
		if (contentsAdapterView != null) {
			contentsAdapterView.setBrickTopMargin(brickTopMargin);
		}
	}
}
