/*
 * Process-wide singleton that turns install and uninstall requests into launcher broadcasts sent
 * through the application context. When both checks in enqueue hold, requests go into a FIFO queue
 * drained by a worker thread at one broadcast per 100 ms. Otherwise each request is broadcast at
 * once on the caller's thread. Requests with a null intent or title, and installs with a null
 * bitmap, are dropped.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.KeyboardUtils;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ShortcutQueue {

    private static final String TAG = ShortcutQueue.class.getSimpleName();

    private static ShortcutQueue instance;

    /**
     * Holds the pending requests without a bound, so a burst of any size is kept whole.
     */
    Queue<ShortcutRequest> queue = new LinkedBlockingQueue<ShortcutRequest>();

    Thread worker = null;

    private ShortcutQueue() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ShortcutQueue getInstance() {
        if (instance == null) {
            instance = new ShortcutQueue();
        }
        return instance;
    }

    public void enqueueInstall(Intent intent, String title, Bitmap bitmap) {
        if (intent == null || title == null || bitmap == null) {
            return;
        }
        ShortcutRequest installRequest = new InstallShortcutRequest(intent, title, bitmap);
        enqueue(installRequest);
    }

    public void enqueueUninstall(Intent intent, String title) {
        if (intent == null || title == null) {
            return;
        }
        ShortcutRequest uninstallRequest = new UninstallShortcutRequest(intent, title);
        enqueue(uninstallRequest);
    }

    private void enqueue(ShortcutRequest request) {
        if (KeyboardUtils.needsBroadcastDelay() && DecoUtils.isSamsungDevice()) {
            enqueueAsync(request);
        } else {
            dispatch(request);
        }
    }

    private void dispatch(ShortcutRequest request) {
        LineDecoApplication.getAppContext().sendBroadcast(request.build());
    }

    /**
     * Takes the same lock the worker holds while it clears or replaces itself. A new worker starts
     * only when none exists or the current one has been interrupted.
     */
    private synchronized void enqueueAsync(ShortcutRequest request) {
        queue.add(request);
        if (worker == null || worker.isInterrupted()) {
            worker = new Thread(new ShortcutQueueWorker(this));
            worker.start();
        }
    }
}
