/*
 * Caches the views of one offerwall list row and the package name of the campaign it shows, tied
 * to the OfferwallActivity that built it.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;

class OfferwallViewHolder {

    final OfferwallActivity activity;
    VolleyImageView image;
    LinearLayout container;
    TextView title;
    TextView subtitle;
    ImageView icon;
    TextView button;
    TextView reward;
    String packageName;

    OfferwallViewHolder(OfferwallActivity activity) {
        this.activity = activity;
    }

}
