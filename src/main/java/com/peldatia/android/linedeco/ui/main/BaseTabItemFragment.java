/*
 * Base for paged sub-tab lists: on activity creation it builds an AutoLoadTabItemAdapter once,
 * wires the click listeners and a load-more footer, installs it after the header adapter and asks
 * for the first page. Requests flow from the adapter's requestData to the subclass's setScrollY,
 * and responses come back through TabItemResultCallback. That callback updates the shared state
 * kept here: pageCount, randomSeed and the inherited moreEnabled. A retry from the error view
 * repeats requestData, which asks again for the page after pageCount.
 */
package com.peldatia.android.linedeco.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BrickListFragment;
import com.peldatia.android.linedeco.ui.common.LoadController;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.CellCollectionUtil;

import java.util.List;

/**
 * sub tab Items Fragment
 *
 */
public abstract class BaseTabItemFragment extends BrickListFragment {
    TabItemBrickCardAdapter tabItemAdapter;
    private final String logTag = "TabItemListFragment";
    /**
     * Counts pages loaded with items; TabItemResultCallback raises it, and 0 means nothing has
     * loaded yet, which makes the adapter show the loading state.
     */
    int pageCount = 0;
    /**
     * Taken from the first page's result only, then passed with later page requests by subclasses.
     */
    int randomSeed = 0;

    /**
     * Created in the constructor so that every request this fragment makes reports to the same
     * callback.
     */
    protected final ResultCallback<BaseCellList> resultCallback;
    public BaseTabItemFragment(){
        resultCallback = new TabItemResultCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_item_container, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initAdapter();

        if (getActivity() instanceof LoadController) {
            ((LoadController) getActivity()).onLoadStart();
        }
    }

    public TabItemBrickCardAdapter getCardAdapter(){
        return tabItemAdapter;
    }

    /**
     * Receives the page number to fetch, not a pixel offset: the adapter passes pageCount + 1.
     */
    protected abstract void setScrollY(int scrollY) ;

    protected abstract NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget();

    protected abstract NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener();

    private void initAdapter() {

        // The getAdapter() check keeps a second onActivityCreated call from building and
        // requesting a second adapter.
        if (getAdapter() == null) {
            tabItemAdapter = new AutoLoadTabItemAdapter(this, getDecoType());
            tabItemAdapter.setTabType(getTabType());
            tabItemAdapter.setOnCardGroupItemClickListener(computeScrollTarget());
            tabItemAdapter.setOnCardItemClickListener(getCardItemClickListener());

            getListView().setLoaderView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null), new TabItemLoadMoreListener(this));

            setAdapters(getHeaderAdapter(), tabItemAdapter);

            // Runs last, after the adapters are installed, so the first page's items have an
            // adapter to land in.
            tabItemAdapter.requestData();
        }

    }

    /**
     * The base version marks collection and collage ends without using hasMore.
     */
    public void prepareCells(final List<BaseCell> target, final boolean hasMore) {
        CellCollectionUtil.markCollectionEnds(target);
        CellCollectionUtil.markCollageEnds(target);
    }

    /**
     * Sets the title from the result's display name only when the title view is still empty and
     * the name is non-empty, so an existing title is never replaced.
     */
    public void updateTitle(BaseCellList targetCell) {

        if (getActivity() instanceof BaseActionBarActivity) {
            BaseActionBarActivity activity = (BaseActionBarActivity) getActivity();
            if (TextUtils.isEmpty(activity.getTitleView().getText())) {
                String displayName = targetCell.getDisplayName();
                if (!TextUtils.isEmpty(displayName)) {
                    activity.setTitle(displayName);
                }
            }
        }
    }


    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public boolean hasMoreItems() {
        return moreEnabled;
    }

    public int getRandomSeed() {
        return randomSeed;
    }

    @Override
    public void onEmptyViewErrorButtonClick(View v) {
        if (tabItemAdapter != null) {
            tabItemAdapter.requestData();
        }
    }
}
