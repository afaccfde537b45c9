/*
 * Base list fragment that keeps its list's scroll offset in step with a parent BrickLayoutMetrics
 * and shows empty, loading, content or error states. onScroll turns the first visible row into a
 * pixel offset and reports it to the parent. When the parent selects this page, onPositionSelected
 * sets suppressScrollSync, and a RestoreScrollListener applies computeRestorePosition after the
 * next layout; a touch or a 500 ms timer then clears the flag. Scroll positions survive view and
 * instance recreation through the last and current fields and the saved Bundle. Subclasses supply
 * both state views and may override onNearEnd.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.TabHostProvider;
import com.peldatia.android.linedeco.ui.common.brick.BrickListController;
import com.peldatia.android.linedeco.ui.common.brick.BrickLayoutMetrics;
import com.peldatia.android.linedeco.util.FragmentUtils;

import java.util.Arrays;

public abstract class BaseListFragment<T extends ListAdapter> extends ListFragment implements AbsListView.OnScrollListener, BrickListController {

    /**
     * lastScrollY and lastPosition hold the offset and row captured in onDestroyView;
     * currentScrollY and currentPosition track the live list, and computeRestorePosition chooses
     * between the two sets.
     */
    protected int lastPosition;
    /**
     * Index of this page among the parent's pages; onScroll reports it and onPositionSelected
     * matches against it.
     */
    protected int position;
    protected int tabSeq;
    /**
     * Set in onCreate only when the parent fragment implements BrickLayoutMetrics; while null, no
     * scroll syncing or restoring happens.
     */
    BrickLayoutMetrics parentCallback;
    protected int lastScrollY;
    protected int currentScrollY;
    protected int currentPosition;

    private boolean scrollSyncEnabled = true;
    /**
     * While true, onScroll reports nothing, and setSelection, scrollToCurrent and
     * smoothScrollToTop do nothing. onPositionSelected sets it; a touch, or a timer 500 ms after a restore,
     * clears it.
     */
    boolean suppressScrollSync = false;

    /**
     * Maps a first-visible row index to the offset recorded when that row was on top; created in
     * onCreateView and dropped in onDestroyView.
     */
    private SparseIntArray itemHeights;
    /**
     * Null until setDividers runs; kept so onCreateView can reapply them to a recreated ListView.
     */
    private Boolean headerDividersEnabled;
    private Boolean footerDividersEnabled;

    private EmptyViewController stateView;
    private ListFooterStateView bottomStateView;

    /**
     * Once true, the show methods stop changing the empty-state view and only update the footer;
     * resetState clears it.
     */
    public boolean contentShown = false;

    /**
     * Last requested states, remembered so that a recreated view starts in them.
     */
    private EmptyViewState stateType = EmptyViewState.NONE;
    private ViewState bottomState = ViewState.NONE;
    private ErrorType errorType = ErrorType.INTERNAL_SERVER_ERROR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments; missing scroll keys read as 0.
        Bundle bundle = null;
        if (savedInstanceState != null)
            bundle = savedInstanceState;
        else
            bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            tabSeq = bundle.getInt("tabSeq");
            lastScrollY = bundle.getInt("lastScrollY", 0);
            lastPosition = bundle.getInt("lastPosition", 0);
            currentScrollY = bundle.getInt("currentScrollY", 0);
            currentPosition = bundle.getInt("currentPosition", 0);
        }

        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof BrickLayoutMetrics)
                parentCallback = (BrickLayoutMetrics) getParentFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabSeq", tabSeq);
        outState.putInt("position", position);
        outState.putInt("lastScrollY", lastScrollY);
        outState.putInt("lastPosition", lastPosition);
        outState.putInt("currentScrollY", currentScrollY);
        outState.putInt("currentPosition", currentPosition);

    }

    public void setDividers(int dividerColor, int dividerHeight, boolean headerDivider, boolean footerDivider) {
        // Does nothing unless FragmentUtils.isFragmentValid passes, in which case the remembered
        // flags also stay unchanged.
        if (FragmentUtils.isFragmentValid(getActivity(), this)) {
            getListView().setDivider(new ColorDrawable(dividerColor));
            getListView().setDividerHeight(dividerHeight);
            getListView().setHeaderDividersEnabled(headerDivider);
            getListView().setFooterDividersEnabled(footerDivider);
            headerDividersEnabled = headerDivider;
            footerDividersEnabled = footerDivider;
        }
    }

    public void addTopDivider(int color, int height) {
        // Must be called after onCreateView, on a layout that holds a LinearLayout with this id.
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.top_divider);
        View view = new View(getActivity());
        view.setBackgroundColor(color);
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    public void addBottomDivider(int color, int height) {
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.bottom_divider);
        View view = new View(getActivity());
        view.setBackgroundColor(color);
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Override to use another layout; it must contain a ListView with android.R.id.list, which
     * onCreateView looks up.
     */
    public View inflateListLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list, container, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateListLayout(inflater, container, savedInstanceState);

        final ListView listView = (ListView) view.findViewById(android.R.id.list);
        if (headerDividersEnabled != null)
            listView.setHeaderDividersEnabled(headerDividersEnabled);
        if (footerDividersEnabled != null)
            listView.setFooterDividersEnabled(footerDividersEnabled);

        // State views are built fresh for each view and seeded with the remembered states.
        stateView = createStateView((ViewGroup) listView);
        if (stateView != null)
            stateView.setErrorState(stateType, errorType);
        bottomStateView = createBottomStateView(listView);
        if (bottomStateView != null)
            bottomStateView.setState(bottomState);

        applyListPadding(listView);

        itemHeights = new SparseIntArray();

        return view;
    }

    public EmptyViewController getStateView() {
        return stateView;
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        super.setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setOnScrollListener(this);
        getListView().setCacheColorHint(Color.parseColor("#00000000"));

        getListView().setOnTouchListener(new ListTouchListener(this));
    }

    private void applyListPadding(ListView listView) {
        if (getActivity() instanceof TabHostProvider) {
            // Bottom padding is taken from the activity's getColumnCount(); with clipToPadding
            // off, rows still draw into that padding while scrolling.
            listView.setPadding(0, 0, 0, ((TabHostProvider) getActivity()).getColumnCount());
            listView.setClipToPadding(false);
        }
    }

    public void showEmpty() {
        stateType = EmptyViewState.EMPTY;
        bottomState = ViewState.HIDE;

        // Skipped once content has been shown, so a later empty result leaves the state view as it
        // is; the footer still changes.
        if (stateView != null && !contentShown)
            stateView.setState(stateType);
        if (bottomStateView != null)
            bottomStateView.setState(bottomState);
    }

    public void showLoading() {
        stateType = EmptyViewState.LOADING;
        bottomState = ViewState.LOADING;

        if (stateView != null && !contentShown)
            stateView.setState(stateType);
        if (bottomStateView != null)
            bottomStateView.setState(bottomState);
    }

    public void showContent() {
        stateType = EmptyViewState.CONTENT;
        bottomState = ViewState.HIDE;

        // contentShown is set only here, on the first call that reaches the state view.
        if (stateView != null && !contentShown) {
            stateView.setState(stateType);
            contentShown = true;
        }
        if (bottomStateView != null)
            bottomStateView.setState(bottomState);
    }

    public void showError(ErrorType errorType) {
        stateType = EmptyViewState.ERROR;
        bottomState = ViewState.ERROR;
        this.errorType = errorType;

        // Same rule as showEmpty: once content has been shown, only the footer shows the error.
        if (stateView != null && !contentShown)
            stateView.setErrorState(stateType, this.errorType);
        if (bottomStateView != null)
            bottomStateView.setState(bottomState);
    }

    protected abstract ListFooterStateView createBottomStateView(ListView listView);

    protected abstract EmptyViewController createStateView(ViewGroup viewGroup);

    @Override
    public T getListAdapter() {
        // Unchecked cast: the adapter that was set must be of type T.
        return (T) super.getListAdapter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private int computeScrollOffset(AbsListView view, int firstVisibleItem) {
        if (parentCallback != null) {
            View firstChild = view.getChildAt(0);
            // Offset as if every row above had the first child's height. Example: row 2 on top,
            // 100 px tall, top at -20 gives 20 + 2*100 = 220.
            int scrollY = -firstChild.getTop() + firstVisibleItem * firstChild.getHeight();
            if (scrollY < 0)
                scrollY = 0;
            itemHeights.put(firstVisibleItem, scrollY);

            // Missing keys read as 0 from SparseIntArray, so the sum adds the stored value of each
            // row index from 0 to firstVisibleItem that has one. Example: entries {0: 40, 2: 220}
            // give 260 when row 2 is on top.
            int offsetY = 0;
            for (int i = 0; i < firstVisibleItem + 1; i++)
                offsetY += itemHeights.get(i);

            return offsetY;
        } else
            return -1;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty or not yet laid out list reports nothing; computeScrollOffset needs a first
        // child.
        if (view == null || view.getAdapter() == null || view.getChildCount() <= 0)
            return;

        // Fires on every scroll event while the last visible row is among the final three; with 20
        // rows, that means last visible 17 or more.
        if (view.getLastVisiblePosition() >= view.getAdapter().getCount() - 3) {
            onNearEnd(view);
        }

        // While a restore is pending, the parent is told nothing, so the scrolling done by the
        // restore is not reported back to it.
        if (scrollSyncEnabled && parentCallback != null && !suppressScrollSync) {
            currentScrollY = computeScrollOffset(view, firstVisibleItem);
            parentCallback.onScrolled(currentScrollY, position);
        }

        // Recorded even when nothing is reported, so onDestroyView and the restore see the latest
        // row.
        currentPosition = firstVisibleItem;
    }

    protected void onNearEnd(AbsListView view) {

    }

    /**
     * Lets the next show call update the state view again; the views themselves are not touched
     * here.
     */
    protected void resetState() {
        contentShown = false;
        stateType = EmptyViewState.NONE;
        bottomState = ViewState.NONE;
        errorType = ErrorType.INTERNAL_SERVER_ERROR;
    }

    @Override
    public void onDestroyView() {
        stateView = null;
        bottomStateView = null;
        // The listener is removed first, so no scroll callback runs after itemHeights is nulled
        // below.
        getListView().setOnScrollListener(null);
        itemHeights.clear();
        itemHeights = null;
        // Current values become the last ones used by computeRestorePosition and
        // onSaveInstanceState.
        lastScrollY = currentScrollY;
        lastPosition = currentPosition;
        super.onDestroyView();
    }

    @Override
    public void setSelection(int selection) {
        // Ignored while a restore is pending or while the fragment is not attached.
        if (!suppressScrollSync && isAdded() && !isDetached())
            super.setSelection(selection);
    }

    /**
     * 부모의 스크롤 상태에 맞춰 복구할 {position, scrollY}를 계산한다.
     */
    int[] computeRestorePosition() {
        int headerHeight;
        int scrollableHeight;
        int[] restoredPosition = new int[2];
        boolean fullScroll;

        // Without a parent, the list restores to row 0 at offset 0.
        if (parentCallback == null) {
            Arrays.fill(restoredPosition, 0);
        } else {
            headerHeight = parentCallback.getHeaderScrollRange();
            scrollableHeight = parentCallback.getMaxHeaderHeight() - parentCallback.getCurrentScroll();
            fullScroll = parentCallback.getCurrentScroll() > parentCallback.getTabHeight();

            // Branches are tried in order. A saved offset past the header scroll range wins. Next,
            // parent and list both at the top give {0,0}. A parent scrolled past its tab height
            // clears every saved value and returns {0, max header height minus current scroll}. A
            // list offset short of the range returns {0, range}. Otherwise the live row and offset
            // are used. Example: range 300 with lastScrollY 500 gives {lastPosition, 500}.
            if (lastScrollY > headerHeight) {
                // 저장한 위치로 복구
                restoredPosition[0] = lastPosition;
                restoredPosition[1] = lastScrollY;

            } else if (parentCallback.getCurrentScroll() == 0 && currentScrollY == 0) {
                restoredPosition[0] = 0;
                restoredPosition[1] = 0;

            } else if (fullScroll) {
                resetScroll();
                restoredPosition[0] = 0;
                restoredPosition[1] = scrollableHeight;

            } else if (currentScrollY < headerHeight) {
                restoredPosition[0] = 0;
                restoredPosition[1] = headerHeight;

            } else {
                // 현재위치로 복구
                restoredPosition[0] = currentPosition;
                restoredPosition[1] = currentScrollY;
            }
        }

        return restoredPosition;
    }

    @Override
    public void onPositionSelected(int position) {
        // Only the page whose position matches reacts, and only when a parent exists.
        final boolean selected = parentCallback != null && getListView() != null && position == this.position;
        if (selected) {
            suppressScrollSync = true;

            // The restore waits for the next layout so the list has rows to position.
            getListView().getViewTreeObserver().addOnGlobalLayoutListener(new RestoreScrollListener(this));

        }
    }

    @Override
    public void scrollToCurrent(int visualColumns, int visualHeight) {

        final boolean hasAdapter = parentCallback != null && getListView() != null;

        if (hasAdapter && !suppressScrollSync) {

            int[] restoredPosition = computeRestorePosition();

            // The offset is negated so that the row moves up by scrollY pixels.
            getListView().setSelectionFromTop(restoredPosition[0], -restoredPosition[1]);
            getListView().invalidate();
        }
    }

    @Override
    public void resetScroll() {
        currentScrollY = 0;
        currentPosition = 0;
        lastScrollY = 0;
        lastPosition = 0;
    }

    @Override
    public void smoothScrollToTop() {
        final boolean hasAdapter = parentCallback != null && getListView() != null;

        if (hasAdapter && !suppressScrollSync) {
            // Saved positions are cleared first so that a later restore starts at the top.
            resetScroll();
            getListView().smoothScrollToPosition(0);
            getListView().invalidate();
        }
    }

}
