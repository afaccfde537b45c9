/*
 * Base list adapter for the point products a user can buy. Its constructor starts the product
 * fetch, and each row shows a title, an optional bonus percentage and a price button. Rows are
 * built once and then recycled through a PurchasePointViewHolder kept in the view's tag.
 * Subclasses decide, through onItemsLoaded and onPurchaseClicked, what happens once loading ends
 * and when a product is chosen.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList.BasePurchaseProductListItem;

import java.util.ArrayList;

abstract class BasePurchaseAdapter extends BaseAdapter {

    /**
     * Inflater.
     */
    LayoutInflater inflater;

    /**
     * Context object.
     */
    Context context;

    /**
     * Api请求返回结果列表.
     */
    ArrayList<BasePurchaseProductListItem> items = new ArrayList<BasePurchaseProductListItem>();

    /**
     * 父对象.
     */
    final PurchasePointFragment fragment;

    /**
     * @param context Context
     */
    public BasePurchaseAdapter(PurchasePointFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        loadItems();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Load items.
     */
    private void loadItems() {
        // The adapter is handed to ChargeHistoryResponseHandler with the request; until items
        // gains entries, getCount reports 0 and the list has no rows.
        ApiManager.fetchProductList(new ChargeHistoryResponseHandler(this));
    }

    @Override
    public int getCount() {
        // The null check lets getCount return 0 even if items has been replaced with null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, e.g. position 5 with 3 items.
        if (items != null && getCount() > position) {
            return items == null ? null : items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchasePointViewHolder holder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are looked up once and stored in the holder; later calls reuse that holder
        // from the tag.
        if (convertView == null) {
            holder = new PurchasePointViewHolder(this);
            convertView = inflater.inflate(R.layout.listitem_point_merchandise, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PurchasePointViewHolder) convertView.getTag();
        }

        BasePurchaseProductListItem listItem = items.get(position);
        bindItem(holder, convertView, listItem);

        // A new row-level listener is attached on every bind, recycled or not, and replaces the
        // previous one.
        convertView.setOnClickListener(new PurchaseItemClickListener(this));

        return convertView;
    }

    private void bindViews(PurchasePointViewHolder holder, View parent) {
        holder.titleText = (TextView) parent.findViewById(R.id.listItemCoinMerchandise_productTitle);
        holder.container = (LinearLayout) parent.findViewById(R.id.listItemCoinMerchandise_bonusPercentageLayout);
        holder.countText = (TextView) parent.findViewById(R.id.listItemCoinMerchandise_bonusPercentage);
        holder.purchaseButton = (PurchasePointButton) parent.findViewById(R.id.listItemCoinMerchandise_price);
        // The button's listener is set once per inflated row; the product it acts on comes from
        // the tag that bindItem sets.
        holder.purchaseButton.setOnClickListener(new PurchaseItemTagListener(this));
    }

    /**
     * @param holder ViewHolder.
     * @param target Target.
     * @param listItem Item.
     */
    private void bindItem(PurchasePointViewHolder holder, View target, BasePurchaseProductListItem listItem) {
        holder.titleText.setText(listItem.getTitle());
        int percentage = listItem.getBounsCoinsPercentage();
        // A zero bonus hides the whole bonus layout; any other value, e.g. 15, shows the layout
        // with the text "15".
        if (percentage == 0) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.countText.setText(Integer.toString(percentage));
        }
        // The tag is reset on every bind, so a recycled row's button carries the product now shown
        // rather than the one the row was first built for.
        holder.purchaseButton.setTag(listItem);
        holder.purchaseButton.setPrice(listItem.getCurrency(), listItem.getPrice());
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position keeps the ListView from treating rows as selectable
        // items; taps reach the click listeners set on the row and its button instead.
        return false;
    }

    /**
     * Called when a purchase item is clicked.
     * 
     * @param listItem List item.
     */
    public abstract void onPurchaseClicked(BasePurchaseProductListItem listItem);

    /**
     * Called when the items are loaded.
     * 
     * @param success Whether the load succeeds
     */
    public abstract void onItemsLoaded(boolean success);
}
