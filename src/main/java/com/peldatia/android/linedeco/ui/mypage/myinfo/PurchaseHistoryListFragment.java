/*
 * Shows the user's point usage history as an endlessly scrolled list and opens the detail screen
 * of a tapped purchase. loadNextPage requests the current page through ApiManager,
 * PurchaseHistoryCallback appends the result and advances page, and onNearEnd calls loadNextPage
 * again. The loading and hasMore flags keep one request running at a time and stop requests once
 * the server reports no more. Errors show a state view whose clicks go to
 * PurchaseHistoryRetryListener.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;
import com.peldatia.android.linedeco.util.DisplayUtils;

public class PurchaseHistoryListFragment extends BaseListFragment<PurchaseHistoryAdapter> implements AdapterView.OnItemClickListener {

    private final static int dividerColor = Color.parseColor("#e0e0e0");
    /**
     * Computed once when the class is loaded, so every instance shares the same divider height.
     */
    private static final int dividerHeight = DisplayUtils.dipToPx(0.5f);
    private final View.OnClickListener retryListener = new PurchaseHistoryRetryListener(this);
    /**
     * Set by loadNextPage, and cleared by PurchaseHistoryCallback after a page with items or by
     * the retry listener.
     */
    boolean loading;
    /**
     * Starts true so the first request runs; PurchaseHistoryCallback later takes it from the
     * server, or sets it to false on a null or empty page.
     */
    boolean hasMore = true;
    /**
     * One-based number of the page the next request asks for.
     */
    int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        float leftRightPadding = LineDecoApplication.getAppContext().getResources()
                .getDimension(R.dimen.my_point_list_left_right_padding);

        setDividers(dividerColor, dividerHeight, false, false);
        // The padding dimension is truncated to whole pixels, e.g. 12.75 becomes 12.
        getListView().setPadding((int)leftRightPadding, 0, (int)leftRightPadding, 0);
        getListView().addFooterView(View.inflate(getActivity(), R.layout.view_list_devider, null));
        getListView().setOnItemClickListener(this);

        // Only when no adapter exists yet is an adapter built and
        // page 1 requested, so an existing adapter keeps its rows.
        if(getListAdapter() == null) {
            computeRestorePosition();
            loadNextPage();
        }
    }

    @Override
    protected void resetState() {
        hasMore = true;
        loading = false;
        page = 1;
        // With no adapter set, the null check in onActivityCreated builds a fresh adapter and
        // starts again from page 1.
        setListAdapter((ListAdapter) null);
        super.resetState();
    }

    protected void computeRestorePosition(){
        setListAdapter(new PurchaseHistoryAdapter());
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup view) {
        EmptyViewController controller = EmptyViewController.create(getActivity());
        controller.setTargetView(view);
        controller.setEmptyIconResId(0);
        controller.setEmptyMessage(getResources().getString(R.string.android_usage_history_not_exists));
        // The empty view and the footer both send clicks to the same retry listener.
        controller.setErrorClickListener(retryListener);
        return controller;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        ListFooterStateView controller = ListFooterStateView.create(getActivity());
        controller.attachTo(listView);
        controller.setClickListener(retryListener);
        return controller;
    }

    final void loadNextPage(){
        // nothing to do when every page is loaded or a request is still running
        if (!hasMore || loading) {
            return;
        }

        loading = true;

        showLoading();
        ApiManager.fetchPurchaseHistory(page, new PurchaseHistoryCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BasePurchaseHistory.BasePurchaseHistoryItem item = getListAdapter().getItem(position);

        // Expired entries are not opened. Of the others, PACK opens the theme detail, WIDGET opens
        // the widget pack detail, and any other type does nothing.
        if (!item.isExpired()) {

            BasePurchaseHistory.PurchasedDecoType decoType = item.getDecoType();
            int itemSeq = item.getItemSeq();

            if(decoType == BasePurchaseHistory.PurchasedDecoType.PACK){
                openThemeDetail(itemSeq);

            } else if(decoType == BasePurchaseHistory.PurchasedDecoType.WIDGET){
                openWidgetDetail(itemSeq);
            }
        }
    }

    private void openThemeDetail(int itemSeq){
        Intent intent = new Intent(getActivity(), ThemeDetailActivity.class);
        intent.putExtras(ThemeDetailActivity.buildArgs(itemSeq, true));
        getActivity().startActivity(intent);
    }


    private void openWidgetDetail(int itemSeq) {
        Intent intent = new Intent(getActivity(), WidgetPackDetailActivity.class);
        intent.putExtras(WidgetPackDetailActivity.createArguments(itemSeq, false));
        startActivity(intent);
    }


    /**
     * Each approach to the end asks for the next page; loadNextPage ignores it while a request
     * runs or after the last page.
     */
    @Override
    public void onNearEnd(AbsListView view) {
        loadNextPage();
    }

}
