/*
 * Shows the user's charge history as a paged list with a clickable footer. Each request goes
 * through ApiManager with a callback bound to this fragment. The flags loading and hasMore gate
 * requestPage so that only one request runs at a time and nothing is fetched after the end.
 * pageNumber counts the next page to ask for. A broadcast receiver is registered for the view's
 * lifetime. reloadOnResume and paused together make onResume start over from page one only when
 * the fragment comes back from a real pause.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.FragmentUtils;

public class ChargeHistoryListFragment extends BaseListFragment<PaymentHistoryAdapter> {
    // region static
    private static final int paddingLeft = DisplayUtils.dipToPx(17.0f);
    /**
     * Left and right list padding are both 17dp; dividers are a 0.5dp light gray line.
     */
    private static final int paddingRight = paddingLeft;
    private static final int dividerColor = Color.parseColor("#e0e0e0");
    private static final int dividerHeight = DisplayUtils.dipToPx(0.5f);
    boolean loading;
    boolean hasMore = true;
    int pageNumber = 1;
    boolean reloadOnResume = false;
    private boolean paused = false;
    // endregion

    // region Life Cycle

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // paused is false before the first onPause, so the first onResume never reloads, even if
        // reloadOnResume is already set.
        if (reloadOnResume && paused) {
            resetState();
            requestPage();
            reloadOnResume = false;
        }
        paused = false;
        super.onResume();
    }

    @Override
    public View inflateListLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateListLayout(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The null check keeps the receiver from being registered twice. onDestroyView unregisters
        // it and sets it back to null.
        if (chargeHistoryReceiver == null) {
            chargeHistoryReceiver = new TabChangeReceiver(this);
            getActivity().registerReceiver(chargeHistoryReceiver, new IntentFilter("com.peldatia.android.linedeco.ui.mypage.myinfo.ChargeHistoryListFragment.change_tab"));
        }
        // A fresh footer is inflated with every view creation, because the list it is added to is
        // new each time.
        footerView = View.inflate(getActivity(), R.layout.view_charge_history_footer, null);
        footerView.setOnClickListener(new ReloadClickListener(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDividers(dividerColor, dividerHeight, false, false);
        getListView().setPadding(paddingLeft, 0, paddingRight, 0);
        // The footer must be added before any adapter is set, which happens just below on first
        // load.
        getListView().addFooterView(footerView);

        // first load
        if (getListAdapter() == null) {
            // Only while getListAdapter() is still null is a new adapter set and the first page
            // requested.
            computeRestorePosition();
            requestPage();
        }
    }
    // endregion

    // region Loading
    private LoadingDialog loadingDialog;

    @Override
    protected void resetState() {
        // Clears the paging state back to page one and empties the adapter's items, then shows the
        // footer text and button again.
        hasMore = true;
        loading = false;
        pageNumber = 1;
        // getListAdapter() must not be null at this point.
        getListAdapter().getItems().clear();
        getListAdapter().notifyDataSetChanged();
        showFooterText();
        super.resetState();
    }

    private void showFooterText() {
        TextView message = (TextView) footerView.findViewById(R.id.textView_message);
        message.setText(getString(R.string.display_three_month));
        footerView.findViewById(R.id.seenext_button).setVisibility(View.VISIBLE);
    }

    // endregion

    // region 메시지

    private TabChangeReceiver chargeHistoryReceiver;
    View footerView;
    /**
     * Click handlers are created together with the fragment and handed to the empty-state
     * controller: retry for the error state, charge for the empty state.
     */
    private final View.OnClickListener retryClickListener = new ForceReloadClickListener(this);

    /**
     * 새 어댑터를 생성해 설정한다.
     */
    protected void computeRestorePosition() {
        setListAdapter(new PaymentHistoryAdapter());
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup container) {
        EmptyViewController emptyViewController = EmptyViewController.create(getActivity());
        emptyViewController.setTargetView(container);
        // A resource id of 0 gives the empty state no icon.
        emptyViewController.setEmptyIconResId(0);
        emptyViewController.setEmptyMessage(getResources().getString(R.string.android_charge_history_not_exists));
        emptyViewController.setEmptyClickListener(chargeClickListener);
        emptyViewController.setErrorClickListener(retryClickListener);
        emptyViewController.setButtonText(getResources().getString(R.string.display_three_month));
        emptyViewController.setArrowVisible(true);
        return emptyViewController;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        // Returning null leaves the list without a bottom state view; the footer inflated in
        // onViewCreated is used instead.
        return null;
    }

    final void requestPage() {
        // Guards against duplicate calls: while a page is loading, or once the last page has been
        // reached, the call does nothing.
        if (!hasMore || loading) {
            return;
        }
        loading = true;
        showLoading();
        showLoadingDialog();
        ApiManager.fetchPaymentHistory(pageNumber, new PaymentHistoryCallback(this));
    }

    // endregion

    // region View Event

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && FragmentUtils.isFragmentValid(getActivity(), this)) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNearEnd(AbsListView view) {
    }
    // endregion

    // region Clickable

    private final View.OnClickListener chargeClickListener = new PointChargeClickListener(this);
    // endregion

    @Override
    public void onDestroyView() {
        if (chargeHistoryReceiver != null) {
            getActivity().unregisterReceiver(chargeHistoryReceiver);
            chargeHistoryReceiver = null;
        }
        super.onDestroyView();
    }

    // region Loading Dialog
    private void showLoadingDialog() {
        // Only later pages show the dialog, so pageNumber 1 shows just the base loading view,
        // while pageNumber 2 also shows a cancelable dialog.
        if (pageNumber > 1) {
            loadingDialog = new LoadingDialog(getActivity(), getString(R.string.android_error_loading));
            loadingDialog.setCancelable(true);
            if (loadingDialog != null && !loadingDialog.isShowing() && FragmentUtils.isFragmentValid(getActivity(), this)) {
                loadingDialog.show();
            }
        }
    }

    // endregion
}
