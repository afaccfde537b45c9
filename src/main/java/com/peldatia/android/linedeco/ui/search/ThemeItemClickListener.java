/*
 * Opens the theme detail screen when a card item in the theme search results is tapped.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

class ThemeItemClickListener implements OnCardItemClickListener<BaseCell>  {

    final ThemeSearchResultFragment fragment;

    ThemeItemClickListener(ThemeSearchResultFragment frag) {
        fragment = frag;
    }

    @Override
    public void onCardItemClick(final ICardItemViewType cardItemViewType, final BaseCell item, final View view, final int columnIndex,
                            final int rowIndex, final int itemPos) {

        Intent intent = new Intent(fragment.getActivity(), ThemeDetailActivity.class);
        // Only the item's seq is used; the view, column, row and position arguments are ignored.
        Bundle args = ThemeDetailActivity.buildArgs(item.getItemSeq(), false);
        intent.putExtras(args);
        // Started from the fragment, so the new screen opens from its host activity.
        fragment.startActivity(intent);
    }
}
