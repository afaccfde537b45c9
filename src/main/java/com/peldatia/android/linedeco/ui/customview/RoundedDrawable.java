/*
 * Wraps drawables in a bitmap-backed rounded drawable built on BaseRoundedDrawable. For a
 * LayerDrawable it recurses into each layer and replaces the layers in place. After the base
 * content is drawn, a black filled round rect is painted over the bounds whenever the radius is
 * positive, with its opacity tied to that radius.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

public class RoundedDrawable extends BaseRoundedDrawable {
    private float radius = 0f;
    private final Paint paint = new Paint();

    public RoundedDrawable(Bitmap bitmap) {
        super(bitmap);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
    }

    /**
     * Null and already-rounded drawables come back unchanged. If toBitmap yields null, the
     * original drawable is returned after a warning.
     */
    public static Drawable createRounded(Drawable drawable) {
        if (null == drawable || drawable instanceof RoundedDrawable) {
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int num = ld.getNumberOfLayers();
            for (int i = 0; i < num; i++) {
                final Drawable dr = ld.getDrawable(i);
                final int id = ld.getId(i);
                // Giving each layer its own index as a temporary id makes setDrawableByLayerId
                // replace exactly that layer, even when layers share or lack ids; the original id
                // is restored afterwards.
                ld.setId(i, i);
                ld.setDrawableByLayerId(i, createRounded(dr));
                ld.setId(i, id);
            }
            return ld;
        }
        Bitmap bm = toBitmap(drawable);
        if (null != bm) {
            return new RoundedDrawable(bm);
        } else {
            Log.w("RoundedDrawable", "Failed to create bitmap from drawable!");
        }
        return drawable;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // don't draw anything if radius is zero
        if (radius > 0) {
            canvas.drawRoundRect(getBoundsRect(), getCornerRadius(),
                    getCornerRadius(), paint);
        }
    }

    /**
     * Sets alpha to 255 times the radius, cast to int, so 0.5 gives 127. The radius field only
     * gates the overlay and sets its alpha; the drawn corners use getCornerRadius() from the base
     * class.
     */
    public RoundedDrawable setCornerRadius(float radius) {
        this.radius = radius;
        paint.setAlpha((int)(255 * radius));
        return this;
    }
}
