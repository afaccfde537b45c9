/*
 * Holds the views of one friend row for bindView to fill. Its view fields are package-private and
 * are not assigned in this class, while the owning adapter is fixed in the constructor.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

public class FriendViewHolder {

    RelativeLayout rowLayout;
    ImageView lockIcon;
    VolleyImageView profileImage;
    FontTextView nameView;
    CheckBox checkBox;

    final LineFriendsAdapter adapter;

    protected FriendViewHolder(LineFriendsAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
