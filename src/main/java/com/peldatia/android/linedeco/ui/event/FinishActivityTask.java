/*
 * Runnable that closes the given invite-mission activity when its delayed post fires.
 */
package com.peldatia.android.linedeco.ui.event;

class FinishActivityTask implements Runnable {
	final LineInviteMissionEventActivity activity;

	FinishActivityTask(LineInviteMissionEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
