/*
 * Similar-top icon tab: the base paged grid with the SIMILARTOPICON list type, given the app seq
 * through createArguments.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;

import com.peldatia.android.linedeco.bean.DecoListType;

public class SimilarTopIconFragment extends BaseIconListFragment {
	private static int initialPage = 1;


	private int currentPage = initialPage;

	@Override
	public DecoListType computeRestorePosition() {
		return DecoListType.SIMILARTOPICON;
	}

	public static Bundle createArguments(int appSeq) {
		Bundle args = new Bundle();
		// Read back by BaseIconListFragment.getAppSeq, where a value above zero selects
		// fetchDecoListPage.
		args.putInt("app_seq", appSeq);
		return args;
	}
}
