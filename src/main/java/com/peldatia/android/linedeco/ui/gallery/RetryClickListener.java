/*
 * Retries a failed gallery fetch by calling loadGallery again on the fragment whose error view was
 * tapped.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GalleryPreviewFragment fragment;

    RetryClickListener(GalleryPreviewFragment fragment) {
        this.fragment = fragment; 
    }

    @Override
    public void onClick(View v) {
        fragment.loadGallery();
    }
}
