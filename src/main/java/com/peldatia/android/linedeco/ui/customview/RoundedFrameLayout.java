/*
 * A FrameLayout that rounds its corners by drawing everything into an offscreen bitmap, erasing
 * the area outside a rounded rectangle, and then copying the result to the real canvas. The radius
 * comes from a styleable attribute. The paints, and the switch that lets onDraw run, are set only
 * when attributes are given. The corner mask is cached and rebuilt only when the canvas size
 * changes, while the offscreen layer is allocated on every draw.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

/**
 * 둥근 모서리가 적용된 FrameLayout.
 *
 */
public class RoundedFrameLayout extends FrameLayout {

    private float cornerRadius = 0F;
    private Bitmap maskBitmap;
    private Paint bitmapPaint;
    private Paint clearPaint;

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    public RoundedFrameLayout(Context context) {
        this(context, null, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.RoundedFrameLayout, defStyle, 0);
            // The radius is converted to whole pixels. It defaults to -1 when the attribute is
            // absent.
            this.cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundedFrameLayout_frameCornerRadius, -1);
            ta.recycle();

            this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            setWillNotDraw(false);      // 이 View도 직접 그리도록 설정한다.
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer matches the canvas, not the view, so the mask built below uses the same size.
        Bitmap layerBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layerBitmap);
        super.draw(layerCanvas);

        // The mask is built at the canvas size of the draw, and is rebuilt when the size changes.
        if (this.maskBitmap == null || this.maskBitmap.getWidth() != canvas.getWidth()
                || this.maskBitmap.getHeight() != canvas.getHeight()) {
            this.maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // 모서리 바깥 영역을 지운 뒤 실제 canvas에 그린다.
        layerCanvas.drawBitmap(maskBitmap, 0f, 0f, this.clearPaint);
        canvas.drawBitmap(layerBitmap, 0F, 0F, this.bitmapPaint);
    }

    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // First fill the whole mask opaque, then clear the rounded rectangle, so only the corner
        // areas outside its arcs stay opaque.
        canvas.drawRect(0, 0, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        RectF rectF = new RectF(0, 0, width, height);
        // For a 200 by 100 mask and a radius of 16, a 16-pixel arc is cut at each corner; a radius
        // of 0 clears the whole mask.
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, paint);

        return mask;
    }
}
