/*
 * Collects settings for a full-screen login popup and applies them in build. The popup is created
 * in the constructor and sized to the display's pixel size. build inflates the chosen layout,
 * applies focus, texts and background, and returns that same popup instance, so repeated builds
 * reconfigure one window.
 */
package com.peldatia.android.linedeco.feature;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;

public class LoginPopupBuilder {

    LoginPopupWindow popup;
    private int width, height;
    private int animationStyle;
    private int layoutRes;
    private int gravity;
    private int titleRes;
    private int contentRes;
    private boolean dimBackground;
    private boolean focusable;

    public LoginPopupBuilder(Context context) {
        // The screen size is read once here, so later size changes are not picked up by build.
        readScreenSize(context);
        popup = new LoginPopupWindow(context);
    }

    private void readScreenSize(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        width = metric.widthPixels;
        height = metric.heightPixels;
    }

    public LoginPopupBuilder withTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public LoginPopupBuilder withContent(int contentRes) {
        this.contentRes = contentRes;
        return this;
    }

    public LoginPopupBuilder withLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public LoginPopupBuilder withFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public LoginPopupBuilder withDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public LoginPopupWindow build() {
        // Inflation must come first, because the text setters below write into the views it looks
        // up.
        popup.inflateContent(layoutRes);
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setOutsideTouchable(true);
        popup.setFocusable(focusable);
        popup.setGravity(gravity);

        // Zero, the int default, means no resource was given, so the layout's own text stays.
        if (titleRes > 0) {
            popup.setTitleText(titleRes);
        }
        if (contentRes > 0) {
            popup.setContentText(contentRes);
        }

        // With dimming, the window background is fully transparent and a tap on the content view
        // dismisses the popup with its animation.
        if (dimBackground) {
            popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            popup.getContentView().setOnClickListener(new BuilderClickListener(this));
        } else {
            popup.setBackgroundDrawable(null);
        }

        if (animationStyle > 0) {
            popup.setAnimationStyle(animationStyle);
        }

        return popup;
    }

}
