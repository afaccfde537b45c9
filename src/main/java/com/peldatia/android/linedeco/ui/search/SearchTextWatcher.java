/*
 * Reacts to each edit of the search field. It updates the clear button, reruns the fragment's
 * suggestion search on the trimmed text, shows either the recent tags or the recent list, and
 * records the keyword in the fragment.
 */
package com.peldatia.android.linedeco.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateClearButton(s.toString(), activity.isTabMode);

		String keyword = s.toString().trim();

		if (activity.tabFragment != null && activity.tabFragment.searchManager != null) {
			List<SearchQueryItem> suggestions = activity.tabFragment.searchManager.search(keyword);

			// Tags are loaded only when the trimmed text is empty and no stored recent query was
			// listed; otherwise the recent layout is shown.
			if (keyword.length() == 0 && suggestions.size() == 0)
				activity.tabFragment.loadRecentTags();
			else
				activity.tabFragment.showRecentLayout();

			if (activity.tabFragment != null)
				activity.tabFragment.setKeyword(keyword);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
