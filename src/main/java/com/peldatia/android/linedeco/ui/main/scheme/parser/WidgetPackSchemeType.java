/*
 * Resolves paths under the "widgetpack" host to widget pack pages on the WIDGETPACK tab. Unlisted
 * paths fall back to DEFAULT, which has no end page and is therefore routed by handleScheme.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

enum WidgetPackSchemeType implements SchemeInfo {

	DEFAULT("widgetpack", null),
	PACK_DETAIL("widgetpack/{seq}", EndPageType.WIDGETPACK_DETAIL),
	NEW("widgetpack/new", EndPageType.WIDGETPACK_DETAIL),
	TOP("widgetpack/top", EndPageType.WIDGETPACK_DETAIL);

	private String path;

	private DecoType decoType = DecoType.WIDGETPACK;

	private EndPageType endPageType;

	WidgetPackSchemeType(String path, EndPageType endPageType) {
		this.path = path;
		this.endPageType = endPageType;
	}

	/**
	 * A number after new or top, as in "widgetpack/new/3", builds "widgetpack/new/{seq}". That key
	 * is not listed, so it resolves to DEFAULT.
	 */
	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : WidgetPackSchemeType.values()) {
			if (schemeType.getPath().equals(path)) {
				return schemeType;
			}
		}

		return WidgetPackSchemeType.DEFAULT;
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
