/*
 * Abstract paged list of themes shown as linear cards. On first activity creation it builds a
 * LinearCardAdapter and requests page 1; later pages are requested from onNearEnd, and hasMore and
 * loading gate every request. ThemeListLoadCallback appends the results, advances page and clears
 * loading. ThemeListRetryClickListener reissues the request from the error and footer views, and
 * subclasses pick the list type through getDecoListType.
 */
package com.peldatia.android.linedeco.ui.theme;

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
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.common.TypedMarker;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;

public abstract class BaseThemeListFragment extends BaseListFragment<LinearCardAdapter<BaseTheme>> implements TypedMarker<BaseTheme> {
    /**
     * hasMore, loading and page are package-visible so the callback and the retry listener in this
     * package can update them.
     */
    boolean hasMore;
    boolean loading;
    int page;
    private final View.OnClickListener retryClickListener;
    private final ResultCallback<BaseThemeList> listLoadCallback;

    public BaseThemeListFragment() {
        // Starts at page 1 with hasMore true, the same values that resetState restores.
        this.hasMore = true;
        this.page = 1;
        this.retryClickListener = new ThemeListRetryClickListener(this);
        // Both helpers are built once here; the empty-state view and the list footer share the
        // same retry listener.
        this.listLoadCallback = new ThemeListLoadCallback(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getListView().setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built and the first page requested only when getListAdapter() is still null,
        // so an existing list is not reloaded.
        if(this.getListAdapter() == null) {
            this.setupAdapter();
            this.loadNextPage();
        }

    }

    protected CardGroupViewType getCardGroupViewType() {
        return CardGroupViewType.GRID;
    }

    protected CardItemViewType getCardItemViewType() {
        return CardItemViewType.THEME_CARD;
    }

    protected void setupAdapter() {
        LinearCardAdapter adapter = new LinearCardAdapter();
        adapter.setCardGroupViewType(this.getCardGroupViewType());
        adapter.setCardItemViewType(this.getCardItemViewType());
        // LinearCardManager receives the fixed value 2.
        adapter.setCardManager(new LinearCardManager(2));
        adapter.setOnCardItemClickListener(new ThemeListCardItemClickListener(this));
        this.setListAdapter(adapter);
    }

    @Override
    protected void resetState() {
        this.hasMore = true;
        this.loading = false;
        this.page = 1;
        // Clearing the adapter makes getListAdapter() null, so the next time onActivityCreated
        // runs its check builds a fresh adapter and reloads page 1.
        this.setListAdapter((ListAdapter)null);
        super.resetState();
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup container) {
        EmptyViewController controller = EmptyViewController.create(this.getActivity());
        controller.setTargetView(container);
        controller.setEmptyIconResId(R.drawable.no_decopack_xml);
        controller.setErrorClickListener(this.retryClickListener);
        return controller;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        ListFooterStateView footerView = ListFooterStateView.create(this.getActivity());
        footerView.attachTo(listView);
        footerView.setClickListener(this.retryClickListener);
        return footerView;
    }

    protected final void loadNextPage() {
        // A request goes out only when more pages exist and none is in flight, so repeated
        // onNearEnd calls during a load send a single request.
        if(this.hasMore && !this.loading) {
            // loading is cleared by ThemeListLoadCallback on a non-empty page and by the retry
            // listener. After an error it stays true until a retry click clears it.
            this.loading = true;
            this.showLoading();
            // The current page number is sent. The callback increments it only after a non-empty
            // result, so a retry after an error requests the same page again.
            ApiManager.fetchThemeList(this.getDecoListType(), this.page, this.listLoadCallback);
        }

    }

    public abstract DecoListType getDecoListType();

    @Override
    public void onNearEnd(AbsListView listView) {
        // Scrolling near the end asks for the next page, and loadNextPage ignores the call while
        // loading or when no pages remain.
        this.loadNextPage();
    }
}
