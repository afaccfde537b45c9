/*
 * Routes clicks on the overlay controls to WallpaperChangeService, after first removing the
 * pending delayed message 0. The Cony head and tooltip call finishService(true), undo starts
 * another change, save applies pendingImage, and go_linedeco calls finishService(false). Any other
 * view id does nothing.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;

import com.Mobile.wallpaper.R;

class ControlClickListener implements View.OnClickListener {
    final WallpaperChangeService service;

    ControlClickListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // 자동 종료 메시지를 취소한다.
        service.stopHandler.removeMessages(0);
        switch (v.getId()) {
            case R.id.cony_head:
            case R.id.tooltip: {
                service.finishService(true);
                break;
            }
            case R.id.undo: {
                service.startChange();
                break;
            }
            case R.id.save: {
                service.applyBitmap(service.pendingImage);
                break;
            }
            case R.id.go_linedeco: {
                service.finishService(false);
                break;
            }
            default:
                break;
        }
    }
}
