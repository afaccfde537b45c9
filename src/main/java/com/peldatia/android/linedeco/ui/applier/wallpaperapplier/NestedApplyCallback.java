package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.api.DownloadCallback;

/**
 * Passes the second download's result to the outer listener. Success maps to onCancel, while
 * failure and cancel map to onComplete. A null listener is ignored.
 */
class NestedApplyCallback implements DownloadCallback {
    final WallpaperApplyCallback delegate;

    NestedApplyCallback(final WallpaperApplyCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure() {
        if (delegate.listener != null) {
            delegate.listener.onComplete();
        }
    }

    @Override
    public void onSuccess() {
        if (delegate.listener != null) {
            delegate.listener.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (delegate.listener != null) {
            delegate.listener.onComplete();
        }
    }
}
