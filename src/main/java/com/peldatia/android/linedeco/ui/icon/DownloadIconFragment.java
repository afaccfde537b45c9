/*
 * Lists downloaded icons. It reuses the base paged icon grid with the DOWNLOAD list type, inflates
 * the list_with_count layout, and adds a no-downloaded-icons message to the base empty view.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;

public class DownloadIconFragment extends BaseIconListFragment {

	@Override
	public View inflateListLayout(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_with_count, root, false);
	}

	@Override
	public DecoListType computeRestorePosition() {
		return DecoListType.DOWNLOAD;
	}

	@Override
	protected EmptyViewController createStateView(ViewGroup root) {
		// Starting from the base controller keeps its empty icon and retry listener.
		EmptyViewController emptyViewController = super.createStateView(root);
		emptyViewController.setEmptyMessage(getString(R.string.android_my_deco_no_downloaded_icons));
		return emptyViewController;
	}
}
