/*
 * Maps a parsed scheme to the SchemeAction that will open its target screen. create switches on
 * the end page type of the scheme info: detail, category list and gallery types go to
 * DetailSchemeAction, collection types go to CollectionSchemeAction, and the rest get their own
 * page classes. createTabPage instead switches on the tab type of a tab's sub info and passes the
 * host's end page type on. Both return null when input is missing or no case matches, so callers
 * must check the result before calling execute.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

public class SchemePageFactory {

	public static SchemeAction create(Context context, Scheme scheme) {

		SchemeAction page = null;

		// The end page type is checked here because a switch on a null enum would throw a
		// NullPointerException.
		if (scheme == null || scheme.getSchemeInfo() == null || scheme.getSchemeInfo().getEndPageType() == null) {
			return null;
		}

		switch (scheme.getSchemeInfo().getEndPageType()) {
			case THEME_DETAIL:
			case ICON_DETAIL:
			case WALLPAPER_DETAIL:
			case WIDGETPACK_DETAIL:
			case WALLPAPER_CATEGORY_LIST:
			case ICON_CATEGORY_LIST:
			case THEME_CATEGORY_LIST:
			case GALLERY:	page = new DetailSchemeAction(context, scheme); break;
			case WALLPAPER_TAG_DETAIL: page = new WallpaperTagPage(context, scheme); break;
			case THEME_COLLECTION:
			case ICON_COLLECTION:
			case WALLPAPER_COLLECTION:
			case COLLECTION_ICON_LIST: page = new CollectionSchemeAction(context, scheme); break;
			case COLLECTION: page = new ItemTypeSchemeAction(context, scheme); break;
			case BROWSE_BY_APPS: page = new BrowseAppSchemeAction(context, scheme); break;
			case NOTICE: page = new NoticePage(context, scheme); break;
			case EVENT: page = new EventSchemeAction(context, scheme); break;
			case MY_POINTS:
			case FREE_POINTS: page = new MyPointsPage(context, scheme); break;
			case OFFERWALL: page = new OfferwallPage(context, scheme); break;
			case LOGIN_PAGE:
			case LOGIN_POPUP: page = new LoginPage(context, scheme); break;
			case APP_NAME_ICON_LIST: page = new AppNameIconListPage(context, scheme); break;
		}

		// End page types not listed in the switch fall through and leave page null.
		return page;

	}

	//<editor-fold desc="탭에서 스킴을 처리하기 위한 메소드">
	public static SchemeAction createTabPage(Context context, TabContentHost tabContentHost, DecoType decoType, BaseTabList.TabSubInfo tabSubInfo, Scheme scheme) {
		// Tab-based creation uses the end page type held by tabContentHost rather than the
		// scheme's own, so the same scheme can open different screens depending on the tab.
		SchemeAction page = null;

		if (tabSubInfo == null || scheme == null || scheme.getSchemeInfo() == null) {
			return page;
		}

		// The null check guards the switch when the tab code matches no TabType, and tab types not
		// listed below also leave page null.
		TabType tabType = TabType.find(tabSubInfo.getTabType());
		if (tabType != null) {
			switch (tabType) {
				case FEATURED:
				// tabContentHost is not null-checked and is read only in these branches.
				case COLLECTION: page = new CollectionSchemeAction(context, scheme, tabContentHost.getEndPageType()); break;
				case TOP:
				case NEW:
				case CATEGORY: page = new DetailSchemeAction(context, scheme, tabContentHost.getEndPageType()); break;
			}
		}

		return page;
	}
	//</editor-fold>
}
