/*
 * Sets a simpler catalog cell's preview image, optional badge, title, type label and price label
 * from a BaseCell on each bind. Unlike BaseCellViewHolder, it has no wallpaper branch and no
 * blurred background.
 */
package com.peldatia.android.linedeco.ui.recycler.holder.cell;

import android.graphics.Color;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.RoundedVolleyImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;

public class SimpleCellViewHolder extends BaseHolder {

    // ======== view ========
    private RoundedVolleyImageView previewImage;
    private RatioImageView badgeImage;
    private FontTextView titleText;
    private FontTextView typeText;
    private FontTextView priceText;

    @Override
    public void bind(Object c) {
        bindCell((BaseCell) c);
    }

    public SimpleCellViewHolder(View convertView) {
        super(convertView);

        previewImage = (RoundedVolleyImageView) convertView.findViewById(R.id.preview_imageview);
        badgeImage = (RatioImageView) convertView.findViewById(R.id.badge_imageview);
        titleText = (FontTextView) convertView.findViewById(R.id.title_textview);
        typeText = (FontTextView) convertView.findViewById(R.id.type_textview);
        priceText = (FontTextView) convertView.findViewById(R.id.price_textview);
    }

    /**
     * Sets every view on each call, so a recycled holder shows nothing from its previous cell; the
     * price label uses the default_price_font_size resource.
     */
    public void bindCell(BaseCell cell) {
        super.bind(cell);
        // preview image
        if (cell.getColor() != 0) {
            // A nonzero color has its alpha masked off and is applied opaque, so 0x40123456 shows
            // as 0xFF123456; a color of zero falls back to the card_placeholder color resource.
            String colorStr = String.format("#%06X", 0xFFFFFF & cell.getColor());
            previewImage.setBackgroundColor(Color.parseColor(colorStr));
        } else {
            previewImage.setBackgroundResource(R.color.card_placeholder);
        }
        // Loaded from getThumbnailUrl with no callback; the background set above stays under the
        // image.
        previewImage.setImageUrl(cell.getThumbnailUrl(), null);

        // badge image
        if (!StringUtils.isEmpty(cell.getBadgeImageUrl())) {
            // An empty badge URL hides the badge, so a recycled view does not keep the previous
            // one.
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.setImageUrl(cell.getBadgeImageUrl(), null);
        } else {
            badgeImage.setVisibility(View.GONE);
        }

        // title text
        titleText.setText(cell.getTitle());

        // type text
        typeText.setText(getTypeTitle(cell.getItemType()));

        // price text
        priceText.setText(DecoUtils.getPriceLabel(
                DecoPriceType.get(cell.getPriceType()), CellItemType.find(cell.getItemType()),
                cell.getPrice(), cell.getDiscountedPrice(),
                LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
    }

    /**
     * Returns the display title of the cell's type, or an empty string when the type number
     * matches no CellItemType.
     */
    private String getTypeTitle(int itemType) {
        CellItemType cellItemType = CellItemType.find(itemType);
        return (cellItemType == null) ? "" : CellItemType.getCellTypeTitle(cellItemType);
    }
}
