/*
 * Routes taps on collection icon cards: the add button tries to use the icon, and any other tap
 * opens the icon's detail screen.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.DecoUtils;

class CollectionIconClickListener implements OnCardItemClickListener {

	final CollectionIconFragment fragment;

	CollectionIconClickListener(CollectionIconFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View itemView, final int cardNum,
		final int col, final int row) {
		// The item is cast to BaseIcon, which matches the icons CollectionIconFragment places in
		// its adapter.
		onIconClicked(cardItemViewType, (BaseIcon)item, itemView, cardNum, col, row);
	}

	public void onIconClicked(ICardItemViewType icon, BaseIcon item, View view, final int cardNum, final int col,
		final int row) {
		switch (view.getId()) {
			case R.id.button_icon_add:
				FlurryTracker.logTypedEvent(EventCode.COLLECTION_ROW_ICON_USE);
				// Paid icons always go to the detail screen. A free icon with a non-null download
				// URL is used at once; otherwise it is fetched first, and AddIconRunnable calls
				// useIcon afterwards.
				if (DecoUtils.isPaid(item)) {
					fragment.openIconDetail(item);
				} else {
					if (fragment.isDownloadable(item)) {
						fragment.useIcon(item);
					} else {
						fragment.downloadIcon(item, new AddIconRunnable(this, item));
					}
				}
				break;

			default:
				fragment.openIconDetail(item);
				break;
		}
	}
}
