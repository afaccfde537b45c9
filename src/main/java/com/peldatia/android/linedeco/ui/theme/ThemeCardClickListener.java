/*
 * Opens ThemeDetailActivity for a theme card tapped in ThemeCollectionFragment, passing the theme
 * sequence and the fragment's collection sequence.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class ThemeCardClickListener implements NewCardAdapter.OnCardItemClickListener {

    final ThemeCollectionFragment fragment;

    ThemeCardClickListener(ThemeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object item, View v, int cardId, int rowIndex, int colIndex) {
        // The item is cast to BaseTheme, so the adapter must hold only themes.
        openThemeDetail(viewType, (BaseTheme) item, v, cardId, rowIndex, colIndex);
    }

    public void openThemeDetail(ICardItemViewType viewType, BaseTheme data, View v, int cardId, int rowIndex, int colIndex) {
        Intent intent = new Intent(fragment.getActivity(), ThemeDetailActivity.class);
        // Only the theme sequence is used from the item; the view, card id, and row and column
        // indexes play no part.
        intent.putExtras(ThemeDetailActivity.buildArgsWithComponent(data.getThemeSeq(), fragment.getCollectionSeq()
        , false));
        fragment.startActivity(intent);
    }
}
