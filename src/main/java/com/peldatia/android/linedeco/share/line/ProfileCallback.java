/*
 * Adapts an SDK future of h to a ShareCallback: SUCCESS passes the c() result unchanged to
 * onSuccess, FAILED sends d() to LineShareHelper.handleError, and any other status makes no call.
 */
package com.peldatia.android.linedeco.share.line;

final class ProfileCallback implements jp.elvivan.android.sdk.b.c_2<jp.elvivan.android.sdk.f.h> {
    final ShareCallback callback;

    ProfileCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(jp.elvivan.android.sdk.b.b_2<jp.elvivan.android.sdk.f.h> future) {

        switch (future.b()) {
            case SUCCESS:
                callback.onSuccess(future.c());
                break;
            case FAILED:
                LineShareHelper.handleError(future.d(), callback);
                break;
            default:
                break;
        }

    }
}
