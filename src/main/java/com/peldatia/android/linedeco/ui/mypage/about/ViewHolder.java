/*
 * Caches a list row's title and arrow views, which SettingsAdapter.initHolder finds once and
 * stores as the row's tag.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ViewHolder(AboutActivity activity) {
		this.activity = activity;
	}

	final AboutActivity activity;
	TextView titleView;
	ImageView arrowView;
}
