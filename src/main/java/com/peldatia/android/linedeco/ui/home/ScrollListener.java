package com.peldatia.android.linedeco.ui.home;

import android.support.v7.widget.RecyclerView;

/**
 * Updates the action bar shadow as the home list scrolls.
 */
class ScrollListener extends RecyclerView.OnScrollListener {

	final HomeFragment homeFragment;

	ScrollListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		homeFragment.updateBottomNavOnScroll();
	}
}
