/*
 * Sets up the shared search result fragment for widget packs. It reports the WIDGETPACK deco type
 * and returns its own group and item click listeners from the overridden hooks.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

public class WidgetPackSearchFragment extends BaseSearchResultFragment {
	/**
	 * Both listeners are created once per fragment, and the same instances are returned on every
	 * call.
	 */
	private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new WidgetPackGroupClickListener(this);
	private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new WidgetPackItemClickListener(this);
	
	@Override
	protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
		return groupClickListener;
	}

	@Override
	protected com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
		return itemClickListener;
	}
	
	@Override
	protected DecoType getDecoType() {
		return DecoType.WIDGETPACK;
	}
}
