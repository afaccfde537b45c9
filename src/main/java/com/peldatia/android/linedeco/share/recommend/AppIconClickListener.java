/*
 * Forwards a tap on an app icon to the share view's listener, passing on the ResolveInfo stored in
 * the tapped AppIconView.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.pm.ResolveInfo;
import android.view.View;

class AppIconClickListener implements View.OnClickListener {

        final RecommendShareView outerView;

        AppIconClickListener(RecommendShareView view) {
            this.outerView = view;
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while the share view has no listener, or when the view is not an
            // AppIconView.
            if (outerView.listener != null && view instanceof AppIconView) {
                ResolveInfo appResolveInfo = ((AppIconView) view).getAppResolveInfo();
                outerView.listener.onAppSelected(appResolveInfo);
            }
        }
    }
