package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.ApplyCallback;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

/**
 * background에서 배경화면 변경 작업을 마치고 아래와 같은 작업 수행.
 */
class ApplyResultListener implements ApplyCallback {

    final WallpaperChangeService service;

    ApplyResultListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void onApplied(ApplyRequest image) {
        // Kept so the save button acts on the image that was just applied.
        service.pendingImage = image;

        service.progressController.reset();
        // 변경 작업 중이 아니라고 flag 설정.
        service.changing = false;
        // 배경화면 변경이 종료된 이후,
        // 최소한의 이펙트 + 저장 및 복구 버튼 선택 기간을 할애해야 한다.
        service.stopHandler.sendEmptyMessageDelayed(0, service.stopDelay);
    }
}
