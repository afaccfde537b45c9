/*
 * Defines the two tab kinds of the icon-change tab host, each pairing a TabType with the fragment
 * class it supplies. IconTabListCallback uses THEME_COLLECTION for the first, category-list tab
 * and THEME_FEATURED for each grid tab.
 */
package com.peldatia.android.linedeco.support;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;

/** 아이콘 변경 화면의 tab 정의. */
public enum ThemeTab implements TabContentHost {
	THEME_FEATURED(TabType.FEATURED, IconGridFragment.class),

	THEME_COLLECTION(TabType.COLLECTION, IconCategoryListFragment.class);

	private ThemeTab(TabType tabType, Class<? extends Fragment> fragmentClass) {
		this.tabType = tabType;
		this.fragmentClass = fragmentClass;
	}

	private TabType tabType;
	private Class<? extends Fragment> fragmentClass;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EndPageType getEndPageType() {
		// Neither tab has an end page type.
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public Class<? extends Fragment> getFragmentClass() {
		return fragmentClass;
	}

	/** {@inheritDoc} */
	@Override
	public TabType getTabType() {
		return tabType;
	}
}
