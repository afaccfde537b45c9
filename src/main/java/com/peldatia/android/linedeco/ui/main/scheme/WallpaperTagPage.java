/*
 * Opens the wallpaper tag screen for a scheme's tag. The end page type is fixed at construction,
 * either given directly or read from the scheme info. execute acts only when that type is
 * WALLPAPER_TAG_DETAIL, and then passes the tag to WallpaperTagActivity through its
 * createArguments bundle.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperTagActivity;
import jp.quatenex.common.android.billing.util.StringUtil;

public class WallpaperTagPage implements SchemeAction {

	private Context context;
	private Scheme scheme;
	private EndPageType pageType;

	public WallpaperTagPage(Context context, Scheme scheme, EndPageType pageType) {
		this.context = context;
		this.scheme = scheme;
		this.pageType = pageType;
	}

	/**
	 * Reads the page type from the scheme, so the scheme and its scheme info must be non-null
	 * here, while execute itself tolerates a null page type.
	 */
	public WallpaperTagPage(Context context, Scheme scheme) {
		this(context, scheme, scheme.getSchemeInfo().getEndPageType());
	}

	@Override
	public void execute() {

		// A null page type returns early, since switching on it would throw.
		if (pageType == null) {
			return;
		}

		switch (pageType) {
			case WALLPAPER_TAG_DETAIL:
				// The tag screen starts only when the tag is not empty; otherwise nothing happens.
				if (StringUtil.isNotEmpty(scheme.getTag())) {
					startWallpaperTagDetail(context, scheme.getTag());
				}
				break;
		}
	}

	private void startWallpaperTagDetail(Context context, String tagName) {
		Intent intent = new Intent(context, WallpaperTagActivity.class);
		intent.putExtras(WallpaperTagActivity.createArguments(tagName));
		context.startActivity(intent);
	}
}
