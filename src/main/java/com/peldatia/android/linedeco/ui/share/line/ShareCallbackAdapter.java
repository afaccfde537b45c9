/*
 * Sits between a share request and the fragment's shareCallback. Each callback first makes the
 * share button clickable again, then forwards to shareCallback if that is still set. Here
 * owner.owner is the LineShareFragment, reached through the click listener.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;

import java.util.LinkedHashMap;

class ShareCallbackAdapter implements ShareCallback {

    final LineShareButtonClickListener owner;

    ShareCallbackAdapter(LineShareButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // shareButton is null after onDestroyView, hence this check in each method.
        if (owner.owner.shareButton != null) {
            owner.owner.shareButton.setClickable(true);
        }

        // shareCallback may have been cleared by onDetach during the request, in which case the result
        // is dropped.
        if (owner.owner.shareCallback != null) {
            owner.owner.shareCallback.onResult(result);
        }
    }

    @Override
    public void onShareError(ErrorType errorType) {
        if (owner.owner.shareButton != null) {
            owner.owner.shareButton.setClickable(true);
        }

        if (owner.owner.shareCallback != null) {
            owner.owner.shareCallback.onShareError(errorType);
        }
    }

    @Override
    public void onComplete() {
        if (owner.owner.shareButton != null) {
            owner.owner.shareButton.setClickable(true);
        }

        if (owner.owner.shareCallback != null) {
            owner.owner.shareCallback.onComplete();
        }
    }

    @Override
    public void onFriendsResult(LinkedHashMap result) {
        if (owner.owner.shareButton != null) {
            owner.owner.shareButton.setClickable(true);
        }

        if (owner.owner.shareCallback != null) {
            owner.owner.shareCallback.onFriendsResult(result);
        }
    }
}
