/*
 * Shows images whose drawables are wrapped as BaseRoundedDrawable and given this view's corner
 * radius, border width, border colour, corner type and scale type, and loads images by URL through
 * the application's shared image loader. Settings come from XML in applyAttributes or from the
 * setters. Each change re-applies them through clearDisplayList, which rounds the image drawable,
 * and updateBackground, which rounds the background only when mutateBackground is on. Every image
 * setter wraps its drawable first, rounds it, and then hands it to the base view. loadImage
 * decides whether a new URL request is needed and cancels or skips the old one.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.StyleableResources;

public class RoundedVolleyImageView extends RatioImageView {
    static final String LOG_TAG = RoundedVolleyImageView.class.getSimpleName();

    /**
     * Indexed by the integer value of the roundedScaleType attribute, so the order of this array
     * must match the order of that attribute's enum values, from MATRIX at 0 to CENTER_INSIDE at
     * 7.
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
            ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE};

    /**
     * The requested scale type, which is passed to every rounded drawable; the base view is given
     * FIT_XY instead for every type except MATRIX, so it can differ from what the base view was
     * told.
     */
    private ScaleType scaleType;

    private Drawable imageDrawable;
    private Drawable backgroundDrawable;

    private int resourceId;
    private float cornerRadius = 0;
    private float borderWidth = 0;
    private int borderColor = BaseRoundedDrawable.DEFAULT_BORDER_COLOR;
    private boolean mutateBackground = false;
    private CornerType cornerType;

    public RoundedVolleyImageView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public RoundedVolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public RoundedVolleyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {

        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableResources.RoundedVolleyImageView, defStyle, 0);

            // A value of -1 means the attribute is absent, and the view then falls back to FIT_XY.
            int scaleTypeIndex = typedArray.getInt(R.styleable.RoundedVolleyImageView_roundedScaleType, -1);
            if (scaleTypeIndex >= 0) {
                setScaleType(SCALE_TYPES[scaleTypeIndex]);
                scaleType = SCALE_TYPES[scaleTypeIndex];
            } else {
                setScaleType(ScaleType.FIT_XY);
                scaleType = ScaleType.FIT_XY;
            }

            //cornerRadius
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundedVolleyImageView_roundedCornerRadius, -1);
            //borderWidth
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundedVolleyImageView_roundedBorderWidth, -1);
            //cornerType
            int cornerTypeValue = typedArray.getInt(R.styleable.RoundedVolleyImageView_roundedCornerType, -1);
            // A value of -1 means the attribute is absent; a missing corner type rounds all
            // corners.
            if (cornerTypeValue == -1) {
                cornerType = CornerType.ALL_CORNER;
            } else {
                cornerType = CornerType.fromValue(cornerTypeValue);
            }

            // border
            if (cornerRadius < 0) {
                cornerRadius = 0;
            }
            if (borderWidth < 0) {
                borderWidth = 0;
            }
            borderColor = typedArray.getColor(R.styleable.RoundedVolleyImageView_roundedBorderColor, BaseRoundedDrawable.DEFAULT_BORDER_COLOR);
            mutateBackground = typedArray.getBoolean(R.styleable.RoundedVolleyImageView_roundedMutateBackground, false);

            // Rounds whatever image is already set, then wraps and rounds the background only if
            // mutateBackground was requested in XML, and installs that wrapped background.
            clearDisplayList();
            updateBackground(true);
            if (mutateBackground) {
                super.setBackgroundDrawable(backgroundDrawable);
            }

            typedArray.recycle();
        }
    }

    /**
     * Only re-applies the current rounding settings to the image drawable; it does not replace the
     * drawable.
     */
    protected void clearDisplayList() {
        applyRounding(imageDrawable);
    }

    /**
     * With isFirst true, the raw background is wrapped before it is rounded; with false, only the
     * settings are pushed to the drawable that is already wrapped. With mutateBackground off,
     * nothing happens and the background stays as given.
     */
    protected void updateBackground(boolean isFirst) {
        if (mutateBackground) {
            if (isFirst) {
                backgroundDrawable = this.wrapDrawable(backgroundDrawable);
            }
            applyRounding(backgroundDrawable);
        }
    }

    /**
     * Drawables that are neither rounded nor layered are left untouched. Layered drawables, which
     * include TransitionDrawable, are walked recursively, so for example both layers of the fade
     * built in setTransitionDrawable pick up a new radius.
     */
    protected void applyRounding(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof BaseRoundedDrawable) {
                ((BaseRoundedDrawable) drawable)
                        .setScaleType(scaleType)
                        .setCornerRadius(cornerRadius)
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setCornerType(cornerType);
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int layerCount = layerDrawable.getNumberOfLayers();

                for (int i = 0; i < layerCount; i++) {
                    applyRounding(layerDrawable.getDrawable(i));
                }
            }
        }
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Assertions run only when they are enabled at runtime, so a null argument is not
        // otherwise rejected here.
        assert scaleType != null;

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // The rounded drawable receives the real scale type, while the base view stretches it
            // to its bounds for every type except MATRIX, which passes through unchanged.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            clearDisplayList();
            updateBackground(false);
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Resetting the id lets a later setImageResource with the previous id load again, because
        // setImageResource skips an id equal to the stored one.
        resourceId = 0;
        imageDrawable = wrapDrawable(drawable);
        clearDisplayList();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        resourceId = 0;
        imageDrawable = BaseRoundedDrawable.fromBitmap(bm);
        clearDisplayList();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Calling this twice with the same id loads it once, unless another image setter has run
        // in between and reset the id to 0.
        if (resourceId != resId) {
            resourceId = resId;
            imageDrawable = resolveResource();
            clearDisplayList();
            super.setImageDrawable(imageDrawable);
        }
    }

    /**
     * Returns null when there are no resources. If loading fails, it logs, clears resourceId, and
     * still passes the null drawable through wrapDrawable.
     */
    private Drawable resolveResource() {
        Drawable drawable = null;
        Resources resources = this.getResources();

        if (resources != null) {
            if (resourceId != 0) {
                try {
                    drawable = resources.getDrawable(resourceId);
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Unable to find resource: " + resourceId, e);
                    resourceId = 0;
                }
            }

            drawable = wrapDrawable(drawable);
        }

        return drawable;
    }

    @Override
    public void setImageURI(Uri uri) {
        // The base class resolves the URI; its drawable is then passed back through
        // setImageDrawable so that it gets wrapped and rounded.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes the newer API through setBackgroundDrawable, so both paths store, wrap and round
        // the background the same way.
        setBackgroundDrawable(background);
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        updateBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * The resource dimension is read as a float, without rounding it to whole pixels.
     */
    public void setCornerRadius(int resId) {
        setCornerRadius(getResources().getDimension(resId));
    }

    public void setCornerRadius(float cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            clearDisplayList();
            updateBackground(false);
        }
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int resId) {
        setBorderWidth(getResources().getDimension(resId));
    }

    public void setBorderWidth(float borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            clearDisplayList();
            updateBackground(false);
            invalidate();
        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            clearDisplayList();
            updateBackground(false);

            // A zero-width border shows no colour, so the redraw is only requested when the border
            // is visible.
            if (borderWidth > 0) {
                invalidate();
            }
        }
    }

    public void setMutateBackground(boolean mutate) {
        if (mutateBackground != mutate) {
            mutateBackground = mutate;
            // Passes true so the current background is wrapped before it is rounded.
            updateBackground(true);
            invalidate();
        }
    }

    /**
     * Bound to the looper of the thread that builds the view; loadImage clears every pending
     * callback and message on it before starting a request.
     */
    private Handler loadHandler = new Handler(Looper.myLooper());

    @Override
    protected void loadImage(boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();

        boolean isFullyWrapContent = getLayoutParams() != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old
        // requests and report the error to the listener.
        if (TextUtils.isEmpty(url)) {
            if (imageContainer != null) {
                imageContainer.cancel();
                imageContainer = null;
            }
            if (listener != null) {
                com.android.volley.VolleyError error = new com.android.volley.VolleyError();
                error.initCause(new Throwable("Url is empty!"));
                listener.onImageFailed(self, url, error);
            }
            return;
        }

        // if there was an old request in this view, check if it needs to be
        // canceled.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            if (imageContainer.getRequestUrl().equals(url)) {
                // if the request is from the same URL, return.
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching
                // a different URL.
                imageContainer.cancel();
                recycle();
            }
        }

        loadHandler.removeCallbacksAndMessages(null);

        if (listener != null) {
            listener.onImageSet(self, url);
        }
        imageContainer = LineDecoApplication.imageLoader.get(url,
                new ImageLoadListener(this), getWidth(),
                getHeight());
    }

    /**
     * With animateOnLoad set, the bitmap fades in; otherwise it is wrapped and set at once.
     */
    protected void setBitmapDrawable(BitmapDrawable drawable) {
        if (animateOnLoad) {
            setTransitionDrawable(drawable);
        } else {
            setImageDrawable(wrapDrawable(drawable));
        }
    }

    /**
     * The start layer is a fully transparent colour, wrapped and rounded like the target, so the
     * image fades in over 300 ms within the same rounded shape. Storing the transition as
     * imageDrawable lets later setting changes reach both layers through applyRounding.
     */
    protected void setTransitionDrawable(BitmapDrawable drawable) {
        Drawable startDrawable = wrapDrawable(new ColorDrawable(0));
        applyRounding(startDrawable);

        Drawable targetDrawable = wrapDrawable(drawable);
        applyRounding(targetDrawable);

        TransitionDrawable newTransition = new TransitionDrawable(new Drawable[]{startDrawable, targetDrawable});
        resourceId = 0;
        imageDrawable = newTransition;
        super.setImageDrawable(newTransition);
        newTransition.startTransition(300);
    }

    private boolean drawBorderOfStartTransition = true;

    public void setDrawBorderOfStartTransitionDrawable(boolean shouldDraw) {
        this.drawBorderOfStartTransition = shouldDraw;
    }

    /**
     * Every drawable this view shows goes through this method, so a subclass can change the
     * wrapping in this one place.
     */
    protected Drawable wrapDrawable(Drawable drawable) {
        return BaseRoundedDrawable.fromDrawable(drawable);
    }
}
