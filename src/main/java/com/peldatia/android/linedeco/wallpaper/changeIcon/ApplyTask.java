/*
 * A Runnable that ImageLoadCallback posts after a successful download. It builds a
 * WallpaperIconApplier on that callback's context and applies the downloaded request, and
 * ApplyDoneCallback receives the completion.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

class ApplyTask implements Runnable {

    final ImageLoadCallback handler;
    final ApplyRequest image;

    ApplyTask(ImageLoadCallback handler, ApplyRequest image) {
        this.handler = handler;
        this.image = image;
    }

    @Override
    public void run() {
        Tracker.track(WallpaperChanger.TAG, "wallpaperApplyController START");
        WallpaperIconApplier applier = new WallpaperIconApplier(handler.context);
        applier.apply(image, new ApplyDoneCallback(this));
    }
}
