/*
 * Group-click listener for theme search results; it holds its fragment, and its handler has an
 * empty body, so group taps on theme cards do nothing.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class ThemeGroupClickListener implements OnCardGroupClickListener<BaseCell>  {

    final ThemeSearchResultFragment fragment;

    ThemeGroupClickListener(ThemeSearchResultFragment frag) {
        fragment = frag;
    }

    @Override
    public void onCardGroupClick(final ICardGroupViewType cardGroupViewType, final BaseCell item, final View view,
                             final int groupPosition) { }
}
