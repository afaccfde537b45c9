/*
 * Binds a single banner cell, giving its ratio image view the cell's aspect ratio, an optional
 * background color and the thumbnail URL.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.graphics.Color;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

public class BannerViewHolder extends BaseHolder {

    private RatioImageView bannerImage = null;

    public BannerViewHolder(View itemView) {
        super(itemView);
        this.bannerImage = (RatioImageView) itemView.findViewById(R.id.banner_imageview);
    }

    @Override
    public void bind(Object data) {
        bindCell((BaseCell)data);
    }

    public void bindCell(BaseCell baseCell) {
        super.bind(baseCell);

        // Only positive values set a background, so a color whose top bit is set, and so negative
        // as an int, is skipped; the 24-bit mask drops the alpha byte, making the color opaque.
        if (baseCell.getColor() > 0) {
            String colorStr = String.format("#%06X", 0xFFFFFF & baseCell.getColor());
            bannerImage.setBackgroundColor(Color.parseColor(colorStr));
        }

        // The ratio is set before the image URL, so the view has its proportions before loading
        // starts.
        bannerImage.setRatio(baseCell.getRatio());
        bannerImage.setImageUrl(baseCell.getThumbnailUrl(), null);
    }
}
