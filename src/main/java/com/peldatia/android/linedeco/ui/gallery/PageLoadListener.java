/*
 * Callback that GalleryPagerAdapter fires when a visible page becomes primary while the activity
 * is not pending.
 */
package com.peldatia.android.linedeco.ui.gallery;

interface PageLoadListener {
    public void onLoadRequested();
}
