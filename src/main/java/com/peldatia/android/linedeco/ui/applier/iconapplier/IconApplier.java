/*
 * Runs on a background thread and installs a home-screen shortcut for each valid icon request in
 * list order, sleeping 500 ms after each one. For an original-icon request it takes the app's own
 * activity icon from the package manager on this thread. For other types it loads the icon from
 * its URL through WallpaperDownloader, with an IconLoadCallback built from the request, its index
 * and its app info. Events reach the listener through runnables posted on the main looper. The
 * finished flag and the state event come only from the entry at the last list position, whatever
 * that entry's outcome.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.IconManager;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.ui.broadcast.IconDownloadReceiver;

import java.util.ArrayList;

public class IconApplier extends Thread {
    Context context;
    ArrayList<IconApplyRequest> requests;
    IconApplierListener listener;
    Handler handler;

    boolean cancelled = false;
    boolean finished = false;
    boolean anyIconApplied = false;

    public IconApplier(Context context, ArrayList<IconApplyRequest> requests, IconApplierListener listener) {
        this.context = context;
        this.requests = requests;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        final int count = requests.size();
        for (int i = 0; i < count; ++i) {
            IconApplyRequest request = requests.get(i);
            if (request == null || !request.isValid()) {
                // Skipped entries still get the last-position check, so a null or invalid final
                // entry still sets finished and posts the state event.
                finishIfLast(request, i);
                continue;
            }

            // The tag carries the position to applyRequestIcon, which unboxes it as an Integer.
            request.setTag(i);

            applyRequestIcon(request);

            // The pause comes after each apply and before the cancellation check. A cancel
            // therefore takes effect only once the current pause ends.
            pause(500);

            if (cancelled) {
                notifyDone();
                return;
            }
        }
    }

    private void applyRequestIcon(IconApplyRequest request) {
        if (request == null || !request.isValid()) {
            return;
        }

        final int index = (Integer) request.getTag();

        final ItemAppInfo appInfo = request.getAppInfo();

        // equals is called on the apply type, so a request reaching this line must have a non-null
        // apply type.
        if (request.getApplyType().equals(IconInfo.IconApplyType.ORGINAL_ICON)) {
            // Without activity info, nothing is installed and no event is posted for this
            // position.
            if (request.getAppInfo().getActivityInfo() != null) {
                Drawable drawable = request.getAppInfo().getActivityInfo().loadIcon(LineDecoApplication.getPackageManagerInstance());
                // Drawables that are not BitmapDrawable are drawn into a new bitmap.
                applyBitmap(request, index, appInfo, toBitmap(drawable));
            }
            return;
        }

        WallpaperDownloader.loadBitmap(IconManager.getIconUrl(request.getIcon()),
                new IconLoadCallback(this, request, index, appInfo));

    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable. Otherwise it draws the
     * drawable at its intrinsic size into a new ARGB_8888 bitmap. Each side is clamped to at least
     * 1, so an intrinsic size of -1 (no size) still yields a 1x1 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Posts RevertIconRunnable for the failed index when a listener is set, then runs the
     * last-position check. A failure at the final position therefore still ends the run.
     */
    final void handleLoadFailure(IconApplyRequest request, int index) {
        if (listener != null) {
            handler.post(new RevertIconRunnable(this, index));
        }
        finishIfLast(request, index);
    }

    private void notifyApplied(IconApplyRequest request, int index) {
        if (listener != null) {
            handler.post(new ApplyIconRunnable(this, index));
        }
    }

    private void notifyState(IconApplyRequest request) {
        if (listener != null) {
            handler.post(new NotifyStateRunnable(this));
        }
    }

    /**
     * Posted only from run, after a cancel is seen.
     */
    private void notifyDone() {
        if (listener != null) {
            handler.post(new NotifyDoneRunnable(this));
        }
    }

    /**
     * An interrupt only shortens the current pause and is logged; the loop then continues.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels the shortcut with the request's title rather than the app name. It records the
     * download, posts the applied event, and finally checks for the last position.
     */
    final void applyBitmap(IconApplyRequest request, int index, ItemAppInfo appInfo, Bitmap bmp) {
        // 아이콘 링크
        ShortcutInstaller.installShortcut(context, appInfo.getAppIntent(), bmp, request.getTitle());
        // 아이콘 다운로드 여부 저장
        IconDownloadReceiver.sendIconDownload(context, request.getIcon());

        // 적용 완료
        notifyApplied(request, index);

        finishIfLast(request, index);
    }

    /**
     * Only the last list position, applied or failed, sets finished. With 4 requests, that is
     * index 3, even if earlier ones were skipped.
     */
    private void finishIfLast(IconApplyRequest request, int index) {
        if (index + 1 == requests.size()) {
            // 마지막으로 적용된 경우
            finished = true;
            notifyState(request);
        }
    }

}
