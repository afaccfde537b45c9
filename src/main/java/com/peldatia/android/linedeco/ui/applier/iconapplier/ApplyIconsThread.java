/*
 * Runs on a background thread and walks a list of icon requests in order, starting one
 * asynchronous bitmap load for each valid request and sleeping 400 ms between them. Each load
 * reports back through an ApplyBitmapCallback, which calls the package-private notify methods and
 * reads and writes the shared flags finished and allDone. Every listener event is posted to a
 * Handler on the main looper, so the ApplyListener methods run on the UI thread. A cancel call is
 * noticed only after the current pause, which then posts onFinished and ends the loop.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.linedeco.api.IconManager;
import com.peldatia.android.linedeco.api.WallpaperDownloader;

import java.util.ArrayList;

public class ApplyIconsThread extends Thread {
    Context context;
    ArrayList<IconApplyRequest> requests;
    ApplyListener listener;
    Handler handler;

    boolean cancelled = false;
    boolean finished = false;
    boolean allDone = false;

    public ApplyIconsThread(Context context, ArrayList<IconApplyRequest> requests, ApplyListener listener) {
        this.context = context;
        this.requests = requests;
        this.listener = listener;
        // Bound to the main looper, so posted runnables reach the listener on the UI thread
        // whichever thread builds this object.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        final int count = requests.size();

        // Null and invalid requests are skipped without a pause, and with no callback unless
        // the last entry is skipped, which posts the result. Valid ones are spaced 400 ms apart.
        for (int i = 0; i < count; ++i) {
            final IconApplyRequest request = requests.get(i);
            if (request == null || !request.isValid()) {
                if (i == count - 1) {
                    notifyResult(request);
                }
                continue;
            }

            // The tag carries the list position to loadIcon, which unboxes it as an Integer. The
            // callback compares it with the list size to detect the last entry.
            request.setTag(i);

            loadIcon(request);

            pause(400);

            if (cancelled) {
                notifyFinished();
                return;
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    private void loadIcon(IconApplyRequest request) {
        if (request == null || !request.isValid()) {
            return;
        }

        final int index = (Integer) request.getTag();
        WallpaperDownloader.loadBitmap(IconManager.getIconUrl(request.getIcon()),
                new ApplyBitmapCallback(this, request, index));
    }

    /**
     * Posts onIconUpdated(index, false) for a load that failed or returned no bitmap. Nothing is
     * posted when no listener is set.
     */
    final void notifyItemProgress(IconApplyRequest request, int index) {
        if (listener != null) {
            handler.post(new ItemProgressRunnable(this, index));
        }
    }

    /**
     * Posts onIconUpdated(index, true) once the shortcut for that position has been queued.
     */
    final void notifyItemDone(IconApplyRequest request, int index) {
        if (listener != null) {
            handler.post(new ItemDoneRunnable(this, index));
        }
    }

    /**
     * allDone is read when the posted runnable runs on the main thread, not when it is posted.
     */
    final void notifyResult(IconApplyRequest request) {
        if (listener != null) {
            handler.post(new CompleteRunnable(this));
        }
    }

    /**
     * Posts onFinished. It is reached only through the cancellation check in run.
     */
    private void notifyFinished() {
        if (listener != null) {
            handler.post(new BooleanTask(this));
        }
    }

    /**
     * An interrupt ends the sleep early and is only logged, so the loop goes on with the next
     * request.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Null and already recycled bitmaps are skipped, so callers can pass whatever the loader
     * returned.
     */
    void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
