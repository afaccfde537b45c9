/*
 * Click handler that finishes the activity hosting the given preview fragment, closing the whole
 * screen rather than only the fragment.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GalleryPreviewFragment fragment;

    BackClickListener(GalleryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
