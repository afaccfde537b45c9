/*
 * A vertical LinearLayout holding one horizontal progress strip 4 dp tall that shows while
 * progress is below 100 and hides at 100.
 */
package com.nhn.android.inappwebview.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nhn.android.baseui.ScreenInfo;

public class InAppWebViewProgressTitleBar extends LinearLayout {

    private ProgressBar mProgressBar = null;

    public InAppWebViewProgressTitleBar(Context context) {
        super(context, null);
        setOrientation(VERTICAL);
        // supports progress bar
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 lets callers pass percentages, which matches the check against 100 in
        // setProgress.
        mProgressBar.setMax(100);
        addView(mProgressBar, LinearLayout.LayoutParams.MATCH_PARENT, ScreenInfo.dp2px(4.0f));
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        // INVISIBLE keeps the 4 dp space so the layout below does not shift; any other value, e.g.
        // 40, makes the strip visible again.
        if(progress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressDrawable(Resources resources, int rsId) {

        Drawable drawable = resources.getDrawable(rsId);
        // A null drawable leaves the current progress drawable in place.
        if(drawable != null) {
            mProgressBar.setProgressDrawable(drawable);
        }
    }
}
