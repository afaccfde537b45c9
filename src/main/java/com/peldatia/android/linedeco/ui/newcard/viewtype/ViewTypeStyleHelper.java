/*
 * Resolves a style resource for a card view type and reads ratio, color, stroke, divider, layout,
 * banner and padding attributes from it through one TypedArray. The constructor tries the
 * preferred style first and the fallback second, skipping 0 and the two empty styles. If neither
 * resolves, no TypedArray is held and isValid() is false. Some getters then return defaults, while
 * others read the array directly and need isValid() first. recycle() releases the array once
 * reading is done.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

/**
 * Reads view type attributes from a style resource, through StyleableResources.ViewTypeStyle.
 */
public class ViewTypeStyleHelper {

    /**
     * Orientation values accepted by getDividerColor and getDividerSize.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Null when neither style resolved; every getter reads from this array.
     */
    private TypedArray mTypedArray;


    public ViewTypeStyleHelper(Context context, int preferResId) {
        this(context, preferResId, -1);
    }
    /**
     * Example: preferResId = EmptyItemStyle and fallbackResId = BannerTagGroup gives -1 and then
     * BannerTagGroup, so that style is read. With the one-argument constructor (fallback -1), an
     * empty preferred style leaves mTypedArray null.
     */
    public ViewTypeStyleHelper(Context context, int preferResId, int fallbackResId) {
        // Validation
        int validResId = validResId(preferResId);
        if (fallbackResId != -1 && validResId == -1) {
            validResId = validResId(fallbackResId);
        }

        if (validResId != -1) {
            mTypedArray = context.obtainStyledAttributes(validResId, StyleableResources.ViewTypeStyle);
        }
    }

    public boolean isValid() {
        return mTypedArray != null;
    }

    /**
     * -1 means no usable style: 0 and both empty styles count as none, and any other ID is
     * returned unchanged.
     */
    private int validResId(int resId) {
        return (resId == 0 || resId == R.style.EmptyGroupStyle || resId == R.style.EmptyItemStyle)
                ? -1
                : resId;
    }

    /**
     * 0 both when the attribute is unset and when no style resolved.
     */
    public float getRatio() {
        return mTypedArray != null
                ? mTypedArray.getFloat(R.styleable.ViewTypeStyle_viewTypeRatio, 0)
                : 0;
    }

    public int getSectionLineColor() {
        return mTypedArray != null
                ? mTypedArray.getColor(R.styleable.ViewTypeStyle_viewTypeSectionLineColor, 0)
                : 0;
    }

    /**
     * Defaults to -1 rather than 0, so a caller can tell an unset margin from an explicit zero.
     * getDimension returns pixels as a float, and the cast truncates, e.g. 7.5 becomes 7.
     */
    public int getImageViewBottomMargin() {
        return mTypedArray != null
                ? (int) mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypeImageViewBottomMargin, -1)
                : -1;
    }

    public int getStrokeColor() {
        return mTypedArray != null
                ? mTypedArray.getColor(R.styleable.ViewTypeStyle_viewTypeStrokeColor, 0)
                : 0;
    }

    public float getStrokeSize() {
        return mTypedArray != null
                ? mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypeStrokeSize, 0)
                : 0;
    }

    /**
     * Divider 색상 또는 Drawable을 반환한다. xml 설정을 꼭 해두어야 한다.
     * @param orientation 가로,세로 방향
     */
    public Drawable getDividerColor(int orientation) {
        // Requires isValid(). Any orientation other than HORIZONTAL or VERTICAL reads
        // viewTypeDivider.
        int resId = R.styleable.ViewTypeStyle_viewTypeDivider;
        switch (orientation) {
            case ViewTypeStyleHelper.HORIZONTAL:
                resId = R.styleable.ViewTypeStyle_viewTypeHorizontalDivider;
                break;
            case ViewTypeStyleHelper.VERTICAL:
                resId = R.styleable.ViewTypeStyle_viewTypeVerticalDivider;
                break;
        }

        // TypedArray.getDrawable returns null when the chosen attribute is not defined in the
        // style.
        return mTypedArray.getDrawable(resId);
    }

    public int getDividerSize(int orientation) {
        // An unknown orientation reads viewTypeDivider.
        int resId = R.styleable.ViewTypeStyle_viewTypeDivider;
        switch (orientation) {
            case ViewTypeStyleHelper.HORIZONTAL:
                resId = R.styleable.ViewTypeStyle_viewTypeHorizontalDividerSize;
                break;
            case ViewTypeStyleHelper.VERTICAL:
                resId = R.styleable.ViewTypeStyle_viewTypeVerticalDividerSize;
                break;
        }
        // Size in pixels, truncated to int; 0 when unset or when no style resolved.
        return mTypedArray != null
                ? (int) mTypedArray.getDimension(resId, 0)
                : 0;
    }

    /**
     * Unlike the getters above, this one and the four after it read mTypedArray without a null
     * check, so call them only when isValid() is true.
     */
    public int getLayoutResId() {
        return mTypedArray.getResourceId(R.styleable.ViewTypeStyle_viewTypeLayout, 0);
    }

    public int getScrollableVirtualLayoutResId() {
        return mTypedArray.getResourceId(R.styleable.ViewTypeStyle_viewTypeScrollableVirtualLayout, 0);
    }

    public int getTopBannerBackgroundColor() {
        return mTypedArray.getColor(R.styleable.ViewTypeStyle_viewTypeTopBannerBackgroundColor, 0);
    }

    public int getTopBannerBottomMargin() {
        return (int) mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypeTopBannerBottomMargin, 0);
    }

    /**
     * Each side is read on its own and truncated to whole pixels; a side the style does not set
     * stays 0.
     */
    public Rect getPadding() {
        Rect rect = new Rect();
        rect.left = (int) mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypePaddingLeft, 0);
        rect.top = (int) mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypePaddingTop, 0);
        rect.right = (int) mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypePaddingRight, 0);
        rect.bottom = (int) mTypedArray.getDimension(R.styleable.ViewTypeStyle_viewTypePaddingBottom, 0);

        return rect;
    }


    /**
     * Returns the TypedArray to the framework; read every value first, since the array must not be
     * used after it is recycled.
     */
    public void recycle() {
        if (mTypedArray != null) {
            mTypedArray.recycle();
        }
    }
}
