/*
 * Caches the image view of one theme-preview grid cell, so ThemePreviewAdapter can rebind recycled
 * cells without looking the view up again.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.android.volleyextend.imageloader.VolleyImageView;

class PreviewViewHolder {
    final ThemePreviewAdapter adapter;

    PreviewViewHolder(ThemePreviewAdapter adapter) {
        this.adapter = adapter;
    }

    VolleyImageView image;
}
