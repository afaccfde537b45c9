/*
 * Lists the search screen tabs, each tying a DecoType to its tab title, result layout,
 * recent-query title, hint and two EventCode values, one for selecting the tab and one for
 * searching. Callers pick a tab by position with get(int) or by the deco type being browsed with
 * get(DecoType).
 */
package com.peldatia.android.linedeco.bean;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;

/**
 * 검색 탭 Enum
 */
public enum SearchTabType {
	/**
	 * Every constant uses the same content layout; declaration order sets the index get(int)
	 * resolves.
	 */
	SEARCH_WALLPAPER(DecoType.WALLPAPER, R.string.android_title_wallpaper, R.layout.fragment_search_result
			, R.string.search_recent_query_wallpaper, R.string.search_placeholder_wallpaper
			, EventCode.SEARCH_TAB_WALLPAPER, EventCode.SEARCH_WALLPAPER),
	SEARCH_ICON(DecoType.ICON, R.string.android_title_icon, R.layout.fragment_search_result
			, R.string.search_recent_query_icon, R.string.search_placeholder_icon
			, EventCode.SEARCH_TAB_ICON, EventCode.SEARCH_ICON),
	SEARCH_THEME(DecoType.THEME, R.string.android_title_deco_pack, R.layout.fragment_search_result
			, R.string.search_recent_query_iconpack, R.string.search_placeholder_iconpack
			, EventCode.SEARCH_TAB_ICONPACK, EventCode.SEARCH_ICONPACK),
	SEARCH_WIDGETPACK(DecoType.WIDGETPACK, R.string.android_title_widget, R.layout.fragment_search_result
			, R.string.search_recent_query_widget, R.string.search_placeholder_widget
			, EventCode.SEARCH_TAB_WIDGET, EventCode.SEARCH_WIDGET);

	private DecoType mDecoType;
	private int mTabResId;					// 탭 타이틀 리소스 id
	private int mLayoutId;					// 컨텐츠 Fragment 레이아웃 id
	private int mTitleResId;				// 최근 검색어 타이틀 리소스 id
	private int mHintResId;					// Hint 리소스 id
	private EventCode mTabEvent;			// 탭 선택 이벤트
	private EventCode mSearchEvent;			// 검색 이벤트

	SearchTabType(DecoType decoType
			, int tabResId
			, int layoutId
			, int titleResId
			, int hintResId
			, EventCode tabEvent
			, EventCode searchEvent) {

		mDecoType = decoType;
		mTabResId = tabResId;
		mLayoutId = layoutId;
		mTitleResId = titleResId;
		mHintResId = hintResId;
		mTabEvent = tabEvent;
		mSearchEvent = searchEvent;
	}

	public String getTag() {
		// Delegates to the DecoType, so each tab's tag equals its deco type's tag.
		return mDecoType.getTag();
	}

	public DecoType getDecoType() {
		return mDecoType;
	}

	public int getTabResId() {
		return mTabResId;
	}

	public int getTitleResId() {
		return mTitleResId;
	}

	public int getContentLayoutId() {
		return mLayoutId;
	}

	public int getHintResId() {
		return mHintResId;
	}

	public EventCode getTabEvent() {
		return mTabEvent;
	}

	public EventCode getSearchEvent() {
		return mSearchEvent;
	}

	/**
	 * Equals the number of constants, four here; valid get(int) indexes run from 0 to size() - 1.
	 */
	public static int size() {
		return SearchTabType.values().length;
	}

	/**
	 * index must be from 0 to size() - 1, or ArrayIndexOutOfBoundsException is thrown.
	 */
	public static SearchTabType get(int index) {
		// values() returns a new array on each call, so each lookup copies the constants once.
		return SearchTabType.values()[index];
	}

	public static SearchTabType get(DecoType type) {
		// Null, HOME and MORE have no search tab, so they fall back to the wallpaper tab; e.g.
		// get(DecoType.MORE) returns SEARCH_WALLPAPER.
		if (type == null || type == DecoType.HOME || type == DecoType.MORE){
			type = DecoType.WALLPAPER;
		}
		for(SearchTabType tabType : SearchTabType.values()) {
			// Matches by type number rather than identity, returning the first declared constant
			// whose DecoType has that number.
			if(tabType.getDecoType().getTypeNo() == type.getTypeNo()) {
				return tabType;
			}
		}
		// Reached for any other DecoType whose number no constant carries, so callers must handle
		// null.
		return null;
	}
}
