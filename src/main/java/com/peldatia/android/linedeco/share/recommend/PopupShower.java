/*
 * Runnable that shows a popup window at the bottom of the anchor view's window, with no offset.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class PopupShower implements Runnable {

        final RecommendShareManager manager;

        final View view;
        final PopupWindow window;

        PopupShower(RecommendShareManager manager, View view, PopupWindow window) {
            this.manager = manager;
            this.view = view;
            this.window = window;
        }

        @Override
        public void run() {
            // Showing is skipped when the anchor is no longer shown by the time this runs, so the
            // popup then never appears.
            if (view.isShown()) {
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }
