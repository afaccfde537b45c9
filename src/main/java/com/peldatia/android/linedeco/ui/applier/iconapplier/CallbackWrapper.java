package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.api.LoadCallback;

/**
 * Rebuilds the adapter lists before passing success on. Failure leaves the lists untouched.
 */
class CallbackWrapper implements LoadCallback {

    final AppIconListAdapter adapter;

    final LoadCallback callback;

    CallbackWrapper(AppIconListAdapter adapter, LoadCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        adapter.initLists();
        callback.onSuccess();
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
