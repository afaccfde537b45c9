/*
 * Decorates an ActionCallback. On success it calls the adapter's initLists before forwarding to
 * the wrapped callback. Failure is forwarded unchanged, without touching the adapter.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.api.ActionCallback;

class CallbackWrapper implements ActionCallback {

    final AppIconListAdapter adapter;

    final ActionCallback callback;

    CallbackWrapper(AppIconListAdapter adapter, ActionCallback callback) {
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
