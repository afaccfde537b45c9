/*
 * Tab fragment for the widget TOP, NEW and PICK lists: it fetches each page of top cells for its
 * tab sequence, routes card clicks to this package's listeners, and redraws its list when it
 * resumes after a pause.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

public class WidgetItemListFragment extends BaseTabItemFragment {
	private final String	tag	= "WidgetItemListFragment";

	@Override
	protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
		return itemClickListener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The margin is read as a pixel value from the app context's resources and cast to int,
		// dropping any fraction.
		getListView()
			.setContentsTopMargin((int)LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.bricklist_pick_itemlist_top_margin));
	}

	@Override
	protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
		return groupClickListener;
	}

	@Override
	protected void setScrollY(int page) {
		// Each requested page is fetched for this tab's sequence, and the result goes to the
		// inherited resultCallback.
		ApiManager.fetchTopCellsDefault(getTabSeq(), page, resultCallback);
	}

	/**
	 * Set in onPause and cleared on the next onResume, so the list is redrawn once per return to
	 * the screen but not on the first resume.
	 */
	private boolean resumeRefresh = false;

	@Override
	public void onResume() {
		super.onResume();
		// With no adapter yet, the flag stays set and the redraw waits for a later resume.
		if (getAdapter() != null && resumeRefresh) {
			resumeRefresh = false;
			getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		resumeRefresh = true;
	}

	@Override
	protected DecoType getDecoType() {
		return DecoType.WIDGETPACK;
	}

	private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new WidgetGroupClickListener(this);

	private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new WidgetItemClickListener(this);
}
