/*
 * Lazily loads activity icons into list-row ImageViews on background tasks. loadIcon first asks
 * cancelPotentialWork whether the view already holds work for the same position. If it does not,
 * loadIcon puts a placeholder AsyncDrawable carrying the new IconLoadTask into the view and starts
 * the task. The drawable in the view is the only link from a view to its task, and getIconTask
 * reads it back.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;

abstract public class AppIconAdapter extends BaseAdapter {

    /**
     * Placeholder shared by every instance; it is decoded on first need and reused while non-null.
     */
    private static Bitmap loadingBitmap;

    public Context context;
    protected PackageManager packageManager;

    public AppIconAdapter(Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        loadLoadingBitmap();
    }

    private void loadLoadingBitmap() {
        if (loadingBitmap == null) {
            synchronized (AppIconAdapter.this) {
                if (loadingBitmap == null) {
                    loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_loading_icon);
                }
            }
        }
    }

    public void loadIcon(final ImageView imageView, int position, final ActivityInfo activityInfo) {
        if (cancelPotentialWork(position, imageView)) {
            final IconLoadTask task = new IconLoadTask(this, imageView, activityInfo, position);
            loadLoadingBitmap();
            imageView.setImageDrawable(new AsyncDrawable(context.getResources(), loadingBitmap, task));
            task.execute();
        }
    }

    /**
     * Example: a recycled view still loading position 3 is asked for position 7, so that task is
     * cancelled and this returns true. Asked for position 3 again, it returns false and no new
     * task starts.
     */
    public static boolean cancelPotentialWork(int position, ImageView imageView) {
        final IconLoadTask task = getIconTask(imageView);

        if (task != null) {
            if (task.position != position) {
                // 다른 위치의 이미지로드 작업이 있는 경우, 작업을 취소한다.
                task.cancel(true);
            } else {
                // 이 경우, 해당이미지에 대한 작업이 이미 있으므로 추가로 같은 작업을 하지 않아도 된다.
                return false;
            }
        }
        return true;
    }

    static IconLoadTask getIconTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }
}
