/*
 * Outcome of an operation: success, a user cancel, or an error carrying its ErrorType.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface ResultListener {
	void onSuccess();

	void onCancel();

	void onError(ErrorType errorType);
}
