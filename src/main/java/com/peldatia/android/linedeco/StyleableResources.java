package com.peldatia.android.linedeco;

import com.Mobile.wallpaper.R;

/**
 * The attribute arrays that the custom views and ViewTypeStyleHelper read by index. They are
 * declared in res/values/attrs.xml, in the order of those indices.
 */
public class StyleableResources {

    public static final int[] BrickListView = R.styleable.BrickListView;
    public static final int[] ImageViewTouchBase = R.styleable.ImageViewTouchBase;
    public static final int[] ScrollableTabWidgetContainer = R.styleable.ScrollableTabWidgetContainer;
    public static final int[] RoundedVolleyImageView = R.styleable.RoundedVolleyImageView;
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int[] AboutButton = R.styleable.AboutButton;
    public static final int[] EventMissionView = R.styleable.EventMissionView;
    public static final int[] RatioLayout = R.styleable.RatioLayout;
    public static final int[] RoundedFrameLayout = R.styleable.RoundedFrameLayout;
    public static final int[] BlurRoundedVolleyImageView = R.styleable.BlurRoundedVolleyImageView;
    public static final int[] ViewTypeStyle = R.styleable.ViewTypeStyle;
}
