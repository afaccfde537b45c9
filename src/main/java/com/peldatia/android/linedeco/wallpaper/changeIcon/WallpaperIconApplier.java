/*
 * Applies a wallpaper request through a handler chosen for the current home launcher. It reads the
 * home package name using the stored context and asks LauncherHandlerFactory for a handler that
 * matches that package and the request. That handler then applies the request and reports the
 * result through the callback.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;

import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.ApplyCallback;
import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.LauncherHandlerFactory;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

public class WallpaperIconApplier {
    public static final String TAG_WALLPAPER = WallpaperIconApplier.class.getSimpleName();
    private Context context;

    public WallpaperIconApplier(Context context) {
        this.context = context;
    }

    public void apply(ApplyRequest bitmap, ApplyCallback callback) {
        String currentLauncher = LauncherIconReader.getHomePackageName(context);
        LauncherHandlerFactory.create(currentLauncher, bitmap).apply(bitmap, callback);
    }
}
