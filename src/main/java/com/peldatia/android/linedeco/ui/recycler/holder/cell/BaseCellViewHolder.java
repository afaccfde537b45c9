/*
 * Fills a catalog cell's preview, badge, title, type label and price from a BaseCell. bindCell
 * picks one of two layouts by item type. Wallpapers show a blurred, dimmed copy of the thumbnail
 * behind previewImage, and ThumbnailListener then puts the loaded image into previewImage. Other
 * types load the thumbnail straight into previewImage. Paid wallpapers show a pack label built by
 * formatPackLabel where the price would be.
 */
package com.peldatia.android.linedeco.ui.recycler.holder.cell;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.CustomTypefaceSpan;
import com.peldatia.android.linedeco.ui.common.FontManager;
import com.peldatia.android.linedeco.ui.customview.BlurRoundedVolleyImageView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.RoundedVolleyImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.Locale;

public class BaseCellViewHolder extends BaseHolder {

    // ======== view ========
    private BlurRoundedVolleyImageView previewBackground;
    /**
     * Package-visible so that ThumbnailListener can set the loaded wallpaper thumbnail on it.
     */
    RoundedVolleyImageView previewImage;
    private RatioImageView badgeImage;
    private FontTextView titleText;
    private FontTextView typeText;
    private FontTextView priceText;
    private LinearLayout titleLayout;

    public BaseCellViewHolder(View convertView) {
        super(convertView);

        previewBackground = (BlurRoundedVolleyImageView) convertView.findViewById(R.id.preview_background_imageview);
        previewImage = (RoundedVolleyImageView) convertView.findViewById(R.id.preview_imageview);
        badgeImage = (RatioImageView) convertView.findViewById(R.id.badge_imageview);
        titleText = (FontTextView) convertView.findViewById(R.id.title_textview);
        typeText = (FontTextView) convertView.findViewById(R.id.itemtype_textview);
        priceText = (FontTextView) convertView.findViewById(R.id.price_textview);
        titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);
    }

    @Override
    public void bind(Object c) {
        bindCell((BaseCell) c);
    }

    public void bindCell(BaseCell cell) {
        super.bind(cell);

        // Stays 0, which is a fully transparent color, when the cell has no color.
        int backgroundColor = 0;
        if (cell.getColor() != 0) {
            // Masks off alpha before parsing, so every nonzero color becomes opaque: 0x80FF0000
            // gives "#FF0000", which parses to 0xFFFF0000.
            String colorStr = String.format("#%06X", 0xFFFFFF & cell.getColor());
            backgroundColor = Color.parseColor(colorStr);
        }

        // Set on both views on every bind, so a recycled holder never keeps an earlier cell's
        // color.
        previewBackground.setBackgroundColor(backgroundColor);
        previewImage.setBackgroundColor(backgroundColor);

        // badge image
        if (!StringUtils.isEmpty(cell.getBadgeImageUrl())) {
            // An empty badge URL hides the badge, so a recycled view drops any old badge.
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.setImageUrl(cell.getBadgeImageUrl(), null);
        } else {
            badgeImage.setVisibility(View.GONE);
        }

        titleText.setText(cell.getTitle());
        typeText.setText(getTypeTitle(cell.getItemType()));

        if (cell.getItemType() == CellItemType.WALLPAPER.getItemTypeNo()) {
            // The thumbnail URL drives only the blurred background here; ThumbnailListener copies
            // the loaded drawable into previewImage, so previewImage gets no URL of its own in
            // this branch.
            previewBackground.setDimAmount(0.2f);
            previewBackground.setBlurRadius(12);
            previewBackground.setImageUrl(cell.getThumbnail(), new ThumbnailListener(this));

            // price text
            if (cell.getPriceType() == DecoPriceType.PAID.getTypeNo()) {
                // Paid wallpapers show the description in single quotes inside the pack label; for
                // example, the desc Spring becomes 'Spring'.
                priceText.setText(formatPackLabel("'" + cell.getDesc() + "'"));
            } else {
                priceText.setText(DecoUtils.getPriceLabel(DecoPriceType.get(cell.getPriceType()),
                        CellItemType.find(cell.getItemType()), cell.getPrice(), cell.getDiscountedPrice(),
                        LineDecoApplication.getAppContext().getResources().getInteger(R.integer.collection_bridge_detail_price_font_size)));
            }

            ViewGroup.MarginLayoutParams priceTextParam = (ViewGroup.MarginLayoutParams) priceText.getLayoutParams();
            // Wallpaper cells get a 9.5dp top margin on the price, plus 11.5dp top and 19.5dp
            // bottom padding on the title block.
            priceTextParam.setMargins(0, ScreenUtil.dpToPx(9.5), 0, 0);
            priceText.setLayoutParams(priceTextParam);

            titleLayout.setPadding(0, ScreenUtil.dpToPx(11.5), 0, ScreenUtil.dpToPx(19.5));

        } else {
            // Clears any blurred image left on this recycled holder by a wallpaper cell bound
            // earlier.
            previewBackground.setImageDrawable(null);
            SpannableStringBuilder sb;

            sb = DecoUtils.getPriceLabel(DecoPriceType.get(cell.getPriceType()),
                    CellItemType.find(cell.getItemType()), cell.getPrice(), cell.getDiscountedPrice(),
                    LineDecoApplication.getAppContext().getResources().getInteger(R.integer.collection_bridge_detail_price_font_size));

            // With a discount, the first space in the label is drawn 1.6 times as wide; a label
            // without a space is left unchanged.
            if (cell.getDiscountedPrice() > 0) {
                int indexOfSpace = sb.toString().indexOf(' ');
                if (indexOfSpace != -1) {
                    sb.setSpan(new ScaleXSpan(1.6f), indexOfSpace, indexOfSpace + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            priceText.setText(sb);
            previewImage.setImageUrl(cell.getThumbnail(), null);
        }
    }

    /**
     * Returns the display title of the cell's type, or an empty string when CellItemType.find
     * finds no match.
     */
    private String getTypeTitle(int itemType) {
        CellItemType cellItemType = CellItemType.find(itemType);
        return (cellItemType == null) ? "" : CellItemType.getCellTypeTitle(cellItemType);
    }


    /**
     * Builds the paid pack label: the localized format string filled with the quoted title, all
     * text at 13dp in Roboto Regular, and the first occurrence of the title colored 0xFF15C35A.
     */
    private SpannableStringBuilder formatPackLabel(String title) {
        // Locale.US keeps the formatting the same whatever the device locale is.
        String text = String.format(Locale.US, LineDecoApplication.getStringById(R.string.android_bridge_in_a_pack), title);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // 전체 글씨 관련
        ssb.setSpan(new AbsoluteSizeSpan(13, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new CustomTypefaceSpan(FontManager.getRobotoRegular(LineDecoApplication.getAppContext())), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 제목 글씨 색상
        int titleStart = text.indexOf(title);
        // When the formatted text does not contain the title, only the size and font spans are
        // applied.
        if (titleStart != -1) {
            ssb.setSpan(new ForegroundColorSpan(0xFF15C35A), titleStart, titleStart + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }
}
