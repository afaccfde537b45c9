/*
 * Widget pack list whose only overrides set the FAVORITE list type and replace the parent's
 * empty-state message with the no-liked-widget string.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;

public class FavoriteWidgetPackFragment extends WidgetPackListFragment {

	@Override
	protected EmptyViewController createStateView(ViewGroup root) {
		EmptyViewController stateView = super.createStateView(root);
		stateView.setEmptyMessage(getString(R.string.android_my_deco_no_liked_widget));
		return stateView;
	}

	@Override
	public DecoListType getDecoListType() {
		return DecoListType.FAVORITE;
	}
}
