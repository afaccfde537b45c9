/*
 * Lists liked icons using the base paged grid with the FAVORITE list type, and adds a
 * no-liked-icons message to the base empty view.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;

public class FavoriteIconFragment extends BaseIconListFragment {
	@Override
	public DecoListType computeRestorePosition() {
		return DecoListType.FAVORITE;
	}

	@Override
	protected EmptyViewController createStateView(ViewGroup root) {
		EmptyViewController emptyViewController = super.createStateView(root);
		emptyViewController.setEmptyMessage(getString(R.string.android_my_deco_no_liked_icons));
		return emptyViewController;
	}
}
