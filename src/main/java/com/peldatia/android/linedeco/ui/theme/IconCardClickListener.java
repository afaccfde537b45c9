/*
 * Handles taps on icon cards in the theme detail screen by opening IconDetailActivity for the
 * tapped icon and logging the tap position.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * 아이콘 상세 클릭 리스너
 */
class IconCardClickListener implements NewCardAdapter.OnCardItemClickListener {
    final ThemeDetailActivity activity;

    IconCardClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardViewType, Object o, View view, int viewType, int position, int count) {
        // The item is cast to BaseIcon without a check, so this listener only suits adapters whose
        // items are icons; any other item type throws ClassCastException.
        openIconDetail(cardViewType, (BaseIcon) o, view, viewType, position, count);
    }

    public void openIconDetail(ICardItemViewType cardViewType, BaseIcon item, View view, int viewType, int position, int count) {
        Intent intent = new Intent(activity, IconDetailActivity.class);
        // -1 is the same value ThemeCollectionItemClickListener passes when it finds no enclosing
        // group cell, so the detail opens without a group seq.
        intent.putExtras(IconDetailActivity.createIconArgs(item.getIconSeq(), -1, false));
        activity.startActivity(intent);
        FlurryTracker.logTypedEventWithIds(EventCode.PACK_END_ICONS, -1, position);
    }
}
