/*
 * Binds a wallpaper cell to a card tile with a preview image, title, view count and optional
 * badge, but no price. createViewHolder caches the child views, setView fills them from a
 * BaseCell, and prepareMeasureView repeats the height, title, count and badge steps without the
 * image load or background color, so measurement matches binding. The image height is the column
 * width times the fixed RATIO.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.StringUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class BrickWallpaperCellCardItem extends CardItem<BaseCell> {

    protected static final String TAG = BrickWallpaperCellCardItem.class.getSimpleName();
    public static final float RATIO = 1.5f;

    /**
     * Smallest view count that is displayed; lower counts hide the label.
     */
    public static final int SHOW_VIEW_COUNT = 10;

    public BrickWallpaperCellCardItem(final ICardItemViewType iCardItemViewType) {
    }



    @Override
    public void setView(final CardFactory.ViewHolder holder, final View convertView, final ViewGroup parent,
                        final int position, final BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only a positive color is applied, as its low 24 bits in "#RRGGBB" form; otherwise the
        // background is not changed.
        if (cell.getColor() > 0) {
            final String bgColor = String.format("#%06X", (0xFFFFFF & cell.getColor()));
            viewHolder.image.setBackgroundColor(Color.parseColor(bgColor));
        }

        viewHolder.image.setImageUrl(cell.getThumbnail(), null);
        viewHolder.image.getLayoutParams().height = getImageHeight();
        viewHolder.displayNameTextView.setText(cell.getTitle());
        setViewCount(viewHolder, cell);
        setBadge(viewHolder, cell);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.image = (VolleyImageView) view.findViewById(R.id.brickTestListeItem_previewImage);
        holder.displayNameTextView = (TextView) view.findViewById(R.id.brickTestListeItem_displayNameText);
        holder.descriptionTextView = (TextView) view.findViewById(R.id.brickTestListeItem_extraInfoText);
        holder.badgeImageView = (VolleyImageView) view.findViewById(R.id.badge_imageview);
        return holder;
    }

    private int getImageHeight() {
        // Truncated fixed-ratio height: a 360-pixel column gives 540.
        return (int) (getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH) * RATIO);
    }

    @Override
    public void prepareMeasureView(final CardFactory.ViewHolder holder, final View convertView, final int position,
                                   final BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.image.getLayoutParams().height = getImageHeight();
        viewHolder.displayNameTextView.setText(cell.getTitle());
        setViewCount(viewHolder, cell);
        setBadge(viewHolder, cell);
    }

    private void setViewCount(ViewHolder viewHolder, BaseCell cell) {
        int viewCount = cell.getViewCount();
        // With SHOW_VIEW_COUNT at 10, a count of 9 hides the label, while 1500 shows "1,500",
        // grouped by the US locale regardless of device language.
        if (viewCount >= SHOW_VIEW_COUNT) {
            Resources r = viewHolder.descriptionTextView.getResources();
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String viewCountString = r.getString(R.string.android_item_view_count, nf.format(cell.getViewCount()));
            viewHolder.descriptionTextView.setText(viewCountString);
            viewHolder.descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.descriptionTextView.setText("");
            // Unlike the theme tile, a hidden count uses GONE, so the label gives up its space in
            // the layout.
            viewHolder.descriptionTextView.setVisibility(View.GONE);
        }
    }

    private void setBadge(ViewHolder holder, BaseCell cell) {
        // The badge is shown only with a non-empty URL and an active discount; otherwise it is
        // GONE.
        if (StringUtils.isNotEmpty(cell.getBadgeImageUrl()) && BadgeStatus.isDiscountActive(cell)) {
            holder.badgeImageView.setImageUrl(cell.getBadgeImageUrl(), null);
            holder.badgeImageView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeImageView.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends CardFactory.ViewHolder {

        public VolleyImageView image;
        public TextView displayNameTextView;
        public TextView descriptionTextView;
        public VolleyImageView badgeImageView;

        ViewHolder() {
        }
    }
}
