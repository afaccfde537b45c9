/*
 * Binds a banner cell to a single image view in a card list. createViewHolder looks up the image
 * once per view, and setView fills it from a BaseCell with an optional background color, the
 * thumbnail URL and a height scaled from the card's column width by the cell's own ratio.
 * prepareMeasureView sets only that height, so the layout can be measured without loading the
 * image.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class BrickBannerCellCardItem extends CardItem<BaseCell> {

    public BrickBannerCellCardItem(final ICardItemViewType iCardItemViewType) {

    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder(this);
        viewHolder.image = (VolleyImageView) view.findViewById(R.id.bannerImage);
        return viewHolder;
    }

    @Override
    public void setView(final CardFactory.ViewHolder holder, final View view, final ViewGroup parent,
                        final int position, final BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only a positive color changes the background; zero or a negative value leaves the view's
        // current background. The mask keeps the low 24 bits, so 0x12ABCD becomes "#12ABCD", which
        // parseColor reads as fully opaque.
        if (cell.getColor() > 0) {
            final String bgColor = String.format("#%06X", (0xFFFFFF & cell.getColor()));
            viewHolder.image.setBackgroundColor(Color.parseColor(bgColor));
        }
        viewHolder.image.setImageUrl(cell.getThumbnail(), null);
        // Height is the column width times the cell's ratio, truncated: width 300 and ratio 1.5
        // give 450.
        viewHolder.image.getLayoutParams().height = (int) (getColumnWidth() * cell.getRatio());
    }

    private int getColumnWidth() {
        return getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH);
    }

    @Override
    public void prepareMeasureView(final CardFactory.ViewHolder holder, final View view, final int position, final BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.image.getLayoutParams().height = (int) (getColumnWidth() * cell.getRatio());
    }

    /**
     * Holds the looked-up image view and the item that created it, so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends CardFactory.ViewHolder {

        public VolleyImageView image;
        final BrickBannerCellCardItem item;

        ViewHolder( BrickBannerCellCardItem brickbannercellcarditem )
        {
            super();
            item = brickbannercellcarditem;
        }
    }
}
