/*
 * Deferred call that replays setBitmapHolder with the captured holder and reset flag.
 * ImageViewTouchBase stores it until onLayout runs it.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

class PendingImageSetter implements Runnable {
    final ImageViewTouchBase owner;
    final RotatableBitmap holder;
    final boolean reset;

    PendingImageSetter(ImageViewTouchBase owner, RotatableBitmap holder, boolean reset) {
        this.owner = owner;
        this.holder = holder;
        this.reset = reset;
    }

    @Override
    public void run() {
        owner.setBitmapHolder(holder, reset);
    }

}
