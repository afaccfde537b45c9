package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

/**
 * Invoked from hideOverlay on the handler's thread, and only for toasts that have a window
 * manager.
 */
public interface ViewCallback {

	/**
	 * Called with the view once it has been removed from its window.
	 */
	void onView(View view);
}
