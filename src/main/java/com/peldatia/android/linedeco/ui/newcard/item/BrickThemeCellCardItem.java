/*
 * Binds a theme cell to a card tile that shows a preview image, title, view count, price and
 * optional badge. setup sizes the RatioImageView from the card view type's style, createViewHolder
 * caches the child views, and setView fills them from a BaseCell. The image height is the column
 * width times the fixed RATIO rather than a per-cell ratio. prepareMeasureView runs the same
 * height, text and visibility steps as setView but skips the background color and image load, so a
 * measured tile has the same size as a bound one.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class BrickThemeCellCardItem extends CardItem<BaseCell> {

    protected static final String TAG = BrickThemeCellCardItem.class.getSimpleName();
    public static final float RATIO = 1.5f;

    public BrickThemeCellCardItem(ICardItemViewType iCardItemViewType) {
    }

    @Override
    public void setup(View view) {
        super.setup(view);
        // The helper reads the card view type's item style; when it is not valid, the image view
        // keeps whatever ratio it already has.
        ViewTypeStyleHelper helper = new ViewTypeStyleHelper(view.getContext(), getCardViewType().getCardItemStyle());
        if (helper.isValid()) {
            // The ratio is read before recycle(), and the helper is not touched afterward.
            float ratio = helper.getRatio();
            helper.recycle();
            ((RatioImageView) view.findViewById(R.id.imageView)).setRatio(ratio);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.image = (VolleyImageView) view.findViewById(R.id.brickTestListeItem_previewImage);
        holder.displayNameTextView = (TextView) view.findViewById(R.id.brickTestListeItem_displayNameText);
        holder.descriptionTextView = (TextView) view.findViewById(R.id.brickTestListeItem_extraInfoText);
        holder.priceTextView = (TextView) view.findViewById(R.id.brickTestListeItem_priceText);
        holder.badgeImageView = (VolleyImageView) view.findViewById(R.id.badge_imageview);
        return holder;
    }

    @Override
    public void setView(CardFactory.ViewHolder holder, View convertView, ViewGroup parent, int position, BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only a positive color is applied, masked to its low 24 bits and formatted as "#RRGGBB";
        // otherwise the background is left unchanged.
        if (cell.getColor() > 0) {
            final String bgColor = String.format("#%06X", (0xFFFFFF & cell.getColor()));
            viewHolder.image.setBackgroundColor(Color.parseColor(bgColor));
        }

        viewHolder.image.setImageUrl(cell.getThumbnail(), null);
        viewHolder.image.getLayoutParams().height = getImageHeight();
        setTitle(viewHolder, cell, position);
        setViewCount(viewHolder, cell);
        setPrice(viewHolder, cell);
        setBadge(viewHolder, cell);
    }

    private void setTitle(final ViewHolder viewHolder, final BaseCell cell, final int position) {
        viewHolder.displayNameTextView.setText(cell.getTitle());
    }

    private void setViewCount(ViewHolder viewHolder, BaseCell cell) {
        int viewCount = cell.getViewCount();
        // Counts below 10 are not shown. Locale.US fixes the grouping, so 12345 becomes "12,345"
        // in any device language before it is placed into the string resource.
        if (viewCount >= 10) {
            Resources r = viewHolder.descriptionTextView.getResources();
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String viewCountString = r.getString(R.string.android_item_view_count, nf.format(cell.getViewCount()));
            viewHolder.descriptionTextView.setText(viewCountString);
            viewHolder.descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared so a reused view drops a previous cell's count, and INVISIBLE
            // keeps the label's space reserved in the layout.
            viewHolder.descriptionTextView.setText("");
            viewHolder.descriptionTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void setBadge(ViewHolder holder, BaseCell cell) {
        // The badge needs both a non-empty image URL and an active discount; if either is missing
        // it is hidden with GONE and takes no space.
        if (StringUtils.isNotEmpty(cell.getBadgeImageUrl()) && BadgeStatus.isDiscountActive(cell)) {
            holder.badgeImageView.setImageUrl(cell.getBadgeImageUrl(), null);
            holder.badgeImageView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses among four cases. A price type unknown to DecoPriceType gives empty text.
     * App-recommend cells use getPriceText, which takes no discounted price, when the user is
     * logged out or is logged in with an available campaign. Logged in without a campaign, they
     * use getPriceLabel with the discounted price. All other cells use getPriceLabel with both
     * prices. The font size always comes from the default_price_font_size integer resource of the
     * application context.
     */
    private void setPrice(ViewHolder holder, BaseCell cell) {
        if (DecoPriceType.get(cell.getPriceType()) == null) {
            holder.priceTextView.setText("");
        } else {
            if (cell.isAppRecommend()) {
                if (SessionManager.isLoggedIn()) {
                    if (AppRecommendManager.hasAvailableCampaign()) {
                        holder.priceTextView.setText(
                                DecoUtils.getPriceText(DecoPriceType.get(Integer.valueOf(cell.getPriceType())), CellItemType.find(cell.getItemType()), cell.getPrice(),
                                        LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
                    } else {
                        holder.priceTextView.setText(
                                DecoUtils.getPriceLabel(DecoPriceType.get(Integer.valueOf(cell.getPriceType())), CellItemType.find(cell.getItemType()),
                                        cell.getPrice(), cell.getDiscountedPrice(),
                                        LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
                    }
                } else {
                    holder.priceTextView.setText(
                            DecoUtils.getPriceText(DecoPriceType.get(Integer.valueOf(cell.getPriceType())), CellItemType.find(cell.getItemType()), cell.getPrice(),
                                    LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
                }
            } else {
                holder.priceTextView.setText(
                        DecoUtils.getPriceLabel(DecoPriceType.get(Integer.valueOf(cell.getPriceType())), CellItemType.find(cell.getItemType()), cell.getPrice(),
                                cell.getDiscountedPrice(),
                                LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
            }
        }
    }

    /**
     * Fixed-ratio height, truncated: a 301-pixel column gives (int) 451.5 = 451.
     */
    private int getImageHeight() {
        return (int) (getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH) * RATIO);
    }

    @Override
    public void prepareMeasureView(final CardFactory.ViewHolder holder, final View view, final int position,
                                   final BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.image.getLayoutParams().height = getImageHeight();
        setTitle(viewHolder, cell, position);
        setViewCount(viewHolder, cell);
        setPrice(viewHolder, cell);
        setBadge(viewHolder, cell);
    }

    /**
     * Caches the five child views found in createViewHolder; a field is null if its id is absent
     * from the inflated layout.
     */
    static class ViewHolder extends CardFactory.ViewHolder {

        public VolleyImageView image;
        public TextView displayNameTextView;
        public TextView descriptionTextView;
        public TextView priceTextView;
        public VolleyImageView badgeImageView;

        ViewHolder() {
        }
    }
}
