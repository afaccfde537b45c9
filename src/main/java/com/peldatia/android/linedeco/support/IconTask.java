/*
 * Runnable that passes its BaseIcon to ApiManager.saveToCache when run, so whichever thread
 * executes it does the caching.
 */
package com.peldatia.android.linedeco.support;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

final class IconTask implements Runnable {
	final BaseIcon icon;

	IconTask(BaseIcon icon) {
		this.icon = icon;
	}

	@Override
	public void run() {
		ApiManager.saveToCache(icon);
	}
}
