/*
 * Adapts a server user-data count response to the caller's ResultCallback, logging the count
 * before forwarding it. Errors pass through unchanged.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.util.logging.AppLog;

final class MypageCountCallback implements ResultCallback<BaseUserDataCount> {
	final ResultCallback callback;

	MypageCountCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(BaseUserDataCount result) {
		AppLog.debug("MyPageManager", "BaseUserDataCount:" + result);
		callback.onResult(result);
	}

	@Override
	public void onError(ErrorType type) {
		callback.onError(type);
	}
}
