/*
 * Fired by PreviewPagerAdapter once, when its first visible page becomes primary.
 */
package com.peldatia.android.linedeco.ui.gallery;

interface PreviewReadyListener {
    public void onPreviewReady();
}
