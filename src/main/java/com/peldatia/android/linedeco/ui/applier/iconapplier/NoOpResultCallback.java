/*
 * ResultCallback that ignores both results and errors, for API calls whose outcome is not needed.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.api.ResultCallback;

final class NoOpResultCallback implements ResultCallback<Boolean> {
	@Override
	public void onResult(Boolean object) {

	}

	@Override
	public void onError(ErrorType type) {

	}
}
