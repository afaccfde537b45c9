/*
 * Lowers SessionManager.reauthDialogShown when the relogin popup closes, so the next
 * reauthorization error can schedule a new popup.
 */
package com.peldatia.android.linedeco.feature;

import android.widget.PopupWindow;

class DialogDismissListener implements PopupWindow.OnDismissListener {
    final DelayedLoginDialog parent;

    DialogDismissListener(DelayedLoginDialog runnable) {
        this.parent = runnable;
    }

    @Override
    public void onDismiss() {
        SessionManager.reauthDialogShown = false;
    }
}
