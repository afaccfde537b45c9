/*
 * Placeholder bitmap drawable that also remembers which IconLoadTask is filling its ImageView. The
 * reference is weak, so getTask returns null once the task has been collected.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private final WeakReference<IconLoadTask> taskRef;

    public AsyncDrawable(Resources res, Bitmap bitmap, IconLoadTask iconWorkerTask) {
        super(res, bitmap);
        taskRef = new WeakReference<IconLoadTask>(iconWorkerTask);
    }

    public IconLoadTask getTask() {
        return taskRef.get();
    }
}
