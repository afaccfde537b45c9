/*
 * Adapts an SDK future of k to a ShareCallback: the status from b() decides whether field e of the
 * k result goes to onSuccess or the error from d() goes through LineShareHelper.handleError.
 */
package com.peldatia.android.linedeco.share.line;

import jp.elvivan.android.sdk.model.k;

final class FriendsCallback implements jp.elvivan.android.sdk.b.c_2<k> {
    final ShareCallback callback;

    FriendsCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(jp.elvivan.android.sdk.b.b_2<k> future) {

        switch (future.b()) {
            case SUCCESS:
                k friendList = future.c();
                callback.onSuccess(friendList.e);
                break;
            case FAILED:
                LineShareHelper.handleError(future.d(), callback);
                break;
            // Any other status is ignored, so the ShareCallback gets no call at all.
            default:
                break;
        }

    }
}
