/*
 * Renders a banner section with a title and a more button. setView lets the parent bind the group,
 * then sets the title from the group data's display name. setItemView lets the parent lay out the
 * child items, then shows the more button only when the card metadata reports more child items
 * than the content view holds as children. The more button's id is the only id returned for click
 * dispatch.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * 배너의 타입중 [태그 + 더보기] 타입을 보여주는 CardGroup 클래스.
 */
public class SectionBannerTagMoreCardGroup extends GridCardGroup {
    protected static final String TAG = SectionBannerTagMoreCardGroup.class.getSimpleName();

    public SectionBannerTagMoreCardGroup(ICardGroupViewType viewType) {
        super(viewType);
    }

    @Override
    public int[] getOnClickViewIds() {
        return new int[]{R.id.cc_button_more};
    }

    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View groupView, ViewGroup viewGroup, int groupPosition, BaseCardItemData groupData) {
        super.setView(viewHolder, groupView, viewGroup, groupPosition, groupData);
        TextView titleTextView = (TextView) groupView.findViewById(R.id.cc_textView_title);
        titleTextView.setText(groupData.getDisplayName());
    }

    @Override
    public void setItemView(View groupView, int groupPosition, BaseCardItemData groupData) {
        super.setItemView(groupView, groupPosition, groupData);
        ViewGroup contentView = (ViewGroup) findContentView(groupView);
        if (contentView != null) {
            View moreButton = groupView.findViewById(R.id.cc_button_more);
            if (moreButton != null) {
                // Example: 6 child items and 4 child views show the button. 4 items and 4 views,
                // or fewer items than views, hide it.
                moreButton.setVisibility(getCardMetaData().getChildItemCount() <= contentView.getChildCount() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
