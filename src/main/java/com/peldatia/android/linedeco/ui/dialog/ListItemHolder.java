package com.peldatia.android.linedeco.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the name and icon views of one ContactDialog row so FriendsListLoader can reuse them.
 */
class ListItemHolder {
    TextView nameView;
    ImageView iconView;
    final FriendsListLoader adapter;

    ListItemHolder(FriendsListLoader adapter) {
        this.adapter = adapter;
    }
}
