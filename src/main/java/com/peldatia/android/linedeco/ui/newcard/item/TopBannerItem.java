/*
 * Shows a banner image for a BaseCell. createViewHolder caches the banner RatioImageView, and
 * setView paints its background with the cell's colour and loads its thumbnail.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class TopBannerItem extends CardItem<BaseCell> {

    protected static final String TAG = TopBannerItem.class.getSimpleName();

    static class ViewHolder extends CardFactory.ViewHolder {
        RatioImageView bannerImageView;
    }

    public TopBannerItem(ICardItemViewType cardViewType) {
    }

    @Override
    public ViewHolder createViewHolder(View preCacheView) {
        final ViewHolder holder = new ViewHolder();

        holder.bannerImageView = (RatioImageView) preCacheView.findViewById(R.id.cb1_imageView_banner);

        return holder;
    }

    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View preCacheView, ViewGroup parent, int index, BaseCell cellItem) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // A null cell leaves the banner exactly as the previous binding left it.
        if (cellItem != null) {
            // Any non-zero colour applies, including negative ints. The mask then drops alpha, so
            // 0x80FF0000 becomes "#FF0000", an opaque red.
            if (cellItem.getColor() != 0) {
                String colorStr = String.format("#%06X", (0xFFFFFF & cellItem.getColor()));
                holder.bannerImageView.setBackgroundColor(Color.parseColor(colorStr));
            }

            holder.bannerImageView.setImageUrl(cellItem.getThumbnailUrl(), null, false);
        }
    }

}
