/*
 * Handles taps in the Etc icon list: the first holder of the tapped item decides whether an icon
 * detail screen opens or the list reloads.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemHolder;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;
import com.peldatia.android.linedeco.ui.recycler.viewtype.IconViewType;

class EtcIconItemListener implements ItemListListener {
	final AppEtcIconFragment fragment;

	EtcIconItemListener(AppEtcIconFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(DecoItemList item) {
		// Only the first holder is examined, and its view type selects the branch.
		ItemHolder holder = item.first();
		if (holder.getViewType() == IconViewType.ICON) {
			BaseCell icon = holder.castData(BaseCell.class);
			// If castData yields null, the tap does nothing.
			if (icon != null) {
				Intent intent = new Intent(fragment.getActivity(), IconDetailActivity.class);
				intent.putExtras(IconDetailActivity.createIconArgsWithoutComponent(icon.getItemSeq(), false));
				fragment.startActivity(intent);
				// Posted only for icon taps, after the detail screen is started.
				ApiManager.postStringKey("etc");
			}
		} else if (holder.getViewType() == IconViewType.Loading) {
			// A tap on the Loading row retries through fragment.reload().
			fragment.reload();
		}
	}
}
