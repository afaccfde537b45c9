/*
 * Supplies the Etc icon list: fetchPage forwards each requested page number and callback to
 * ApiManager.fetchById, and item clicks go to one EtcIconItemListener bound to this fragment.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;

public class AppEtcIconFragment extends IconListFragment {

	/**
	 * Created once per fragment and returned on every createItemListener call.
	 */
	private ItemListListener itemListener = new EtcIconItemListener(this);

	@Override
	public void fetchPage(int page, ResultCallback callback) {
		// fetch itemList;
		ApiManager.fetchById(page, callback);
	}

	@Override
	public ItemListListener createItemListener() {
		return itemListener;
	}

	public static Bundle createArguments(String appName) {
		Bundle args = new Bundle();
		args.putString("app_name", appName);
		return args;
	}
}
