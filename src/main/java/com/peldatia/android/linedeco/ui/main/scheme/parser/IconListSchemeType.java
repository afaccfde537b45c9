/*
 * Gives every "iconlist" link one fixed answer: the HOME tab with the collection icon list end
 * page.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

enum IconListSchemeType implements SchemeInfo {

	ICON_LIST;

	private DecoType decoType = DecoType.HOME;

	private DecoListType listType = DecoListType.FEATURED;

	private EndPageType endPageType = EndPageType.COLLECTION_ICON_LIST;

	public static SchemeInfo findByPath(String path) {
		return ICON_LIST;
	}

	@Override
	public String getPath() {
		return null;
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
