/*
 * Two-way result contract: onResult delivers a value, onError an ErrorType.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface ResultCallback<T> {
	void onResult(T result);

	void onError(ErrorType errorType);
}
