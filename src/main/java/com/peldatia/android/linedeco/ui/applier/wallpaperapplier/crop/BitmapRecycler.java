package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.graphics.Bitmap;

/**
 * A client to manage the bitmap storage.
 */
public interface BitmapRecycler {
    /**
     * Receives the bitmap being replaced, only when a different bitmap replaces it.
     */
    public void recycle(final Bitmap bitmap);
}
