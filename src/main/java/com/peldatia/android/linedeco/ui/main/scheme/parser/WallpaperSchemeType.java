/*
 * Resolves paths under the "wallpaper" host to wallpaper pages on the WALLPAPER tab. Any unlisted
 * path falls back to DEFAULT, which has no end page.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

enum WallpaperSchemeType implements SchemeInfo {

	DEFAULT("wallpaper", null),
	WALLPAPER_DETAIL("wallpaper/{seq}", EndPageType.WALLPAPER_DETAIL),
	WALLPAPER_NEW_DETAIL("wallpaper/new/{seq}", EndPageType.WALLPAPER_DETAIL),
	WALLPAPER_TAG_DETAIL("wallpaper/tag/{tag}", EndPageType.WALLPAPER_TAG_DETAIL),
	WALLPAPER_CATEGORY("wallpaper/category/{seq}", EndPageType.WALLPAPER_CATEGORY_LIST),
	WALLPAPER_COLLECTION_DETAIL("wallpaper/collection/{seq}", EndPageType.WALLPAPER_COLLECTION);

	private String path;

	private DecoType decoType = DecoType.WALLPAPER;

	private EndPageType endPageType;

	WallpaperSchemeType(String path, EndPageType endPageType) {
		this.path = path;
		this.endPageType = endPageType;
	}

	public static SchemeInfo findByPath(String path) {
		for (SchemeInfo schemeType : WallpaperSchemeType.values()) {
			if (schemeType.getPath().equals(path)) {
				return schemeType;
			}
		}

		return WallpaperSchemeType.DEFAULT;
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
