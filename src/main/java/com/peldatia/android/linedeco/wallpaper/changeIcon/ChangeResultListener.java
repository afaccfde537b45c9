/*
 * Turns wallpaper change results and errors into WallpaperChangeService state and UI. Type -1
 * shows a network error and releases the service, and type 1 (download finished) only resets the
 * progress view. Type 0 (applied) shows the menu, may schedule the Cony message, keeps the request
 * as pendingImage, notifies a waiting client and schedules message 0. onError resets progress,
 * picks a toast by error type and stops the service.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.logging.AppLog;

class ChangeResultListener implements ResultCallback<IconSpec> {
    final WallpaperChangeService service;

    ChangeResultListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void onResult(IconSpec result) {
        switch (result.getType()) {
            case -1: {
                Toast.makeText(LineDecoApplication.getAppContext(), R.string.android_purchase_network_error, Toast.LENGTH_SHORT).show();
                service.release();
                break;
            }
            case 0: {
                // 배경화면 변경 작업이 완료된 시점
                service.changing = false;

                Tracker.track(service.TAG, "shortcutManager::onResult");

                // 보이지 않는 상태라면 표시한다.
                if (!service.progressController.isMenuShowing()) {

                    // The first argument is always true here, because the enclosing check has
                    // already found the menu hidden.
                    service.progressController.showMenu(
                            !service.progressController.isMenuShowing(),
                            null
                    );
                }

                // 특정 횟수 이상 변경을 시도했을 경우, 코니가 등장한다.
                // 단, 한 세션에 한 번만 보여주는 옵션이 켜진 경우, 이미 보여줬다면 다시 보여주지 않는다.
                // 잠시 뒤 코니를 표시하도록 메시지를 보낸다.
                if (!service.progressController.isConyShowing() &&
                        service.changeCount > service.animationVisibleCount &&
                        (!service.animationShowOnce || !service.isRunning)) {
                    // Setting isRunning is what makes animationShowOnce take effect: while it
                    // stays true and showOnce is on, the condition above fails for later results.
                    service.isRunning = true;
                    service.stopHandler.sendEmptyMessageDelayed(1, 300);
                }
                service.pendingImage = result.getTransform();

                // 클라이언트에 메시지를 보낸다.
                if (service.clientMessenger != null) {
                    // The client receives message 2. clientMessenger is cleared only after a
                    // successful send, so each registered client is told once, and a
                    // RemoteException leaves it set.
                    Message msg = Message.obtain(null, 2);
                    try {
                        service.clientMessenger.send(msg);
                        service.clientMessenger = null;
                    } catch (RemoteException e) {
                        AppLog.error(service.TAG, Log.getStackTraceString(e));
                    }
                }

                service.stopMode = 0;
                service.applyStopMode();

                // This is the same delayed message 0 that ControlClickListener removes on any
                // click, so a tap within stopDelay cancels it before it fires.
                service.stopHandler.sendEmptyMessageDelayed(0, service.stopDelay);
                break;
            }
            case 1: {
                AppLog.debug(service.TAG, "WALLPAPER_DOWNLOAD_COMPLETE");
                service.progressController.reset();
                break;
            }
            default:
                service.release();
                break;
        }

    }

    @Override
    public void onError(ErrorType error) {
        // 배경화면 변경 작업이 끝난 시점
        service.changing = false;
        service.progressController.reset();
        // Only ITEM_DOES_NOT_EXISTS gets the "no longer available" text, and every other error
        // type falls back to the network error message.
        if (error.equals(ErrorType.ITEM_DOES_NOT_EXISTS)) {
            Toast.makeText(LineDecoApplication.getAppContext(), R.string.android_my_deco_no_longer_available, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LineDecoApplication.getAppContext(), R.string.android_purchase_network_error, Toast.LENGTH_SHORT).show();
        }
        service.stopSelf();
        service.stopMode = 0;
    }
}
