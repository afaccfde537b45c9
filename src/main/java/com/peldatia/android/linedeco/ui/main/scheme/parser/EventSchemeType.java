package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

public enum EventSchemeType implements SchemeInfo {

	EVENT_LOGIN("event/login/{seq}", DecoType.HOME, DecoListType.FEATURED, EndPageType.EVENT),
	EVENT_INVITE_MISSION("event/invitemission/{seq}", DecoType.HOME, DecoListType.FEATURED, EndPageType.EVENT),
	EVENT_WEBVIEW("event/webview/{seq}", DecoType.HOME, DecoListType.FEATURED, EndPageType.EVENT);

	private String path;

	private DecoType decoType;

	private DecoListType listType;

	private EndPageType endPageType;

	EventSchemeType(String path, DecoType decoType, DecoListType listType, EndPageType endPageType) {
		this.path = path;
		this.decoType = decoType;
		this.endPageType = endPageType;
		this.listType = listType;
	}

	/**
	 * Returns null on a miss, unlike the pack, icon and wallpaper lookups. An unknown event path
	 * therefore leaves the Scheme without a SchemeInfo, and SchemeLauncher drops it.
	 */
	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : EventSchemeType.values()) {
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
