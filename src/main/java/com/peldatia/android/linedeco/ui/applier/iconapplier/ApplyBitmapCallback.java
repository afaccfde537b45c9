package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.api.BitmapLoadListener;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.ui.broadcast.IconDownloadReceiver;

/**
 * Handles one downloaded icon: installs it, records the download, frees the bitmap and reports the
 * result.
 */
class ApplyBitmapCallback implements BitmapLoadListener {

    final ApplyIconsThread owner;

    final IconApplyRequest request;

    final int index;

    ApplyBitmapCallback(ApplyIconsThread thread, IconApplyRequest request, int index) {
        this.owner = thread;
        this.request = request;
        this.index = index;
    }

    @Override
    public void onError() {
        owner.notifyItemProgress(request, index);
        finishIfLast();
    }

    @Override
    public void onImageLoaded(Bitmap bmp) {
        // After the last position has completed, a late bitmap is only recycled.
        if (owner.finished) {
            // 작업이 종료된 경우
            owner.recycleBitmap(bmp);
            return;
        }

        // A null bitmap is reported like a failed load.
        if (bmp == null) {
            owner.notifyItemProgress(request, index);
        } else {
            final ItemAppInfo appInfo = request.getAppInfo();
            // InstallShortcutRequest copies the bitmap, so recycling it below leaves the queued
            // broadcast intact.
            ShortcutInstaller.installShortcut(owner.context, appInfo.getAppIntent(), bmp, appInfo.getAppName());
            // 다운로드 여부 저장
            IconDownloadReceiver.sendIconDownload(owner.context, request.getIcon());

            // 메모리 해제
            owner.recycleBitmap(bmp);

            owner.notifyItemDone(request, index);

            if (index + 1 == owner.requests.size()) {
                owner.allDone = true;
            }
        }
        finishIfLast();
    }

    /**
     * Completion depends on the last list position, not on a count: with 3 requests, index 2
     * posts onResult whether it loaded or failed. Bitmaps for earlier positions that arrive
     * afterward are only recycled.
     */
    private void finishIfLast() {
        if (index + 1 == owner.requests.size()) {
            // 마지막때 실행되도록
            owner.finished = true;
            owner.notifyResult(request);
        }
    }
}
