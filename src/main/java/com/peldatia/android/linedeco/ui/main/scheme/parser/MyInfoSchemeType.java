/*
 * Resolves paths under the "my" host to the MORE tab. The point pages are end pages, and the bare
 * "my" link has no end page, so it is routed by handleScheme.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

public enum MyInfoSchemeType implements SchemeInfo {

	MYINFO("my", DecoType.MORE, null),
	MYINFO_POINT("my/point", DecoType.MORE, EndPageType.MY_POINTS),
	MYINFO_FREE("my/free", DecoType.MORE, EndPageType.FREE_POINTS);

	private String path;

	private DecoType decoType;

	private EndPageType endPageType;

	MyInfoSchemeType(String path, DecoType decoType, EndPageType endPageType) {
		this.path = path;
		this.decoType = decoType;
		this.endPageType = endPageType;
	}

	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : MyInfoSchemeType.values()) {
			if (schemeType.getPath().equals(path)) {
				return schemeType;
			}
		}

		// A miss returns null, so a link such as "my/point/5", built as "my/point/{seq}", resolves
		// to nothing.
		return null;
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
