/*
 * One step that LauncherHandler runs, in list order, on the final transformed bitmap of a request.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.apply;

import android.graphics.Bitmap;

public interface ApplyAction {
  void apply(ApplyRequest request, Bitmap bitmap);
}
