/*
 * Posted by AdapterCallbackListener after a list switch. It gives the app list touch focus, moves
 * the selection to the first row and then requests focus again.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class FocusRequestRunnable implements Runnable {
    final AdapterCallbackListener adapterCallback;

    FocusRequestRunnable(AdapterCallbackListener adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    @Override
    public void run() {
        adapterCallback.dialog.appListView.requestFocusFromTouch();
        adapterCallback.dialog.appListView.setSelection(0);
        adapterCallback.dialog.appListView.requestFocus();
    }
}
