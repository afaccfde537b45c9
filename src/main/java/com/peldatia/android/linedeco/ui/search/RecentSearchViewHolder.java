/*
 * Holds the delete button, text and icon views of one recent-search row, so a recycled row needs
 * no new view lookups.
 */
package com.peldatia.android.linedeco.ui.search;

import android.widget.ImageView;
import android.widget.TextView;

class RecentSearchViewHolder {
	final RecentSearchAdapter adapter;
	public ImageView deleteButton;
	public TextView wordView;
	public ImageView iconView;

	RecentSearchViewHolder(RecentSearchAdapter adapter) {
		this.adapter = adapter;
		deleteButton = null;
		wordView = null;
		iconView = null;
	}
}
