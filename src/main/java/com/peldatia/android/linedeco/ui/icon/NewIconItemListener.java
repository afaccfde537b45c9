/*
 * Click handling for NewIconListFragment's grid.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemHolder;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;
import com.peldatia.android.linedeco.ui.recycler.viewtype.IconViewType;

class NewIconItemListener implements ItemListListener {

	final NewIconListFragment fragment;

	NewIconItemListener(NewIconListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(DecoItemList list) {
		ItemHolder first = list.first();

		// An icon cell opens IconDetailActivity with the cell's item sequence and then posts the
		// "new" key through ApiManager. A tap on the loading cell reloads the current page, and
		// other view types do nothing.
		if (first.getViewType() == IconViewType.ICON) {
			final BaseCell item = first.castData(BaseCell.class);

			// If castData gives null, the tap does nothing.
			if (item == null) {
				return;
			}

			Intent intent = new Intent(fragment.getActivity(), IconDetailActivity.class);
			intent.putExtras(IconDetailActivity.createIconArgsWithoutComponent(item.getItemSeq(), false));
			fragment.startActivity(intent);
			ApiManager.postStringKey("new");

		}   else if (first.getViewType() == IconViewType.Loading) {
			fragment.reload();
		}
	}
}
