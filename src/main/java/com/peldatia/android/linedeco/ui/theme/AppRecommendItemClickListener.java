/*
 * Opens the theme detail screen when a card item on the app-recommend tab is tapped. The raw
 * callback casts the item to BaseCell and delegates to handleItemClick. That method builds an
 * intent from the cell's item sequence and the fragment's tab sequence, starts it through the
 * fragment, then logs a tab card event.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class AppRecommendItemClickListener implements NewCardAdapter.OnCardItemClickListener{
    final AppRecommendThemeFragment fragment;

    AppRecommendItemClickListener(AppRecommendThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object item, View view, int position, int itemIndex, int subItemIndex) {
        this.handleItemClick(viewType, (BaseCell)item, view, position, itemIndex, subItemIndex);
    }

    public void handleItemClick(ICardItemViewType viewType, BaseCell cell, View view, int position, int itemIndex, int subItemIndex) {
        Intent intent = new Intent(this.fragment.getActivity(), ThemeDetailActivity.class);
        // The -1 and false are fixed arguments to buildArgsWithTab; only the cell's item sequence
        // and the tab sequence change from click to click.
        intent.putExtras(ThemeDetailActivity.buildArgsWithTab(cell.getItemSeq(), -1, this.fragment.getTabSeq(), false));
        this.fragment.startActivity(intent);
        // Logged after the activity is started, with the card's itemIndex recorded next to the tab
        // sequence; the 0 is a fixed argument.
        FlurryTracker.logTypedEventWithTabIds(EventCode.PACK_TAB_CARD, this.fragment.getTabSeq(), 0, itemIndex);
    }
}
