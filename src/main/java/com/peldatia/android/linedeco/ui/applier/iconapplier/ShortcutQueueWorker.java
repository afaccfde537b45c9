package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Drains the owner's queue and sends one broadcast every 100 ms.
 */
class ShortcutQueueWorker implements Runnable {
    final ShortcutQueue owner;

    ShortcutQueueWorker(ShortcutQueue downloader) {
        owner = downloader;
    }

    @Override
    public void run() {
        // Exits once the queue is empty. Later requests start a new worker through enqueueAsync.
        while (!owner.queue.isEmpty() && !owner.worker.isInterrupted()) {
            final ShortcutRequest requestTask = owner.queue.poll();
            LineDecoApplication.getAppContext().sendBroadcast(requestTask.build());

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Clearing the field lets enqueueAsync start a fresh worker next time. A request that
        // enqueueAsync added after the loop found the queue empty gets its fresh worker here.
        synchronized (owner) {
            owner.worker.interrupt();
            if (owner.worker == Thread.currentThread()) {
                owner.worker = null;
            }
            if (!owner.queue.isEmpty()) {
                owner.worker = new Thread(new ShortcutQueueWorker(owner));
                owner.worker.start();
            }
        }
    }
}
