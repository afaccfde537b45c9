/*
 * Handles keys in the search field on key release. Enter searches the current text in the
 * activity's tab unless the text is blank, and Back closes the activity.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.KeyEvent;
import android.view.View;

import com.peldatia.android.linedeco.util.StringUtils;

class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP)
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_ENTER:
				if (!StringUtils.isBlank(activity.searchEdit.getText().toString().trim()))
					activity.showResultFragment(activity.tabType, activity.searchEdit.getText().toString());
				
				// Enter is consumed even for blank text, so the event is not passed on.
				return true;
			case KeyEvent.KEYCODE_BACK:
				activity.finish();
				return true;
			}
		}
		
		return false;
	}
}
