/*
 * Calls onSeeAll on the share view's listener when the see-all icon is tapped, and ignores the tap
 * while no listener is set.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.view.View;

class SeeAllClickListener implements View.OnClickListener {

        final RecommendShareView outerView;

        SeeAllClickListener(RecommendShareView view) {
            this.outerView = view;
        }

        @Override
        public void onClick(View view) {
            if (outerView.listener != null) {
                outerView.listener.onSeeAll();
            }
        }
    }
