/*
 * Any key event on the watched view releases the service, and returning false leaves the event
 * unconsumed so other handlers still receive it.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.KeyEvent;
import android.view.View;

class KeyInteractionListener implements View.OnKeyListener {
    final WallpaperChangeService service;

    KeyInteractionListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 어쨌든 상호작용한 순간에 멈춘다.
        service.release();
        return false;
    }
}
