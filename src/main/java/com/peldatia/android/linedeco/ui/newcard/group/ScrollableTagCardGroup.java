/*
 * Binds a horizontally scrolling group of BaseCell tags into a RatioHListView. It makes the list
 * non-focusable and applies a divider width taken from the group's style. Its adapter reports a
 * single view type, 0, for every position.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.RatioHListView;
import com.peldatia.android.linedeco.ui.newcard.group.base.ScrollableCardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public class ScrollableTagCardGroup extends ScrollableCardGroup<BaseCell, BaseCell> {

    public ScrollableTagCardGroup(ICardGroupViewType cardViewType) {
        super(cardViewType);
    }

    @Override
    public void setup(View convertView) {
        // A layout without the list view aborts setup with an exception.
        RatioHListView hListView = (RatioHListView) findContentView(convertView);
        if (hListView == null) {
            throw new IllegalStateException("setup hListView is NULL");
        }

        hListView.setFocusable(false);
        ViewTypeStyleHelper styleHelper = new ViewTypeStyleHelper(convertView.getContext(), getCardViewType().getCardGroupStyle());
        int dividerWidth = styleHelper.getDividerSize(0);
        styleHelper.recycle();
        // Only a positive divider width from the style replaces the list's divider width; zero or
        // a negative value leaves it unchanged.
        if (dividerWidth > 0) {
            hListView.setDividerWidth(dividerWidth);
        }

    }

    /**
     * Each call builds a new adapter bound to this group's view type.
     */
    @Override
    protected ScrollableCardAdapter createAdapter() {
        return new ScrollableCardAdapter(getCardViewType());
    }


    public static class ScrollableCardAdapter extends BaseScrollableCardAdapter<BaseCell,BaseCell> {

        public ScrollableCardAdapter( ICardGroupViewType cardViewType ) {
            super(cardViewType);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }
}
