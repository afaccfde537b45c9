/*
 * Maps each widget tab type to the fragment class that shows it: TOP, NEW and PICK use
 * WidgetItemListFragment, APP_RECOMMEND uses RecommendListFragment, and all four have
 * WIDGETPACK_DETAIL as their end page type.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;

public enum WidgetTabType implements TabContentHost {

	WIDGET_TOP(TabType.TOP, EndPageType.WIDGETPACK_DETAIL, WidgetItemListFragment.class),
	WIDGET_NEW(TabType.NEW, EndPageType.WIDGETPACK_DETAIL, WidgetItemListFragment.class),
	WIDGET_PICK(TabType.PICK, EndPageType.WIDGETPACK_DETAIL, WidgetItemListFragment.class),
	WIDGET_APP_RECOMMEND(TabType.APP_RECOMMEND, EndPageType.WIDGETPACK_DETAIL, RecommendListFragment.class);

	private TabType tabType;
	private EndPageType endPageType;
	private Class<? extends Fragment> fragmentClass;

	WidgetTabType(TabType tabType, EndPageType endPageType, Class<? extends Fragment> fragmentClass) {
		this.tabType = tabType;
		this.endPageType = endPageType;
		this.fragmentClass = fragmentClass;

	}

	@Override
	public TabType getTabType() {
		return tabType;
	}

	@Override
	public EndPageType getEndPageType() {
		return endPageType;
	}

	@Override
	public Class<? extends Fragment> getFragmentClass() {
		return fragmentClass;
	}

	/**
	 * 주어진 tab종류에 해당하는 위젯 tab type을 반환한다.
	 * 일반적으로, BaseTabList.TabInfo에서 tabTypeNo를 가져와 전달하면 된다.
	 */
	public static WidgetTabType fromTabTypeNo(int tabTypeNo) {
		WidgetTabType[] tabs = WidgetTabType.values();
		for (WidgetTabType contentType : tabs) {
			// Linear search over the constants in declaration order; the first match on tab type
			// number wins, and with no match null is returned, which createTab in
			// WidgetTabFragment passes on unchanged.
			if (contentType.getTabType().getTabTypeNo() == tabTypeNo) {
				return contentType;
			}
		}
		return null;
	}
}
