/*
 * Caches one also-like row's image and title views, stored in the row's tag.
 */
package com.peldatia.android.linedeco.ui.customview;

class AlsoLikeViewHolder {
    final AlsoLikeAdapter adapter;
    RatioImageView image;
    FontTextView title;

    AlsoLikeViewHolder(AlsoLikeAdapter adapter) {
        this.adapter = adapter;
    }
}
