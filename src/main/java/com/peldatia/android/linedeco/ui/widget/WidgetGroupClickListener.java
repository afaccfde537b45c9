/*
 * Group-click listener for WidgetItemListFragment: the untyped callback casts the item to BaseCell
 * and passes it to the typed overload, which has an empty body, so group clicks have no effect.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class WidgetGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {

	final WidgetItemListFragment outer;

	public void onCardGroupClick(ICardGroupViewType vType, BaseCell item, View clickedView, int position) {}

	@Override
	public void onCardGroupClick(ICardGroupViewType vType, Object item, View clickedView, int position) {
		onCardGroupClick(vType, (BaseCell) item, clickedView, position);
	}

	WidgetGroupClickListener(WidgetItemListFragment widgetItemListFragment) {
		outer=widgetItemListFragment;
	}
}
