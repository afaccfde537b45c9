/*
 * Resolves paths under the "icon" host to icon end pages, all on the HOME tab. A lookup with no
 * matching entry falls back to DEFAULT, whose end page is null. Such a link still resolves, and
 * handleScheme routes it instead of an end page opening.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

public enum IconSchemeType implements SchemeInfo {

	DEFAULT("icon", null),
	DETAIL("icon/{seq}", EndPageType.ICON_DETAIL),
	NEW_DETAIL("icon/new/{seq}", EndPageType.ICON_DETAIL),
	TOP_DETAIL("icon/top/{seq}", EndPageType.ICON_DETAIL),
	COLLECTION_PACK_DETAIL("icon/collection/{seq}", EndPageType.ICON_COLLECTION),
	/**
	 * The two app list entries differ only in whether a numeric segment follows, for example
	 * "icon/app/9" versus "icon/app".
	 */
	APP_NAME_ICON_LIST("icon/app/{seq}", EndPageType.APP_NAME_ICON_LIST),
	ETC_APP_NAME_ICON_LIST("icon/app", EndPageType.APP_NAME_ICON_LIST);

	private String path;

	private DecoType decoType = DecoType.HOME;

	private EndPageType endPageType;

	IconSchemeType(String path, EndPageType endPageType) {
		this.path = path;
		this.endPageType = endPageType;
	}

	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : IconSchemeType.values()) {
			if (schemeType.getPath().equals(path)) {
				return schemeType;
			}
		}

		return IconSchemeType.DEFAULT;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public DecoType getDecoType() {
		return decoType;
	}

	@Override
	public EndPageType getEndPageType() {
		return endPageType;
	}

}
