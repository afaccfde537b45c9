/*
 * Closes the given popup window when the view it is set on is tapped, using the factory's
 * null-checked dismissWindow.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.view.View;
import android.widget.PopupWindow;

class BackgroundClickListener implements View.OnClickListener {

    final RecommendPopupFactory popupFactory;
    final PopupWindow window;

    BackgroundClickListener(RecommendPopupFactory popupFactory, PopupWindow window) {
        this.popupFactory = popupFactory;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        popupFactory.dismissWindow(window);
    }
}
