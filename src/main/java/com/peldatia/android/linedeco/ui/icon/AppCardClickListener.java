/*
 * Handles a tap on an app card in BrowseByAppFragment's list by opening IconListActivity for that
 * app.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseApp;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class AppCardClickListener implements OnCardItemClickListener {

	final BrowseByAppFragment fragment;

	AppCardClickListener(BrowseByAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View itemView, final int cardNum,
		final int col, final int row) {
		// The adapter delivers each item as Object, and this listener casts it to BaseApp, so any
		// other item type throws ClassCastException here.
		openIconList(cardItemViewType, (BaseApp)item, itemView, cardNum, col, row);
	}

	public void openIconList(final ICardItemViewType holder, final BaseApp app, View view, final int cardNum,
		 final int col, final int row) {
		// Only the app's name and sequence number reach the new screen, packed by
		// IconListActivity.createArguments.
		Intent intent = new Intent(fragment.getActivity(), IconListActivity.class);
		intent.putExtras(IconListActivity.createArguments(app.getAppName(), app.getAppSeq()));
		fragment.startActivity(intent);
	}
}
