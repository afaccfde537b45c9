/*
 * Boolean ResultCallback whose success and error handlers both do nothing.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;

final class NoOpBooleanCallback implements ResultCallback<Boolean> {
	@Override
	public void onResult(Boolean result) {

	}

	@Override
	public void onError(ErrorType type) {

	}
}
