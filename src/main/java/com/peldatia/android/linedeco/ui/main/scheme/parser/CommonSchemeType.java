package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

public enum CommonSchemeType implements SchemeInfo {

	HOME("home", DecoType.HOME, null),
	WEBVIEW_CLOSE("close", null, null),
	WEBVIEW_GO_TO_LAUCNHER("launcher", null, null),
	GUIDE("guide/{seq}", null, null),
	NOTICE("notice", DecoType.MORE, EndPageType.NOTICE),
	NOTICE_DETAIL("notice/{seq}", DecoType.MORE, EndPageType.NOTICE),
	COLLECTION_DETAIL("collection/{seq}", DecoType.COLLECTION, EndPageType.COLLECTION),
	SHARE_LINE("share/line/{seq}", null, null),
	OFFERWALL("offerwall", null, EndPageType.OFFERWALL),
	LOGIN_POPUP("login/popup", null, EndPageType.LOGIN_POPUP),
	LOGIN_PAGE("login/page", null, EndPageType.LOGIN_PAGE),
	/**
	 * A null end page sends SchemeLauncher to handleScheme instead of ActivityHelper. LOGIN and
	 * LOGIN_PAGE share one end page, so both open the same screen.
	 */
	LOGIN("login", null, EndPageType.LOGIN_PAGE);

	private String path;

	private DecoType decoType;

	private EndPageType endPageType;

	CommonSchemeType(String path, DecoType decoType, EndPageType endPageType) {
		this.path = path;
		this.decoType = decoType;
		this.endPageType = endPageType;
	}

	/**
	 * Linear scan by exact string match. A miss returns null, which Scheme.getTarget and
	 * SchemeLauncher.isValidScheme treat as a link that opens nothing.
	 */
	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : CommonSchemeType.values()) {
			if (schemeType.getPath().equals(path)) {
				return schemeType;
			}
		}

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
