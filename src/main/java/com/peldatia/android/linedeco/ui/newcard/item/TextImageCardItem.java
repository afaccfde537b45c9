/*
 * Binds a thumbnail with an optional title for card items backed by BaseCardItemData. setup reads
 * the card style once into two fields, the image's bottom margin and stroke colour. Both setView
 * and prepareMeasureView apply those fields to each holder, so setup must run before any binding.
 * setView fills the background colour, border, image URL and title, while prepareMeasureView
 * applies only the title and margin, the parts that change the measured size.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.RoundedVolleyImageView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class TextImageCardItem extends CardItem<BaseCardItemData> {

    protected static final String TAG = TextImageCardItem.class.getSimpleName();

    static class ViewHolder extends CardFactory.ViewHolder {
        VolleyImageView imageView;
        FontTextView textView;
    }

    /**
     * -1 means no margin is configured; any value of 0 or more both overrides the image's bottom
     * margin and hides the title.
     */
    private int mImageViewBottomMargin = -1;
    /**
     * 0 means no stroke; any other value is applied.
     */
    private int mStrokeColor = 0;


    public TextImageCardItem(ICardItemViewType cardViewType) {
    }


    @Override
    public void setup(View preCacheView) {
        ViewTypeStyleHelper styleHelper = new ViewTypeStyleHelper(preCacheView.getContext(), getCardViewType().getCardItemStyle());
        mImageViewBottomMargin = styleHelper.getImageViewBottomMargin();
        mStrokeColor = styleHelper.getStrokeColor();
        // Both values are plain ints copied into fields before recycle, so nothing here reads the
        // helper afterwards.
        styleHelper.recycle();
    }


    @Override
    public ViewHolder createViewHolder(View preCacheView) {
        final ViewHolder holder = new ViewHolder();

        holder.imageView = (VolleyImageView) preCacheView.findViewById(R.id.imageView);
        holder.textView = (FontTextView) preCacheView.findViewById(R.id.imageTitle);

        return holder;
    }


    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View preCacheView, ViewGroup parent, int index, BaseCardItemData data) {
        ViewHolder holder = (ViewHolder) viewHolder;

        if (data != null) {
            // Only positive colours are applied: 0 is skipped, and so is any value with the top
            // bit set, since that is negative as an int.
            if (data.getColor() > 0) {
                // The mask keeps the RGB bits and drops alpha, so the parsed colour is opaque; for
                // example 0x3F12AB34 becomes "#12AB34".
                String colorStr = String.format("#%06X", (0xFFFFFF & data.getColor()));
                holder.imageView.setBackgroundColor(Color.parseColor(colorStr));
            }

            if (mStrokeColor != 0) {
                // Each image class has its own stroke setter; an image view of neither type gets
                // no stroke even when a colour is configured.
                if (holder.imageView instanceof RoundedVolleyImageView) {
                    ((RoundedVolleyImageView) holder.imageView).setBorderColor(mStrokeColor);
                } else if (holder.imageView instanceof RatioImageView) {
                    ((RatioImageView) holder.imageView).setStrokeColor(mStrokeColor);
                }
            }

            holder.imageView.setImageUrl(data.getThumbnailUrl(), null);
            setTitle(holder, data.getDisplayName());
            // The margin is re-applied on every bind because the holder and its views are reused
            // across items.
            setTitleTextMargin(holder);
        }
    }

    @Override
    protected void prepareMeasureView(CardFactory.ViewHolder viewHolder, View preCacheView, int position, BaseCardItemData data) {
        ViewHolder holder = (ViewHolder) viewHolder;

        if (data != null) {
            setTitle(holder, data.getDisplayName());
            setTitleTextMargin(holder);
        }

    }

    private void setTitle(ViewHolder holder, String displayName) {
        // When a bottom margin is configured the title is hidden, yet its text is still set below.
        if (mImageViewBottomMargin > -1 && holder.textView != null) {
            holder.textView.setVisibility(View.GONE);
        }

        if (holder.textView != null) {
            holder.textView.setText(displayName);
        }
    }

    private void setTitleTextMargin(ViewHolder holder) {
        if (mImageViewBottomMargin > -1) {
            // Assumes the image's parent uses margin layout params; any other params type makes
            // this cast throw.
            ViewGroup.MarginLayoutParams marginParms = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
            marginParms.bottomMargin = mImageViewBottomMargin;
            holder.imageView.setLayoutParams(marginParms);
        }
    }

}
