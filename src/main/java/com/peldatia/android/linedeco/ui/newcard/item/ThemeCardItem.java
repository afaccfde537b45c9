/*
 * Shows a theme card with its thumbnail, name and a price label. setup runs once per inflated
 * view: it calls the base setup and then, when the card style is valid, applies the style's aspect
 * ratio to the image. createViewHolder caches the three views, and setView fills them from a
 * BaseTheme, delegating the price text to DecoUtils.getPriceLabel.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.DecoUtils;

public class ThemeCardItem extends CardItem<BaseTheme> {

    protected static final String TAG = ThemeCardItem.class.getSimpleName();

    static class ViewHolder extends CardFactory.ViewHolder {
        public VolleyImageView image;
        public TextView displayNameTextView;
        public TextView priceTextView;
    }

    public ThemeCardItem(ICardItemViewType cardViewType) {
    }

    @Override
    public void setup(View preCacheView) {
        super.setup(preCacheView);

        ViewTypeStyleHelper styleHelper = new ViewTypeStyleHelper(preCacheView.getContext(), getCardViewType().getCardItemStyle());
        // An invalid style leaves the image's ratio as the layout defined it.
        if (styleHelper.isValid()) {
            float imgRatio = styleHelper.getRatio();
            styleHelper.recycle();

            // The view with id imageView must be a RatioImageView, or this cast throws.
            RatioImageView ratioImageView = (RatioImageView) preCacheView.findViewById(R.id.imageView);
            ratioImageView.setRatio(imgRatio);
        }
    }


    @Override
    public ViewHolder createViewHolder(View preCacheView) {
        ViewHolder holder = new ViewHolder();

        holder.image = (VolleyImageView) preCacheView.findViewById(R.id.lt_imageView_representative);
        holder.displayNameTextView = (TextView) preCacheView.findViewById(R.id.lt_textView_displayName);
        holder.priceTextView = (TextView) preCacheView.findViewById(R.id.lt_textView_price);

        return holder;
    }


    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View preCacheView, ViewGroup parent, int index, BaseTheme item) {
        // item is dereferenced without a check, so callers must pass a non-null BaseTheme.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.image.setImageUrl(item.getThumbnailUrl(), null);
        holder.displayNameTextView.setText(item.getDisplayName());
        setPriceText(holder, item);
    }

    private void setPriceText(ViewHolder holder, BaseTheme baseTheme) {
        // Setting an empty string rather than skipping the call clears any price left from a
        // previous theme when the view is reused.
        if (baseTheme.getPriceType() == null) {
            holder.priceTextView.setText("");
        } else {
            // The label is built from the price type, the normal price and the discounted price.
            // Its font size is read from an integer resource through the application context.
            CharSequence priceText = DecoUtils.getPriceLabel(baseTheme.getPriceType(), CellItemType.THEME, baseTheme.getPrice(),
                    baseTheme.getDiscountedPrice(), LineDecoApplication.getAppContext().getResources()
                    .getInteger(R.integer.default_price_font_size));
            holder.priceTextView.setText(priceText);
        }
    }

}
