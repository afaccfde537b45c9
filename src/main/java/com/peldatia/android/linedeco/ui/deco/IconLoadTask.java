/*
 * Loads one activity icon off the main thread through AppInfoUtil. Back on the main thread, it
 * puts the icon into the ImageView only if that view's placeholder still points at this task.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.peldatia.android.linedeco.util.AppInfoUtil;

import java.lang.ref.WeakReference;

class IconLoadTask extends AsyncTask<Void, Void, Drawable> {

    final AppIconAdapter adapter;
    /**
     * Weak, so a pending task does not keep a recycled or closed view alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    private ActivityInfo info;
    int position;

    public IconLoadTask(AppIconAdapter adapter, ImageView imageView, ActivityInfo info, int position) {
        this.adapter = adapter;
        imageViewRef = new WeakReference<ImageView>(imageView);
        this.info = info;
        this.position = position;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        return loadIconDrawable(params);
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        setIconDrawable(drawable);
    }

    protected Drawable loadIconDrawable(Void... params) {
        return AppInfoUtil.getActivityIcon(adapter.context, adapter.packageManager, info);
    }

    protected void setIconDrawable(Drawable param) {
        Drawable drawable = param;
        // A cancelled task or a null icon leaves the placeholder in place.
        if (isCancelled())
            drawable = null;

        if (imageViewRef != null && drawable != null) {
            final ImageView imageView = imageViewRef.get();
            final IconLoadTask task = AppIconAdapter.getIconTask(imageView);
            // The identity check stops a task for an earlier position from overwriting a view that
            // was rebound to another row.
            if (this == task && imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
