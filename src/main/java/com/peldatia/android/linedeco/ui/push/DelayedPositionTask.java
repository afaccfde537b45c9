/*
 * Deferred step that shows the preview image for the scroll position captured when the task was
 * created.
 */
package com.peldatia.android.linedeco.ui.push;

class DelayedPositionTask implements Runnable {

    final ScrollPositionListener owner;
    final int position;

    DelayedPositionTask(ScrollPositionListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        this.owner.activity.showPreviewImage(position);
    }
}
