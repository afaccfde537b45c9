/*
 * Receives the end of the apply step started by ApplyTask and reports it upward as an IconSpec of
 * type 0 carrying the applied request, through the owning ImageLoadCallback's result callback.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.ApplyCallback;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

class ApplyDoneCallback implements ApplyCallback {

    final ApplyTask task;

    ApplyDoneCallback(ApplyTask task) {
        this.task = task;
    }

    @Override
    public void onApplied(ApplyRequest transform) {
        Tracker.track(WallpaperChanger.TAG, "wallpaperApplyController END");
        // 배경화면 적용이 완료된 시점.
        task.handler.callback.onResult(new IconSpec(0, transform));
    }
}
