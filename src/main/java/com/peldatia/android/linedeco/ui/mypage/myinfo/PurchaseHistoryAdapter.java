/*
 * Adapter for the point usage list. Rows share one layout, and their text views are looked up once
 * per inflated row and kept in a PurchaseHistoryViewHolder in the view's tag. bindItem fills them
 * from a BasePurchaseHistoryItem, and PurchaseHistoryCallback appends the items.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.ListBaseAdapter;
import com.peldatia.android.linedeco.util.DateFormatUtils;

class PurchaseHistoryAdapter extends ListBaseAdapter<BasePurchaseHistory.BasePurchaseHistoryItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseHistoryViewHolder holder;
        if (convertView == null) {
            holder = new PurchaseHistoryViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.listitem_point_usage_history, null);
            findViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseHistoryViewHolder) convertView.getTag();
        }

        BasePurchaseHistory.BasePurchaseHistoryItem item = getItems().get(position);

        bindItem(holder, convertView, item);
        return convertView;
    }

    private void findViews(PurchaseHistoryViewHolder owner, View rootView){
        owner.contentText = (FontTextView) rootView.findViewById(R.id.listItemCoinsUsageHistory_content);
        owner.dateText = (FontTextView) rootView.findViewById(R.id.listItemCoinsUsageHistory_date);
        owner.typeText = (FontTextView) rootView.findViewById(R.id.listItemCoinsUsageHistory_type);
        owner.priceText = (FontTextView) rootView.findViewById(R.id.listItemCoinsUsageHistory_price);
    }

    private void bindItem(PurchaseHistoryViewHolder owner, View rootView, BasePurchaseHistory.BasePurchaseHistoryItem item){
        // Expired entries show fixed expire and type strings instead of the item's own title and
        // type, with one shared fixed color on content, price and type.
        if (item.isExpired()) {
            owner.contentText.setText(rootView.getResources().getString(R.string.bonus_point_expire));
            owner.typeText.setText(rootView.getResources().getString(R.string.bonus_point_type));

            owner.contentText.setTextColor(Color.parseColor("#99333333"));
            owner.priceText.setTextColor(Color.parseColor("#99333333"));
            owner.typeText.setTextColor(Color.parseColor("#99333333"));
        } else {
            owner.contentText.setText(item.getTitle());
            owner.typeText.setText(item.getDisplayDecoType());

            // The content text takes a color state list, so its color can follow the row's state;
            // price and type get fixed colors.
            owner.contentText.setTextColor(rootView.getResources().getColorStateList(R.color.color_333333_15c35a));
            owner.priceText.setTextColor(Color.parseColor("#333333"));
            owner.typeText.setTextColor(Color.parseColor("#4f8edd"));
        }

        owner.dateText.setText(DateFormatUtils.formatDateTime(rootView.getContext(), item.getPaymentDate()));
        // The used coins are written as a plain decimal number, e.g. 300 shows "300".
        owner.priceText.setText(Long.toString(item.getUseCoin()));
    }

}
