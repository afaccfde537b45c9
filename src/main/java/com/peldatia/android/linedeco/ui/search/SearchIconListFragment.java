/*
 * Shows icon search results in a three-column brick grid and merges each server page into it.
 * handleResult takes a BaseCellList page. The first page is added as is; later pages go through
 * appendItems, which first overwrites trailing cells with an empty thumbnail URL and then adds the
 * rest. After each page, fillEmptyCells pads the last row, and the adapter is notified once. Taps
 * go to an IconSearchItemClickListener bound to this fragment.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class SearchIconListFragment extends BaseSearchResultFragment {

    private static final String LOG_TAG = SearchIconListFragment.class.getSimpleName();

    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new IconSearchItemClickListener(this);

    /**
     * Icon results supply no group click handler, so null is returned here.
     */
    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return null;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.ICON;
    }

    @Override
    protected void setupColumnSpacing() {
        // The list view can be null before the view exists, so the 1dp and 0dp sizes are applied
        // only when it is present.
        BrickListView listView = getListView();
        if(listView != null) {
            listView.setBrickSize(DisplayUtils.dipToPx(1f), DisplayUtils.dipToPx(0f));
        }

    }

    /**
     * This must stay equal to the literal 3 that fillEmptyCells uses as its modulo, or padding
     * would no longer complete rows.
     */
    @Override
    protected int getColumnCount() {
        return 3;
    }

    // Pads the last row with blank cells so that it is always full.
    private void fillEmptyCells() {
        // Example: 7 items give 7 % 3 = 1, so 2 blanks are added; 9 items give 3, meaning the row
        // is already full.
        int itemCount = 3 - getCardAdapter().getItemList().size() % 3;
        if(itemCount == 3 || itemCount == 0) {
            return;
        }

        List<BaseCell> emptyCells = new ArrayList<BaseCell>();
        for(int i=0; i<itemCount; i++) {
            BaseCell emptyCell = new BaseCell();
            emptyCell.setThumbnail(null);
            emptyCell.setItemType(getDecoType().getTypeNo());
            emptyCells.add(emptyCell);
        }

        getCardAdapter().addItems(emptyCells, hasMoreItems());
    }

    /**
     * itemList is consumed: each reused blank takes and removes the head of itemList, so only the
     * leftover items reach addItems. An empty page or a missing list view leaves the grid
     * unchanged.
     */
    private void appendItems(List<BaseCell> itemList, boolean hasMore) {
        if(itemList.isEmpty()) {
            return;
        }

        if(getListView() == null) {
            return;
        }

        List<BaseCell> baseList = getCardAdapter().getItemList();
        int blankStartIndex = findFirstBlankIndex(baseList);

        // Blank padding cells are replaced by new items first.
        if(blankStartIndex > 0) {
            // Example: 9 cells with blanks from index 7 and 5 new items give a size of 2. Cells 7
            // and 8 get the first two items, and the other 3 are appended.
            int size = baseList.size() - blankStartIndex;

            // With fewer new items than blanks, the loop stops at the item count and the rest of
            // the blank run stays.
            if(size>itemList.size()) {
                size = itemList.size();
            }

            for(int i=0; i<size; i++) {
                baseList.set(blankStartIndex + i, itemList.get(0));
                itemList.remove(0);
            }

            getListView().setBrickSpacing(blankStartIndex);
        }

        getCardAdapter().addItems(itemList,hasMore);
    }

    // Returns where the trailing run of cells without a thumbnail starts.
    private int findFirstBlankIndex(final List<BaseCell> baseCells) {
        // An empty or null list, a list whose last cell has a thumbnail URL, and a list that is
        // blank from index 0 all return 0, so callers act only on a positive result.
        if(baseCells == null || baseCells.isEmpty()) {
            return 0;
        }

        int blankStartIndex = 0;
        // Walks back from the end and stops at the first cell with a non-empty thumbnail URL; for
        // cells A, B, C, blank, blank it returns 3.
        for(int i=baseCells.size()-1; i>=0; i--) {
            BaseCell baseCell = baseCells.get(i);
            if(!StringUtils.isEmpty(baseCell.getThumbnailUrl())) {
                break;
            }

            blankStartIndex = i;
        }

        return blankStartIndex;
    }

    /**
     * Nothing happens once the host activity is gone. A null result or an empty page hides the
     * state view, turns off the load-more footer and returns without counting a page, so the page
     * number does not advance.
     */
    @Override
    void handleResult(BaseCellList result) {
        if (!ActivityHelper.isActivityAlive(this.getActivity())) {
            return;
        }

        if (result == null) {
            AppLog.debug(LOG_TAG, "onResult result == null:");
            hideState();
            if(getListView() != null) {
                getListView().setMoreItemsLoader(false);
            }

            return;
        }

        List<BaseCell> itemList = result.getPagingList();
        if (CollectionUtils.isEmpty(itemList)) {
            AppLog.debug(LOG_TAG, "onResult CommonUtil.isEmptyList(itemList) == true");
            hideState();
            if(getListView() != null) {
                getListView().setMoreItemsLoader(false);
            }
            return;
        } else {
            if(getListView() != null) {
                getListView().setMoreItemsLoader(result.isHasMore());
            } else {
                AppLog.debug(LOG_TAG, "getListView() == NULL");
            }

        }

        prepareCells(itemList, result.isHasMore());
        // Only non-empty pages advance the counter; page 1 takes the plain add path with no blank
        // replacement.
        int page = getPageCount() + 1;
        setPageCount(page);

        if(page == 1) {
            getCardAdapter().addItems(itemList, result.isHasMore());
        } else {
            appendItems(itemList, result.isHasMore());
        }
        moreEnabled = result.isHasMore();

        // Padding runs after the new items are in, and the single notify covers both.
        fillEmptyCells();
        getCardAdapter().notifyDataSetAddedAtTail();
        hideLoading();

        // Assumes the host is a SearchActivity. Each link to its result fragment's tabHost is
        // null-checked before switching to content and passing the query.
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity != null && searchActivity.resultFragment != null && searchActivity.resultFragment.tabHost != null) {
            searchActivity.resultFragment.tabHost.setState(EmptyViewState.CONTENT);
            searchActivity.resultFragment.tabHost.setEmptyMessage(query);
        }
    }
}
