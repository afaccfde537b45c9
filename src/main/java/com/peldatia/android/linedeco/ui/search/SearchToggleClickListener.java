/*
 * Handles the search toggle. In tab mode it clears the field. Otherwise it enters tab mode,
 * enables the field, updates the icon and clear button, moves the cursor to the end, shows the
 * keyboard and passes the text to the fragment.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

import com.peldatia.android.linedeco.util.KeyboardUtils;

class SearchToggleClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchToggleClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.isTabMode)
			activity.searchEdit.setText("");
		else
		{
			activity.isTabMode = true;
			activity.onDismissed();

			activity.searchEdit.setEnabled(activity.isTabMode);
			activity.updateSearchIcon(activity.isTabMode);
			// The second argument is false here, since isTabMode was just set to true.
			activity.updateClearButton(activity.searchEdit.getText().toString(), (activity.isTabMode ? false : true));
			
			int len = activity.searchEdit.getText().length();
			activity.searchEdit.setSelection(len);

			KeyboardUtils.showKeyboard(activity.getApplicationContext(), activity.searchEdit);
			if (activity.tabFragment != null)
				activity.tabFragment.setKeyword(activity.searchEdit.getText().toString());
		}
	}
}
