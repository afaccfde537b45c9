/*
 * Called by LauncherHandler.apply once its transforms and actions have run for the request.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

public interface ApplyCallback {
    public void onApplied(ApplyRequest request);
}
