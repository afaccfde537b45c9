/*
 * Receives the result of the access-token check started by ProfileImageChangeTask; both outcomes
 * only write a debug log, so nothing reaches the LineProfileListener, which
 * LineProfileSendCallback already notified.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.logging.AppLog;

class ProfileImageChangeCallback implements ResultCallback<Boolean> {

	final ProfileImageChangeTask parent;

	ProfileImageChangeCallback(ProfileImageChangeTask parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Boolean result) {
		AppLog.debug("LineProfileApplier", "profile Image change success");
	}

	@Override
	public void onError(ErrorType result) {
		AppLog.debug("LineProfileApplier", "profile Image change fail");
	}
}
