/*
 * Adapts the SDK login future to a ShareCallback: depending on the status from d(), it sends g()
 * to onSuccess, sends h() to LineShareHelper.handleError, or calls onCancel. Among these adapters,
 * only this one has a cancel case.
 */
package com.peldatia.android.linedeco.share.line;

final class LoginCallback implements jp.elvivan.android.sdk.e.d {
    final ShareCallback callback;

    LoginCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(jp.elvivan.android.sdk.e.b_2 future) {

        switch (future.d()) {
            case SUCCESS:
                callback.onSuccess(future.g());
                break;
            case FAILED:
                LineShareHelper.handleError(future.h(), callback);
                break;
            case CANCELED:
                callback.onCancel();
                break;
            default:
                break;
        }

    }
}
