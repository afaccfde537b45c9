/*
 * Icon grid whose pages come from ApiManager.fetchByIdPairReversed for the app named by the
 * app_seq argument; taps go to NewIconItemListener.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;

public class NewIconListFragment extends IconListFragment {

	private ItemListListener itemListener = new NewIconItemListener(this);

	@Override
	public void fetchPage(int pageNo, ResultCallback callback) {
		Bundle arguments = getArguments();
		// A missing or 0 app_seq sends no request, so the callback never runs and a first page
		// stays in the loading state.
		int appSeq = arguments.getInt("app_seq", 0);

		if (appSeq != 0) {
			ApiManager.fetchByIdPairReversed(pageNo, appSeq, callback);
		}
	}

	@Override
	public ItemListListener createItemListener() {
		return itemListener;
	}

	/**
	 * Builds the arguments this fragment reads; fetchPage reads only app_seq.
	 */
	public static Bundle createArguments(String appName, int appSeq) {
		Bundle args = new Bundle();
		args.putString("app_name", appName);
		args.putInt("app_seq", appSeq);
		return args;
	}
}
