/*
 * A Runnable posted by WallpaperChanger.restoreLastWallpaper. It re-applies a request popped from
 * the history stack on the application context and passes completion to the caller's
 * ApplyCallback.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.ApplyCallback;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

class RestoreTask implements Runnable {

    final WallpaperChanger controller;
    final ApplyRequest image;
    final ApplyCallback listener;

    RestoreTask(WallpaperChanger controller, ApplyRequest image, ApplyCallback listener) {
        this.controller = controller;
        this.image = image;
        this.listener = listener;
    }

    @Override
    public void run() {
        WallpaperIconApplier applier = new WallpaperIconApplier(controller.getContext());
        applier.apply(image, listener);
    }
}
