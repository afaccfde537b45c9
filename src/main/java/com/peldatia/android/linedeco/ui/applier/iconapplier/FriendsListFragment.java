/*
 * Holds an icon view and a name view tied to one AppIconListAdapter. It has no behavior of its
 * own.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.widget.ImageView;
import android.widget.TextView;

class FriendsListFragment {

    final AppIconListAdapter adapter;

    ImageView appIconView;

    TextView appNameView;

    FriendsListFragment(AppIconListAdapter adapter) {
        this.adapter = adapter;
    }

}
