/*
 * Opens the icon detail screen when a cell in the icon search results is tapped. The adapter
 * passes the tapped item, which is cast to a BaseCell. Its item sequence becomes the argument
 * bundle for IconDetailActivity, and the list's owning fragment starts that activity from its
 * host.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class IconSearchItemClickListener implements NewCardAdapter.OnCardItemClickListener {
    final SearchIconListFragment fragment;

    IconSearchItemClickListener(SearchIconListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Item data must be a BaseCell or the cast throws; the view type, view and indices are only
     * passed along.
     */
    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object itemData, View view, int sectionIndex, int groupIndex, int rowIndex) {
        BaseCell baseCell = (BaseCell) itemData;
        showIconDetail(cardItemViewType, baseCell, view, sectionIndex, groupIndex, rowIndex);
    }

    public void showIconDetail(ICardItemViewType cardItemViewType, BaseCell baseCell, View view, int sectionIndex, int groupIndex, int rowIndex) {
        Intent intent = new Intent(fragment.getActivity(), IconDetailActivity.class);
        intent.putExtras(IconDetailActivity.createIconArgsWithoutComponent(baseCell.getItemSeq(), false));
        fragment.startActivity(intent);
    }
}
