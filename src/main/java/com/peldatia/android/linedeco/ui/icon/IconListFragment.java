/*
 * Builds a three-column RecyclerView grid and fills it page by page. onViewCreated sets up the
 * layout manager, divider decoration, adapter, scroll listener, span lookup and state view, in
 * that order. onActivityCreated then requests page 1. Further pages come from the scroll listener
 * on reaching the bottom, and retries come from loadPage or reload. Every response goes through
 * the one shared callback, which updates the paging fields that the listeners read.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.recycler.DecoItemDecoration;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.GridPaddingAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;

/**
 * Base for paged three-column icon grids. Subclasses supply the request in fetchPage and the click
 * handling in createItemListener; IconGridPageCallback handles every page result.
 */
public abstract class IconListFragment extends Fragment {
    private static final String TAG = IconListFragment.class.getSimpleName();

    private DecoRecyclerView recyclerView = null;

    GridPaddingAdapter<BaseCell> adapter = null;

    /**
     * Number of the last requested page; it is 0 until onActivityCreated advances it to 1.
     */
    int page = 0;

    GridLayoutManager layoutManager = null;

    /**
     * True while a request made on reaching the bottom is pending; IconGridPageCallback clears it.
     */
    boolean loadingMore = false;

    /**
     * Set by IconGridPageCallback when the last requested page failed and cleared when a page
     * arrives, so the next bottom reach asks for that page again instead of the one after it.
     */
    boolean pageFailed = false;

    /**
     * Starts false, so reaching the bottom requests nothing until a response reports more pages.
     */
    boolean hasMore = false;

    /**
     * Null until onViewCreated runs; loadPage and IconGridPageCallback check for null before using
     * it.
     */
    EmptyViewController stateView = null;
    /**
     * One callback instance handles the first page, retries and further pages alike.
     */
    ResultCallback<BaseCellList> callback = new IconGridPageCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (DecoRecyclerView)view.findViewById(R.id.icon_recyclerview);
        recyclerView.setHasFixedSize(true);

        // The layout manager is created before the adapter because GridPaddingAdapter takes it as
        // a constructor argument.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        DecoItemDecoration itemDecoration = new DecoItemDecoration(3, new ColorDrawable(Color.parseColor("#19000000")));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new GridPaddingAdapter<BaseCell>(DecoType.ICON, layoutManager);
        // createItemListener is called after the subclass's field initializers have run, so a
        // subclass can return a listener held in one of its fields.
        adapter.setItemListListener(createItemListener());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDecoScrollListener(new IconListScrollListener(this));


        // The span lookup reads fragment.adapter on layout passes, so the adapter has to be
        // assigned first.
        layoutManager.setSpanSizeLookup(new IconSpanSizeLookup(this));

        stateView=EmptyViewController.create(getActivity());
        stateView.setTargetView(recyclerView);
        stateView.setEmptyMessage(LineDecoApplication.getStringById(R.string.android_no_results_found));
        stateView.setErrorClickListener(new IconGridRetryClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // page goes from 0 to 1 before the call, so the first load shows the LOADING state.
        loadPage(++page);
    }

    void loadPage(int pageNo) {
        // The loading screen checks the page field, not pageNo; every caller shown passes page, so
        // the two agree.
        if (page == 1 && stateView != null) {
            stateView.setState(EmptyViewState.LOADING);
        }

        fetchPage(pageNo, callback);
    }

    protected void reload() {
        // Requests the current page number again; loadingMore is not checked or set.
        loadPage(page);
    }

    /**
     * hasMore, loadingMore and the screen state change only when callback is invoked.
     */
    public abstract void fetchPage(int pageNo, ResultCallback callback);

    public abstract ItemListListener createItemListener();

}
