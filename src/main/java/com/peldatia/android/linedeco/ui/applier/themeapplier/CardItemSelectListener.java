/*
 * Routes card taps in the edit-icons activity to its icon picker. The tapped card's tag is treated
 * as an IconInfo, the picker is opened for it, and the group position is stored as the activity's
 * selectedPosition.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CardItemSelectListener implements NewCardAdapter.OnCardItemClickListener {

    final ApplyThemeEditIconsActivity activity;

    CardItemSelectListener(ApplyThemeEditIconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object tag, View view, int pos, int groupPos, int childPos) {
        // The tag must be an IconInfo; any other type throws ClassCastException here.
        onCardItemSelected(cardItemViewType, (IconInfo) tag, view, pos, groupPos, childPos);
    }

    public void onCardItemSelected(ICardItemViewType cardItemViewType, IconInfo iconInfo, View view, int pos,
                                   int groupPos, int childPos) {


        // Only groupPos is used; pos, childPos, the view type and the view itself are ignored.
        activity.showIconPicker(iconInfo, groupPos);
        activity.selectedPosition = groupPos;
    }
}
