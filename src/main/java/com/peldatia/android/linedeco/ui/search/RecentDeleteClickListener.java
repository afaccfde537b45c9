/*
 * Handles a tap on a recent-query row's delete button. It finds the row's item from the tapped
 * view, removes it from stored history, and refreshes the list. If that empties the list while the
 * search field is blank, it falls back to the recent tags.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

class RecentDeleteClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	RecentDeleteClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if (fragment.recentListView != null)
		{
			int position = fragment.recentListView.getPositionForView(view);
			RecentSearchAdapter adapter = fragment.getRecentAdapter();
			if (adapter != null && !adapter.isEmpty())
			{
				SearchQueryItem item = adapter.getItem(position);
				// removeRecentQuery also drops the item from the manager's list that the adapter
				// wraps, so a notify is enough to redraw the rows.
				if (item != null && fragment.searchManager.removeRecentQuery(item))
				{
					adapter = fragment.getRecentAdapter();
					if (adapter != null)
					{
						String keyword = ((SearchActivity)fragment.getActivity()).searchEdit.getText().toString();
						if (adapter.getCount() == 0 && keyword.length() == 0)
							fragment.loadRecentTags();

						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
