/*
 * Base class for paged widget pack lists shown as a grid of cards. On first creation it builds the
 * adapter and requests page 1, and each later page is requested when the list nears its end. The
 * loading, hasMore and page fields are shared with two helpers: WidgetPackListPageCallback appends
 * results and advances page, and WidgetPackListRetryClickListener clears loading to retry.
 * Subclasses choose which list to fetch by returning a DecoListType.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.common.TypedMarker;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;

public abstract class WidgetPackListFragment extends BaseListFragment<LinearCardAdapter<BaseTheme>> implements TypedMarker<BaseTheme> {

    /**
     * Set while a request is in flight, so near-end scrolling cannot fire duplicate fetches. It is
     * cleared by a successful page or by a retry.
     */
    boolean loading;
    boolean hasMore = true;
    /**
     * One-based number of the next page to request. It starts at 1 and advances only after a page
     * with items arrives.
     */
    int page = 1;

    /**
     * One listener serves both the full-screen error view and the list footer, so a retry from
     * either resumes paging at the same page.
     */
    private final View.OnClickListener retryListener = new WidgetPackListRetryClickListener(this);

    private final ResultCallback<BaseWidgetPackList> packListener = new WidgetPackListPageCallback(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter stays until resetState clears it, so a non-null adapter means data is
        // already loaded and the fetch is not repeated.
        if (getListAdapter() == null) {
            setupAdapter();
            loadNextPage();
        }
    }

    protected CardGroupViewType getCardGroupViewType() {
        return CardGroupViewType.GRID;
    }

    protected CardItemViewType getCardItemViewType() {
        return CardItemViewType.WIDGETPACK_CARD;
    }

    protected void setupAdapter() {
        LinearCardAdapter<BaseTheme> adapter = new LinearCardAdapter<BaseTheme>();
        adapter.setCardGroupViewType(getCardGroupViewType());
        adapter.setCardItemViewType(getCardItemViewType());
        adapter.setCardManager(new LinearCardManager<BaseTheme>(2));
        adapter.setOnCardItemClickListener(new WidgetPackListClickListener(this));
        setListAdapter(adapter);
    }

    @Override
    protected void resetState() {
        hasMore = true;
        loading = false;
        page = 1;
        // Clearing the adapter makes the next onActivityCreated rebuild it and load page 1 again.
        setListAdapter((ListAdapter) null);
        super.resetState();
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup container) {
        EmptyViewController stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView(container);
        stateView.setEmptyIconResId(R.drawable.no_widget_pack_xml);
        stateView.setErrorClickListener(retryListener);
        return stateView;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        ListFooterStateView footer = ListFooterStateView.create(getActivity());
        footer.attachTo(listView);
        footer.setClickListener(retryListener);
        return footer;
    }

    protected final void loadNextPage() {
        // Both guards are needed: without hasMore the end would be queried again on every scroll,
        // and without loading each near-end event would start another fetch.
        if (!hasMore || loading) {
            return;
        }

        loading = true;
        showLoading();

        ApiManager.fetchWidgetPackList(getDecoListType(), page, packListener);
    }

    @Override
    public void onNearEnd(AbsListView view) {
        loadNextPage();
    }

    public abstract DecoListType getDecoListType();

}
