/*
 * Deferred action that, when run, makes the CollectionIconFragment reached through the given click
 * listener use the given icon; CollectionIconClickListener hands it to downloadIcon.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

class AddIconRunnable implements Runnable {

	final CollectionIconClickListener listener;
	final BaseIcon icon;

	AddIconRunnable(CollectionIconClickListener listener, BaseIcon icon) {
		this.listener = listener;
		this.icon = icon;
	}

	@Override
	public void run() {
		listener.fragment.useIcon(icon);
	}
}
