/*
 * Similar-new icon tab: the base paged grid with the SIMILARNEWICON list type.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;

import com.peldatia.android.linedeco.bean.DecoListType;

public class SimilarNewIconFragment extends BaseIconListFragment {

	@Override
	public DecoListType computeRestorePosition() {
		return DecoListType.SIMILARNEWICON;
	}

	public static Bundle createArguments(int appSeq) {
		Bundle args = new Bundle();
		// Read back by BaseIconListFragment.getAppSeq, where a value above zero selects the
		// app-specific request.
		args.putInt("app_seq", appSeq);
		return args;
	}
}
