/*
 * Adapter over a BaseCellList's non-paging cells that binds each cell to a weather_related_item
 * view showing its thumbnail, display name, price label and, when a discount is active, a badge.
 * Each bound view gets a RelatedItemClickListener that calls back into openWidgetPack, which
 * reports the click and opens the widget pack screen by deep link. RelatedCellListener calls
 * getView directly to fill a plain LinearLayout.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.RoundedVolleyImageView;
import com.peldatia.android.linedeco.ui.deco.ListBaseAdapter;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;

class RelatedItemAdapter extends ListBaseAdapter<BaseCell> {
    /**
     * Used both for inflating item views and for starting the widget pack activity.
     */
    private Context context;

    public RelatedItemAdapter(Context context, BaseCellList baseCellList) {
        this.context = context;
        // A null list leaves the adapter empty rather than failing.
        if (baseCellList != null && baseCellList.getNonPagingList() != null) {
            getItems().addAll(baseCellList.getNonPagingList());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;

        // A given convertView is rebound in place; otherwise a new view is inflated without
        // attaching it, leaving the caller to add it.
        if (convertView == null) {
            // 브릭 생성 및 inflate
            itemView = LayoutInflater.from(context).inflate(R.layout.weather_related_item, parent, false);
        } else {
            itemView = convertView;
        }

        BaseCell cell = getItem(position);
        RoundedVolleyImageView ratioImageView = (RoundedVolleyImageView) itemView.findViewById(R.id.ratio_image);
        ratioImageView.setImageUrl(cell.getThumbnailUrl(), null);

        TextView nameTextView = (TextView) itemView.findViewById(R.id.brickTestListeItem_displayNameText);
        nameTextView.setText(cell.getDisplayName());

        TextView priceTextView = (TextView) itemView.findViewById(R.id.brickTestListeItem_extraInfoText);
        // Price type and item type are converted to their enums before DecoUtils builds the label,
        // with the font size read from an app integer resource.
        priceTextView.setText(DecoUtils.getPriceLabel(
                DecoPriceType.get(Integer.valueOf(cell.getPriceType())),
                CellItemType.find(cell.getItemType()),
                cell.getPrice(),
                cell.getDiscountedPrice(),
                LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));

        // set badge image.
        RatioImageView badgeImg = (RatioImageView) itemView.findViewById(R.id.badge_imageview);
        // The badge needs both a non-empty URL and an active discount; otherwise it is set GONE so
        // a recycled view never keeps a previous cell's badge.
        if (StringUtils.isNotEmpty(cell.getBadgeImageUrl()) && BadgeStatus.isDiscountActive(cell)) {
            badgeImg.setImageUrl(cell.getBadgeImageUrl(), null);
            badgeImg.setVisibility(View.VISIBLE);
        } else {
            badgeImg.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new RelatedItemClickListener(this, cell));
        return itemView;
    }

    final void openWidgetPack(int seq) {
        ApiManager.postStringOnlyAlt("relatedWidget");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = seq > 0 ? Uri.parse("linedeco://widgetpack/" + Integer.toString(seq)) : Uri.parse("linedeco://widgetpack/");
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
