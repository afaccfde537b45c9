/*
 * Receives group taps on widget pack search cards and passes the view type, cell, view and group
 * index on to handleGroupClick.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class WidgetPackGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {
	final WidgetPackSearchFragment fragment;
	
	WidgetPackGroupClickListener(WidgetPackSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCardGroupClick(ICardGroupViewType viewType, BaseCell item, View v, int groupIndex) {
		handleGroupClick(viewType, item, v, groupIndex);
	}
	
	public void handleGroupClick(ICardGroupViewType viewType, BaseCell item, View v, int groupIndex) {
	}
}
