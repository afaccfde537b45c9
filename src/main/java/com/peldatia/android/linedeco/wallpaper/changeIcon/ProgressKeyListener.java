/*
 * Logs each key event on the overlay's progress view and forwards it to the overlay's keyListener
 * when one is set.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.KeyEvent;
import android.view.View;

import com.peldatia.android.linedeco.util.logging.AppLog;

class ProgressKeyListener implements View.OnKeyListener {

    final ChangeIconOverlay owner;

    ProgressKeyListener(ChangeIconOverlay owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppLog.debug(owner.tag, "progressView onBackKey:" + event);
        if(owner.keyListener != null) {
            owner.keyListener.onKey(v, keyCode, event);
        }

        // Always returns false, even after forwarding, so the event is never consumed here and the
        // forwarded listener's result is ignored.
        return false;
    }
}
