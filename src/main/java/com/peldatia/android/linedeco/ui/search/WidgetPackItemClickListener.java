/*
 * Opens the widget pack detail screen for a tapped widget pack card. The screen is started from
 * the search fragment, with arguments built from the cell's item sequence.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

class WidgetPackItemClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
	final WidgetPackSearchFragment fragment;
	
	WidgetPackItemClickListener(WidgetPackSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCardItemClick(ICardItemViewType viewType, BaseCell item, View v, int groupIndex, int columnCount, int itemIndex) {
		// Only the item is used to build the launch; the view type, view and indexes are passed
		// along but not read.
		openWidgetPackDetail(viewType, item, v, groupIndex, columnCount, itemIndex);
	}

	public void openWidgetPackDetail(ICardItemViewType viewType, BaseCell item, View v, int groupIndex, int columnCount, int itemIndex) {

		Intent intent = new Intent(fragment.getActivity(), WidgetPackDetailActivity.class);
		Bundle extras = WidgetPackDetailActivity.createArguments(item.getItemSeq(), false);
		intent.putExtras(extras);
		fragment.startActivity(intent);

	}
}
