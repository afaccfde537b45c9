/*
 * Widget pack list for the DOWNLOAD list type: it keeps the parent's empty-state view with a
 * no-downloaded-packs message and builds its list from the list_with_count layout.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;

public class DownloadedWidgetPackFragment extends WidgetPackListFragment {

	@Override
	protected EmptyViewController createStateView(ViewGroup root) {
		// The parent builds the controller; only its empty message is replaced here.
		EmptyViewController stateView = super.createStateView(root);
		stateView.setEmptyMessage(getString(R.string.android_my_deco_no_downloaded_widget_packs));
		return stateView;
	}

	@Override
	public View inflateListLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the caller decides where the view is attached.
		return inflater.inflate(R.layout.list_with_count, container, false);
	}

	@Override
	public DecoListType getDecoListType() {
		return DecoListType.DOWNLOAD;
	}
}
