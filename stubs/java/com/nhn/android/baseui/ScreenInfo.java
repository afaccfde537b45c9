// Stand-in for NHN's base UI ScreenInfo: converts dp to pixels at the screen's density.
package com.nhn.android.baseui;

import android.content.res.Resources;

public final class ScreenInfo {

    private ScreenInfo() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
