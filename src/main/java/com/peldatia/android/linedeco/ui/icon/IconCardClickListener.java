/*
 * Opens IconDetailActivity for an icon tapped in a BaseIconListFragment grid. The card item is
 * cast to BaseIcon, and the activity is started through the fragment.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class IconCardClickListener implements NewCardAdapter.OnCardItemClickListener {
	final BaseIconListFragment fragment;

	IconCardClickListener(BaseIconListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardItemClick(ICardItemViewType cardItemViewType, Object cardItem, View cardItemView, int cardIndex, int cardFileSize, int subItemIndex) {
		openIconDetail(cardItemViewType, (BaseIcon) cardItem, cardItemView, cardIndex, cardFileSize, subItemIndex);
	}
	public void openIconDetail(ICardItemViewType cardItemViewType, BaseIcon cardData, View cardItemView, int cardIndex, int cardItemNum, int subItemIndex) {
		// The clicked view's context builds the intent, while the fragment starts it.
		Context context = cardItemView.getContext();
		Intent intent = new Intent(context, IconDetailActivity.class);
		// Only the icon seq is passed, together with the flag false.
		intent.putExtras(IconDetailActivity.createIconArgsWithoutComponent(cardData.getIconSeq(), false));
		fragment.startActivity(intent);
	}
}
