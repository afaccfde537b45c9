/*
 * A Drawable that paints a bitmap through a clamped BitmapShader, so rounding the corners only
 * takes drawing a round rect with that shader. Changes to the bounds, the scale type or the border
 * width recompute the shader matrix and drawableRect in updateShaderMatrix. draw then fills
 * drawableRect and strokes the border along boundsRect. Static helpers wrap a bitmap or any
 * drawable, including each layer of a LayerDrawable, and createRoundedBitmap renders the result
 * into a new bitmap.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap, placed by its scale type, with rounded corners (all or only the bottom ones) and
 * an optional border.
 */
public class BaseRoundedDrawable extends Drawable {
    public static final int DEFAULT_BORDER_COLOR = 0xFF000000;

    private final Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bitmapRect;
    private final RectF boundsRect = new RectF();
    private final RectF drawableRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    private ScaleType scaleType = ScaleType.FIT_XY;
    private float cornerRadius = 0;
    private float borderWidth = 0;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private CornerType cornerType = CornerType.ALL_CORNER;

    public BaseRoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // CLAMP repeats edge pixels wherever drawableRect reaches past the mapped image, for
        // example CENTER with a bitmap smaller than the bounds.
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    public static BaseRoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BaseRoundedDrawable(bitmap);
    }

    /**
     * Layers of a LayerDrawable are wrapped in place. A drawable that gives no bitmap comes back as
     * it is.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        // A drawable that is already wrapped comes back as it is, so wrapping twice has no further
        // effect.
        if (drawable == null || drawable instanceof BaseRoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // setDrawableByLayerId finds a layer by id, and ids may repeat or be unset. Each layer
            // is therefore briefly given its own index as id so that exactly that layer is
            // replaced, and then its old id is restored.
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                int id = layerDrawable.getId(i);
                layerDrawable.setId(i, i);
                layerDrawable.setDrawableByLayerId(i, fromDrawable(layerDrawable.getDrawable(i)));
                layerDrawable.setId(i, id);
            }
            return layerDrawable;
        }
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            Log.w("BaseRoundedDrawable", "Failed to create bitmap from drawable!");
            return drawable;
        }
        return new BaseRoundedDrawable(bitmap);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so both sides get at least 2 px. A
        // ColorDrawable is always 2x2, since a single colour looks the same at any size.
        int width = Math.max(drawable.getIntrinsicWidth(), 2);
        int height = Math.max(drawable.getIntrinsicHeight(), 2);
        if (drawable instanceof ColorDrawable) {
            width = 2;
            height = 2;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.w("BaseRoundedDrawable", "Failed to create bitmap from drawable!", e);
            return null;
        }
    }

    /**
     * The bitmap drawn at its own size with the current corners and border.
     */
    public Bitmap createRoundedBitmap() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The bounds are saved and restored so that rendering this bitmap does not move the
        // drawable on screen. Each setBounds goes through onBoundsChange, so the shader matrix is
        // rebuilt both times.
        Rect oldBounds = new Rect(getBounds());
        setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        draw(new Canvas(result));
        setBounds(oldBounds);
        return result;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
    }

    private void updateShaderMatrix() {
        Rect bounds = getBounds();
        boundsRect.set(bounds);
        // The border stroke is centred on boundsRect's edge, so insetting by half the width keeps
        // all of it inside the bounds: a 4 px border on 0..100 gives 2..98.
        float inset = borderWidth / 2;
        boundsRect.inset(inset, inset);
        shaderMatrix.reset();
        float bitmapWidth = bitmapRect.width();
        float bitmapHeight = bitmapRect.height();
        float scale;
        switch (scaleType) {
            case CENTER:
                drawableRect.set(boundsRect);
                // The bitmap stays unscaled and centred: a 50 px wide bitmap in 200 px bounds that
                // start at 0 is shifted by 75.
                shaderMatrix.setTranslate(Math.round((boundsRect.width() - bitmapWidth) / 2) + boundsRect.left,
                        Math.round((boundsRect.height() - bitmapHeight) / 2) + boundsRect.top);
                break;
            case CENTER_CROP:
                drawableRect.set(boundsRect);
                // The larger ratio makes the bitmap cover both sides. For example, 100x50 into
                // 200x200 gives max(2, 4) = 4, which is 400x200, centred by shifting x by -100 and
                // y by 0.
                scale = Math.max(boundsRect.width() / bitmapWidth, boundsRect.height() / bitmapHeight);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(Math.round((boundsRect.width() - bitmapWidth * scale) / 2) + boundsRect.left,
                        Math.round((boundsRect.height() - bitmapHeight * scale) / 2) + boundsRect.top);
                break;
            case CENTER_INSIDE:
                // The scale is capped at 1, so a small bitmap is never enlarged. drawableRect
                // itself shrinks to the image, so the rounded corners follow the image and not the
                // bounds.
                scale = Math.min(1.0f, Math.min(boundsRect.width() / bitmapWidth, boundsRect.height() / bitmapHeight));
                drawableRect.set(0, 0, bitmapWidth * scale, bitmapHeight * scale);
                drawableRect.offset(boundsRect.left + (boundsRect.width() - drawableRect.width()) / 2,
                        boundsRect.top + (boundsRect.height() - drawableRect.height()) / 2);
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
            case FIT_END:
            case FIT_CENTER:
                Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                        : scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
                // The fitted matrix first maps bitmapRect to find where the image lands, and that
                // area becomes drawableRect. The matrix is then rebuilt as a FILL mapping onto
                // that same area.
                shaderMatrix.setRectToRect(bitmapRect, boundsRect, fit);
                shaderMatrix.mapRect(drawableRect, bitmapRect);
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
                break;
            default:
                // FIT_XY, and every other type such as MATRIX, stretches the bitmap over the inset
                // bounds.
                drawableRect.set(boundsRect);
                shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
                break;
        }
        // The constructor always sets this shader, so getShader does not return null here.
        bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    protected void drawContent(Canvas canvas) {
        // Drawing with the shader paint clips the image to the rounded shape; a radius of 0 gives
        // a plain rectangle.
        canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
        // The overdraw strip is cornerRadius tall, capped at drawableRect.bottom for rects shorter
        // than the radius.
        if (cornerType == CornerType.BOTTOM_ONlY && cornerRadius > 0) {
            // squares off the top corners again
            canvas.drawRect(drawableRect.left, drawableRect.top, drawableRect.right,
                    Math.min(drawableRect.top + cornerRadius, drawableRect.bottom), bitmapPaint);
        }
        if (borderWidth > 0) {
            // The border always follows boundsRect, even where drawableRect is smaller
            // (CENTER_INSIDE, FIT_*), so it outlines the bounds rather than the image.
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * Returns drawableRect, the area the image is drawn in, as the internal object itself, so it
     * changes with later bounds or scale-type updates.
     */
    public RectF getBoundsRect() {
        return drawableRect;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public BaseRoundedDrawable setCornerRadius(float radius) {
        // The radius only affects drawing, so a redraw is enough and the matrix stays as it is.
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public BaseRoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        // The border width sets how far boundsRect is inset, so the matrix has to be recomputed.
        updateShaderMatrix();
        invalidateSelf();
        return this;
    }

    public BaseRoundedDrawable setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    public BaseRoundedDrawable setCornerType(CornerType type) {
        // null falls back to rounding all corners.
        cornerType = type == null ? CornerType.ALL_CORNER : type;
        invalidateSelf();
        return this;
    }

    public BaseRoundedDrawable setScaleType(ScaleType type) {
        if (type == null) {
            type = ScaleType.FIT_XY;
        }
        // The matrix is recomputed only when the type actually changes, after null has become
        // FIT_XY.
        if (scaleType != type) {
            scaleType = type;
            updateShaderMatrix();
            invalidateSelf();
        }
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size; the border and corners do not add to it.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so the drawable is always reported as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
