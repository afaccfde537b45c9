/*
 * Forwards each key event from the menu view to the overlay's current keyListener, then returns
 * false regardless, so the event is never reported as consumed.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.KeyEvent;
import android.view.View;

import com.peldatia.android.linedeco.util.logging.AppLog;

class MenuBackKeyListener implements View.OnKeyListener {
    final ChangeIconOverlay menu;

    MenuBackKeyListener(ChangeIconOverlay menu) {
        this.menu = menu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppLog.debug(menu.tag, "menuView onBackKey:" + event);
        if (menu.keyListener != null) {
            menu.keyListener.onKey(v, keyCode, event);
        }
        return false;
    }
}
