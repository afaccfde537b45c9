/*
 * Plain holder for the thumbnail, icon, title and subtitle views of one downloads row; it has no
 * behavior of its own.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.widget.ImageView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

class DownloadsViewHolder {
    VolleyImageView thumbnailView;
    ImageView iconView;
    FontTextView titleView;
    FontTextView subtitleView;
}
