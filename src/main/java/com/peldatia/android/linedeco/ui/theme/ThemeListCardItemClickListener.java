/*
 * Item click listener for BaseThemeListFragment. It casts the clicked item to BaseTheme and starts
 * ThemeDetailActivity for that theme's sequence.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class ThemeListCardItemClickListener implements NewCardAdapter.OnCardItemClickListener{
    final BaseThemeListFragment fragment;

    ThemeListCardItemClickListener(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object item, View view, int position, int itemIndex, int subItemIndex) {
        this.handleItemClick(viewType, (BaseTheme)item, view, position, itemIndex, subItemIndex);
    }

    public void handleItemClick(ICardItemViewType viewType, BaseTheme theme, View view, int position, int itemIndex, int subItemIndex) {
        // The intent's context comes from the clicked view, while the activity is started through
        // the fragment.
        Context context = view.getContext();
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        // Unlike the tab item listeners, this adds no tab sequence and logs no tracking event.
        intent.putExtras(ThemeDetailActivity.buildArgs(theme.getThemeSeq(), false));
        this.fragment.startActivity(intent);
    }
}
