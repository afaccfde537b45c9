/*
 * Opens another IconDetailActivity for a tapped related icon card, logging an ICON_END_RELATED
 * event first and starting the new screen from the current activity.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class RelatedIconClickListener implements NewCardAdapter.OnCardItemClickListener {

	final IconDetailActivity activity;

	RelatedIconClickListener(IconDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCardItemClick(ICardItemViewType cardItemViewType, Object cardItem, View cardItemView, int cardIndex, int cardFileSize,
		int subItemIndex) {
		// cardFileSize is passed on as cardItemNum, which is the value logged with the event.
		openIconDetail(cardItemViewType, (BaseIcon) cardItem, cardItemView, cardIndex, cardFileSize, subItemIndex);
	}

	public void openIconDetail(ICardItemViewType cardItemViewType, BaseIcon cardData, View cardItemView, int cardIndex, int cardItemNum,
		int subItemIndex) {
		FlurryTracker.logTypedEventWithIds(EventCode.ICON_END_RELATED, -1, cardItemNum);
		Context context = cardItemView.getContext();
		Intent intent = new Intent(context, IconDetailActivity.class);
		// Uses createIconArgs with -1 as its middle argument, the same as OtherIconClickListener.
		intent.putExtras(IconDetailActivity.createIconArgs(cardData.getIconSeq(), -1, false));
		activity.startActivity(intent);
	}
}
