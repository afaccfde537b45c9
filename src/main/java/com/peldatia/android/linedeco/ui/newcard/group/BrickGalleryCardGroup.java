/*
 * Renders a group of BaseCell bricks for a gallery, filling each item view with a thumbnail, a
 * placeholder colour, a title, a view count and a discount badge. The image height is scaled by
 * each cell's own ratio. setItemView reconciles the content view's children against the metadata's
 * item count: it reuses existing children by index, adds missing ones and removes surplus or empty
 * ones, then wires per-item click listeners. prepareMeasureView repeats the size-affecting steps
 * of setView without the image load or the background colour.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.group.base.LinearCardGroup;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.StringUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class BrickGalleryCardGroup extends LinearCardGroup<BaseCell> {

    /**
     * Holds the four child views looked up once in createViewHolder, so binding does not search
     * the layout again.
     */
    static class ViewHolder extends CardFactory.ViewHolder {
        public VolleyImageView image;
        public TextView displayNameTextView;
        public TextView descriptionTextView;
        public VolleyImageView badgeImageView;
    }


    public BrickGalleryCardGroup(ICardGroupViewType cardViewType) {
        super(cardViewType);
    }

    /**
     * The layout must contain all four ids, because setView and the helpers dereference each field
     * without a null check.
     */
    @Override
    protected CardFactory.ViewHolder createViewHolder(View view) {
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
        // Only a positive colour is used. The mask drops the alpha byte and parseColor restores
        // full opacity. For example, 0xFF336699 is a negative int and is skipped, while 0x00336699
        // becomes "#336699" and an opaque colour.
        if (cell.getColor() > 0) {
            // 이미지 로딩 전, 임시 색상 설정
            int color = 0x00ffffff & cell.getColor();
            String colorString = String.format("#%06X", color);
            viewHolder.image.setBackgroundColor(Color.parseColor(colorString));
        }
        viewHolder.image.setImageUrl(cell.getThumbnail(), null);
        // Height follows each cell's own ratio, so bricks in one gallery can differ in height.
        viewHolder.image.getLayoutParams().height = getImageHeight(cell.getRatio());
        viewHolder.displayNameTextView.setText(cell.getTitle());
        setViewCount(viewHolder, cell);
        setBadge(viewHolder, cell);

    }

    @Override
    protected void prepareMeasureView(CardFactory.ViewHolder abstractViewHolder, View view, int position, BaseCell cell) {
        ViewHolder viewHolder = (ViewHolder) abstractViewHolder;
        viewHolder.image.getLayoutParams().height = getImageHeight(cell.getRatio());
        viewHolder.displayNameTextView.setText(cell.getTitle());
        setViewCount(viewHolder, cell);
        setBadge(viewHolder, cell);

    }

    /**
     * Counts of 10 or more are formatted with US grouping (12345 becomes "12,345") and inserted
     * into the view-count string resource. Smaller counts clear the text and set it GONE, so it
     * takes no space.
     */
    private void setViewCount(ViewHolder viewHolder, BaseCell cell) {
        int viewCount = cell.getViewCount();
        // 최소 노출 개수보다 크면 텍스트 표시
        if (viewCount >= 10) {
            Resources r = viewHolder.descriptionTextView.getResources();
            String strViewCount = NumberFormat.getNumberInstance(Locale.US).format(viewCount);
            String viewCountText = r.getString(R.string.android_item_view_count, strViewCount);
            viewHolder.descriptionTextView.setText(viewCountText);
            viewHolder.descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.descriptionTextView.setText("");
            viewHolder.descriptionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows only when the badge URL is non-empty and BadgeStatus reports an active
     * discount; otherwise it is GONE. The URL is set only in the visible case, so a reused view
     * keeps its old image while hidden.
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

    /**
     * For example, ratio 1.5 with a COLUMN_WIDTH of 200 gives 300. The int cast truncates any
     * fraction.
     */
    private int getImageHeight(float ratio) {
        // 가로:세로 의 비율로 이미지 세로 사이즈 설정
        return (int) (ratio * getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH));
    }

    /**
     * Binds one group's child items into its content view, and returns without change when the
     * convert view has no content view.
     */
    @Override
    public void setItemView(View convertView, int groupPosition, BaseCell groupItem) {
        ViewGroup contentView = (ViewGroup) findContentView(convertView);
        if (contentView == null) {
            return;
        }

        CardMetaData cardMetaData = getCardMetaData();

        final CardItemAdapter<BaseCell> adapter = getCardItemAdapter();

        final int itemCount = cardMetaData.getChildItemCount();
        final int childCount = contentView.getChildCount();

        // Surplus children are removed from the end first. For example, 5 children and 3 items
        // removes index 4 and then index 3, leaving 0 to 2 for reuse.
        if (childCount > itemCount) {
            int removeCount = childCount - itemCount;
            for (int i = 0; i < removeCount; i++) {
                contentView.removeViewAt((childCount - 1) - i);
            }
        }

        // Counts views removed inside the loop, so getChildAt(i - removedCount) still points at
        // the next unbound child after a removal shifts the later indexes down.
        int removedCount = 0;
        for (int i = 0; i < itemCount; i++) {
            final int groupItemIndex = groupPosition;
            // Slots are addressed from the metadata's starting position, so slot i shows adapter
            // item getItemPosition() + i.
            final int itemPosition = cardMetaData.getItemPosition() + i;

            View itemView = contentView.getChildAt(i - removedCount);
            boolean addView = false;
            // A missing child means this slot needs a new view, which is added after getView
            // builds it.
            if (itemView == null) {
                addView = true;
            }

            final ICardItemViewType cardItemViewType = adapter.getCardItemViewType(groupPosition, itemPosition, i);
            final CardItem<BaseCell> cardItem = mCardItemFactory.getCardItem(cardItemViewType);
            // A null card item aborts the whole binding with an exception instead of skipping the
            // slot.
            if (cardItem == null) {
                throw new IllegalStateException("CardItem is NULL");
            }

            // Item 클릭이벤트 설정
            cardItem.setOnCardItemClickListener(mOnCardItemClickListener);
            cardItem.setOnCardItemViewListener(mOnCardItemViewListener);
            cardItem.setMeasuredOnly(isMeasuredOnly());
            cardItem.setCardAttribute(getCardAttribute());

            final BaseCell itemData = adapter.getCardItem(groupPosition, itemPosition, i);

            // Marks only the last slot's data as the collection end. This runs before the null
            // check below, so it needs its own null guard.
            if (i == itemCount - 1 && itemData != null) {
                itemData.setCollectionEndItem(true);
            }

            // A slot without data or view type gets no view. An existing child there is removed
            // and counted, and no new view is added.
            if (itemData == null || cardItemViewType == null) {
                if (itemView != null) {
                    contentView.removeView(itemView);
                    removedCount++;
                }
                continue;
            }


            // getView receives the reused child, or null when none existed, and returns the view
            // to use. Only a new view is added, at full width with wrapped height.
            itemView = cardItem.getView(itemView, contentView, itemPosition, itemData, cardItemViewType);

            if (addView) {
                contentView.addView(itemView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Click handling is attached only when a listener is set. The callback captures final
            // copies of this slot's positions and data, so each view reports its own slot, and it
            // fires only when EventHelper.isClickable accepts the view.
            if (mOnCardItemClickListener != null) {
                final int itemIndex = i;

                EventHelper.setOnClickListener(itemView, cardItem.getOnClickViewIds(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EventHelper.isClickable(v)) {
                            mOnCardItemClickListener.onCardItemClick(cardItemViewType, itemData, v, groupItemIndex, itemPosition, itemIndex);
                        }
                    }
                });
            }
        }

        int visibility;
        // The content view is set GONE when no children remain, so an empty group takes no space.
        if (contentView.getChildCount() > 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        contentView.setVisibility(visibility);

        // Requests a layout and posts a redraw for the next animation frame, so the changed
        // children are measured and drawn again.
        contentView.requestLayout();

        ViewCompat.postInvalidateOnAnimation(contentView);
    }

}
