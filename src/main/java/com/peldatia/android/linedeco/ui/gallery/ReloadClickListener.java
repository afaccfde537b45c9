/*
 * Tap handler for the fragment's error view; it always runs the full network reload of the gallery
 * rather than the cached item-state path.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final GalleryDetailFragment fragment;

    ReloadClickListener(GalleryDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadGalleryPage();
    }
}
