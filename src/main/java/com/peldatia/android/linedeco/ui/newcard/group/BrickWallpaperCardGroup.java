/*
 * Renders a group of BaseCell wallpaper bricks with a fixed portrait image height, and gives each
 * item a placeholder colour, title, view count and discount badge. It follows the same binding
 * steps as the gallery group but uses RATIO instead of each cell's ratio. It also accepts a layout
 * that lacks the title or description text views. Item layout and click wiring are inherited from
 * LinearCardGroup.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.group.base.LinearCardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.util.StringUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class BrickWallpaperCardGroup extends LinearCardGroup<BaseCell> {

    protected static final String TAG = BrickWallpaperCardGroup.class.getSimpleName();
    /**
     * Multiplied by the column width to get the image height. A 200 px column gives (int)(1.5912 *
     * 200) = 318 px.
     */
    public static final float RATIO = 1.5912f;  // 가로:세로 = 1:1.5912

    /**
     * Smallest view count that is displayed; lower counts hide the description.
     */
    public static final int SHOW_VIEW_COUNT = 10;

    public BrickWallpaperCardGroup(ICardGroupViewType cardViewType) {
        super(cardViewType);

    }

    /**
     * The title and description ids may be absent, since those fields are null-checked wherever
     * they are used. The image and badge views are required.
     */
    @Override
    public ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.image = (VolleyImageView) view.findViewById(R.id.brickTestListeItem_previewImage);
        viewHolder.displayNameTextView = (TextView) view.findViewById(R.id.brickTestListeItem_displayNameText);
        viewHolder.descriptionTextView = (TextView) view.findViewById(R.id.brickTestListeItem_extraInfoText);
        viewHolder.badgeImageView = (VolleyImageView) view.findViewById(R.id.badge_imageview);
        return viewHolder;
    }

    @Override
    public void setView(CardFactory.ViewHolder abstractViewHolder, View view, final ViewGroup parent, int position, BaseCell cell) {
        super.setView(abstractViewHolder, view, parent, position, cell);

        ViewHolder viewHolder = (ViewHolder) abstractViewHolder;
        // Only positive colours apply. The alpha byte is masked off, and parseColor returns the
        // colour fully opaque.
        if (cell.getColor() > 0) {
            // 이미지 로딩 전, 임시 색상 설정
            int color = 0x00ffffff & cell.getColor();
            String colorString = String.format("#%06X", color);
            viewHolder.image.setBackgroundColor(Color.parseColor(colorString));
        }
        viewHolder.image.setImageUrl(cell.getThumbnail(), null);
        // Every wallpaper brick gets the same height, whatever ratio the cell carries.
        viewHolder.image.getLayoutParams().height = getImageHeight();

        if (viewHolder.displayNameTextView != null) {
            viewHolder.displayNameTextView.setText(cell.getTitle());
        }
        setViewCount(viewHolder, cell);
        setBadge(viewHolder, cell);
    }

    /**
     * Applies only the steps that change size, without loading the thumbnail or setting the
     * background colour.
     */
    @Override
    public void prepareMeasureView(CardFactory.ViewHolder abstractViewHolder, View view, int position, BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) abstractViewHolder;
        viewHolder.image.getLayoutParams().height = getImageHeight();
        if (viewHolder.displayNameTextView != null) {
            viewHolder.displayNameTextView.setText(cell.getTitle());
        }
        setViewCount(viewHolder, cell);
        setBadge(viewHolder, cell);
    }

    /**
     * Counts at or above SHOW_VIEW_COUNT are formatted with US grouping (1500 shows as "1,500") in
     * the string resource. Lower counts clear the text and hide it. Nothing happens when the
     * layout has no description view.
     */
    private void setViewCount(ViewHolder viewHolder, BaseCell cell) {
        if (viewHolder.descriptionTextView != null) {
            // 최소 노출 개수보다 크면 텍스트 표시
            if (cell.getViewCount() >= SHOW_VIEW_COUNT) {
                Resources r = viewHolder.descriptionTextView.getResources();
                String strViewCount = NumberFormat.getNumberInstance(Locale.US).format(cell.getViewCount());
                String viewCountText = r.getString(R.string.android_item_view_count, strViewCount);
                viewHolder.descriptionTextView.setText(viewCountText);
                viewHolder.descriptionTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.descriptionTextView.setText("");
                viewHolder.descriptionTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the badge only for a non-empty badge URL with an active discount according to
     * BadgeStatus; otherwise it is GONE.
     */
    private void setBadge(ViewHolder viewHolder, BaseCell cell) {

        if (StringUtils.isNotEmpty(cell.getBadgeImageUrl())) {
            if (BadgeStatus.isDiscountActive(cell)) {
                viewHolder.badgeImageView.setImageUrl(cell.getBadgeImageUrl(), null);
                viewHolder.badgeImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badgeImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.badgeImageView.setVisibility(View.GONE);
        }
    }

    private int getImageHeight() {
        // 가로:세로 =1:1.5912 의 비율로 이미지 세로 사이즈 설정
        return (int) (RATIO * getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH));
    }

    /**
     * Holds the child views found once per item view, so binding does not search the layout again.
     */
    static class ViewHolder extends CardFactory.ViewHolder {
        public VolleyImageView image;
        public TextView displayNameTextView;
        public TextView descriptionTextView;
        public VolleyImageView badgeImageView;
    }
}
