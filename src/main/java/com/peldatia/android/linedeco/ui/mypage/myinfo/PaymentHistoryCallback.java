/*
 * Handles each charge history page requested by ChargeHistoryListFragment, changing state that
 * lives on that fragment: hasMore, pageNumber, loading and the footer. A page with items is
 * appended to the adapter, then the page number advances and loading is cleared. An empty result
 * with nothing listed yet switches the state view to its empty message, and an error switches it
 * to a retry message. Results that arrive after the activity is gone are dropped.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePaymentHistory;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class PaymentHistoryCallback implements ResultCallback<BasePaymentHistory> {

    final ChargeHistoryListFragment owner;

    PaymentHistoryCallback(ChargeHistoryListFragment owner){
        this.owner = owner;
    }

    private void showEmptyPayments(){
        if (!ActivityHelper.isActivityAlive(owner.getActivity())) {
            return;
        }

        // The label matches what PointChargeClickListener does. With more pages left it loads the
        // next one, so the label offers more history with an arrow; otherwise it offers a point
        // charge without the arrow.
        if(!owner.hasMore){
            owner.getStateView().setButtonText(owner.getResources().getString(R.string.android_pointcharge_point_charge));
            owner.getStateView().setArrowVisible(false);
        }
        else {
            owner.getStateView().setButtonText(owner.getResources().getString(R.string.display_three_month));
            owner.getStateView().setArrowVisible(true);
        }

        // The message argument is pageNumber times three, so page 1 gives 3 and page 2 gives 6.
        // pageNumber is read before the caller increments it.
        owner.getStateView().setEmptyMessage(owner.getResources().getString(R.string.android_no_charge_history, owner.pageNumber * 3));
        owner.showEmpty();
        owner.hideLoading();
    }

    private void showError(ErrorType errorType){
        owner.getStateView().setButtonText(owner.getResources().getString(R.string.android_error_retry));
        owner.getStateView().setArrowVisible(false);

        owner.showError(errorType);

        owner.hideLoading();
    }

    @Override
    public void onResult(BasePaymentHistory result) {
        if (!ActivityHelper.isActivityAlive(owner.getActivity())) {
            return;
        }
        if(result == null){
            showEmptyPayments();
            return;
        }

        List<BasePaymentHistory.BasePaymentHistoryItem> paymentHistory = result.getPaymentHistory();
        owner.hasMore = result.isHasMore();

        // The empty state is used only while nothing is listed yet; an empty later page falls
        // through and appends nothing.
        if (CollectionUtils.isEmpty(paymentHistory) && owner.getListAdapter().getCount() < 1) {
            showEmptyPayments();
            // Advancing the page number lets the next request ask for the following page.
            owner.pageNumber++;
            return;
        }

        // Once the server reports no more pages, the footer shows its closing message and hides
        // the see-next button.
        if(!owner.hasMore){
            ((TextView)owner.footerView.findViewById(R.id.textView_message)).setText(owner.getString(R.string.display_recent_twelve_month_history));
            owner.footerView.findViewById(R.id.seenext_button).setVisibility(View.GONE);
        }

        owner.getListAdapter().getItems().addAll(paymentHistory);
        owner.getListAdapter().notifyDataSetChanged();

        // onPositionSelected(0) runs only for the first page.
        if (owner.pageNumber == 1) {
            owner.onPositionSelected(0);
        }

        owner.showContent();
        owner.hideLoading();
        owner.pageNumber++;
        owner.loading = false;
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!ActivityHelper.isActivityAlive(owner.getActivity())) {
            return;
        }
        showError(errorType);
    }

}
