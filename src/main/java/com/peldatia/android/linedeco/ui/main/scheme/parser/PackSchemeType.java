/*
 * Resolves paths under the "pack" host to theme pages on the THEME tab. Any unlisted path falls
 * back to DEFAULT, which has no end page.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

enum PackSchemeType implements SchemeInfo {

	DEFAULT("pack", null),
	PACK_DETAIL("pack/{seq}", EndPageType.THEME_DETAIL),
	COLLECTION_PACK_DETAIL("pack/collection/{seq}", EndPageType.THEME_COLLECTION),
	/**
	 * NEW and TOP open the same end page as a numbered detail. "pack/new" stays distinct from
	 * "pack/new/{seq}" because Scheme only substitutes a trailing all-digit segment.
	 */
	NEW("pack/new", EndPageType.THEME_DETAIL),
	TOP("pack/top", EndPageType.THEME_DETAIL),
	NEW_PACK_DETAIL("pack/new/{seq}", EndPageType.THEME_DETAIL);

	private String path;

	private DecoType decoType = DecoType.THEME;

	private EndPageType endPageType;

	PackSchemeType(String path, EndPageType endPageType) {
		this.path = path;
		this.endPageType = endPageType;
	}

	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : PackSchemeType.values()) {
			if (schemeType.getPath().equals(path)) {
				return schemeType;
			}
		}

		return PackSchemeType.DEFAULT;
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
