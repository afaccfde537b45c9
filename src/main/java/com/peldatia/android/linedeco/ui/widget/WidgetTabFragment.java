/*
 * Header tab fragment for the widget section: it takes its tab info from the main callback's third
 * tab, builds each tab's content from WidgetTabType, and refreshes the tab badges on every tab
 * change.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.text.TextUtils;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.badge.TabBadgeUpdater;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;
import com.peldatia.android.linedeco.ui.deco.HeaderTabFragment;

/**
 * <pre>
 * 위젯 페이지 (탭)
 * 신규 위젯 TOP / PICK 의 탭 item 목록을 분리해 보여준다.
 * </pre>
 */
public class WidgetTabFragment extends HeaderTabFragment {

	@Override
	public BaseTabList.TabInfo getTabInfo() {
		return getMainCallback().getThirdTabInfo();
	}

	@Override
	public void onTabChanged(String tabString) {
		super.onTabChanged(tabString);
		refresh();  //refresh every time when tab is clicked
		// Only all-digit tab strings are parsed as the tab number and logged with the click event;
		// any other string is not logged.
		if(TextUtils.isDigitsOnly(tabString)) {
			FlurryTracker.logTypedEventWithTab(EventCode.WIDGET_TAB_CLICK_TAB, Integer.parseInt(tabString));
		}
	}

	@Override
	public void refresh() {
		TabBadgeUpdater.updateTabBadges(getTabHost(), getTabTagQueue(), R.id.timgb_imageView_top_new);
	}

	@Override
	protected DecoType getDecoType() {
		return DecoType.WIDGETPACK;
	}

	@Override
	protected TabContentHost createTab(int tabType) {
		// Returns null for a tab type number that no WidgetTabType matches.
		return WidgetTabType.fromTabTypeNo(tabType);
	}

	@Override
	protected int getTabCategory() {
		return R.string.android_title_widget;
	}

}
