/*
 * Raises SessionManager.reauthDialogShown once the relogin popup appears, so
 * handleErrorWithOptions schedules no other popup.
 */
package com.peldatia.android.linedeco.feature;

class ShowCallback implements OnPopupShowListener {
    final DelayedLoginDialog parent;

    ShowCallback(DelayedLoginDialog runnable) {
        this.parent = runnable;
    }

    @Override
    public void onShow() {
        SessionManager.reauthDialogShown = true;
    }
}
