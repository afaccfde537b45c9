package com.peldatia.android.linedeco.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the name and icon views of one AppListDialog row, so a reused row needs no further
 * findViewById calls.
 */
class FriendViewHolder {
    TextView nameView;
    ImageView iconView;
    final FriendItemCheckListener adapter;

    FriendViewHolder(FriendItemCheckListener adapter) {
        this.adapter = adapter;
    }
}
