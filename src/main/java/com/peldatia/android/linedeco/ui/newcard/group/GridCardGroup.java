/*
 * Configures a LinearCardGroup whose content view is a SameCellSizeGridLayout. setup sets the
 * column count from the card metadata. When the group's style resolves, it also applies divider
 * drawables, divider sizes and padding read from that style. Item binding is inherited.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.ui.customview.SameCellSizeGridLayout;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.group.base.LinearCardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public class GridCardGroup extends LinearCardGroup<BaseCardItemData> {

    protected static final String TAG = GridCardGroup.class.getSimpleName();

    public GridCardGroup(ICardGroupViewType cardViewType) {
        super(cardViewType);
    }

    /**
     * Throws instead of skipping when the content view or the metadata is missing. The layout must
     * therefore provide the grid, and the metadata must be set before setup runs.
     */
    @Override
    public void setup(View convertView) {
        SameCellSizeGridLayout contentView = (SameCellSizeGridLayout) findContentView(convertView);
        if (contentView == null) {
            throw new IllegalStateException("ContentView is NULL");
        }

        CardMetaData cardMetaData = getCardMetaData();
        if (cardMetaData == null) {
            throw new IllegalStateException("setup CardMetaData is NULL");
        }

        contentView.setColumnCount(cardMetaData.getCols());

        ViewTypeStyleHelper styleHelper = new ViewTypeStyleHelper(convertView.getContext(), getCardViewType().getCardGroupStyle(), R.style.GridCardGroup);

        // Nothing is applied when the style helper is not valid, and the grid keeps its current
        // dividers and padding. All values are read into locals before recycle() is called.
        if (styleHelper.isValid()) {
            int hDividerSize = styleHelper.getDividerSize(1);
            Drawable hDividerColor = styleHelper.getDividerColor(1);
            int vDividerSize = styleHelper.getDividerSize(0);
            Drawable vDividerColor = styleHelper.getDividerColor(0);
            Rect padding = styleHelper.getPadding();
            styleHelper.recycle();

            // Index 1 values go to the vertical divider and index 0 values to the horizontal
            // divider, whatever the h and v prefixes of the locals suggest.
            contentView.setVerticalDivider(hDividerColor);
            contentView.setVerticalDividerSize(hDividerSize);
            contentView.setHorizontalDivider(vDividerColor);
            contentView.setHorizontalDividerSize(vDividerSize);
            contentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }

}
