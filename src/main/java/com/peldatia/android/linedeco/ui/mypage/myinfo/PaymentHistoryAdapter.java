/*
 * Adapter for the charge history list: each BasePaymentHistoryItem is shown in one row layout
 * through a PaymentHistoryViewHolder. getView inflates the row and looks up its views only when no
 * recycled view is given, keeping the holder in the view's tag. bindItem then fills the texts from
 * the item. PaymentHistoryCallback appends the items to the adapter's list.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BasePaymentHistory;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.ListBaseAdapter;
import com.peldatia.android.linedeco.util.DateFormatUtils;

class PaymentHistoryAdapter extends ListBaseAdapter<BasePaymentHistory.BasePaymentHistoryItem> {

    // expire date value of points that never expire
    int noExpireDate = 0;

    @Override
    public int getCount(){
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Every row uses the same layout, so a single view type, index 0, lets any recycled row serve
     * any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentHistoryViewHolder holder;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {
            holder = new PaymentHistoryViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.listitem_point_charge_history, null);
            findViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PaymentHistoryViewHolder) convertView.getTag();
        }

        BasePaymentHistory.BasePaymentHistoryItem item = getItems().get(position);

        bindItem(holder, convertView, item);
        return convertView;
    }

    private void findViews(PaymentHistoryViewHolder owner, View rootView){
        owner.titleText = (FontTextView) rootView.findViewById(R.id.listItemCoinsChargeHistory_content);
        owner.memoText = (FontTextView) rootView.findViewById(R.id.listItemCoinsChargeHistory_content_detail);
        owner.dateText = (FontTextView) rootView.findViewById(R.id.listItemCoinsChargeHistory_date);
        owner.expireDateText = (FontTextView) rootView.findViewById(R.id.listItemCoinsChargeHistory_expiredDate);
        owner.priceText = (FontTextView) rootView.findViewById(R.id.listItemCoinsChargeHistory_price);
    }

    private void bindItem(PaymentHistoryViewHolder owner, View rootView, BasePaymentHistory.BasePaymentHistoryItem item) {
        // Cancelled entries get only the cancel title; the memo is shown or hidden only in the
        // non-cancelled branch.
        if(item.isCancel()){
            owner.titleText.setText(rootView.getResources().getString(R.string.android_cancel_points));
        }
        else {
            if (item.getMemo() != null) {
                owner.memoText.setText(item.getMemo());
                owner.memoText.setVisibility(View.VISIBLE);
            }
            else {
                owner.memoText.setVisibility(View.GONE);
            }
            
            // The charge type picks the title: below 100, e.g. 5, gets the purchased-points
            // string, and 100 or more, e.g. 120, gets the bonus-points-acquired string.
            if (item.getChargeType() < 100) {
                owner.titleText.setText(rootView.getResources().getString(R.string.android_purchased_points));
            } else {
                owner.titleText.setText(rootView.getResources().getString(R.string.android_bonus_points_acquired));
            }
        }
        
        owner.dateText.setText(DateFormatUtils.formatDateTime(rootView.getContext(), item.getPaymentDate()));
        
        // An expire date equal to noExpireDate shows the no-expire string; any other value is
        // formatted as a date inside the expire-date postfix string.
        if(item.getExpireDate() == noExpireDate){
            owner.expireDateText.setText(rootView.getResources().getString(R.string.no_expire_date));
        }
        else {
            String expireBody = rootView.getResources().getString(R.string.android_expire_date_postfix, DateFormatUtils.formatDate(rootView.getContext(), item.getExpireDate()));
            owner.expireDateText.setText(expireBody);
        }
        
        // The price column is the item's title followed by a literal "P".
        owner.priceText.setText(item.getTitle() + "P");
    }



}
