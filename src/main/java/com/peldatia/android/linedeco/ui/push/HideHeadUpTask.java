/*
 * Auto-hide step: slides the popup's view group up by slideDistance, and DismissTask removes the
 * popup when the slide ends.
 */
package com.peldatia.android.linedeco.ui.push;

import com.Mobile.wallpaper.R;

final class HideHeadUpTask implements Runnable {

    @Override
    public void run() {
        if (HeadUpPopup.headUpView != null) {
            HeadUpPopup.animateSlide(true, 0, -HeadUpPopup.slideDistance,
                    HeadUpPopup.headUpView.findViewById(R.id.view_group), new DismissTask(this));
        }
    }
}
