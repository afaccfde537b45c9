/*
 * Runs on LineProfileApplier's handler two seconds after a successful send and starts an
 * access-token check reported to ProfileImageChangeCallback.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.feature.LineLoginMethod;

class ProfileImageChangeTask implements Runnable {

	final LineProfileSendCallback callbackOwner;

	ProfileImageChangeTask(LineProfileSendCallback callbackOwner) {
		this.callbackOwner = callbackOwner;
	}

	@Override
	public void run() {
		LineLoginMethod.checkAccessToken(new ProfileImageChangeCallback(this));
	}
}
