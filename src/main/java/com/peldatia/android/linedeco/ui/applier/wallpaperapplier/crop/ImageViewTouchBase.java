/*
 * Shows a bitmap, possibly rotated, in an ImageView that is driven by a matrix. A base matrix fits
 * the bitmap into the view, and a supplementary matrix holds the user's zoom and pan on top of it.
 * A bitmap set before the view has a width is stored as a pending runnable and applied on the next
 * layout. Each layout also refits and recenters the current bitmap. Zoom and pan change only
 * suppMatrix, and the view's matrix is rebuilt from both matrices. Bitmaps that get replaced are
 * handed to the optional recycler.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

public abstract class ImageViewTouchBase extends ImageView {

    /**
     * Fits the rotated bitmap inside the padded view. It is recomputed on every layout and
     * whenever a new holder with a bitmap is set.
     */
    protected Matrix baseMatrix = new Matrix();
    /**
     * Holds zoom and pan applied after baseMatrix. Its X scale is what getScale reports, so 1
     * means no user zoom.
     */
    protected Matrix suppMatrix = new Matrix();
    /**
     * Reused output of getImageViewMatrix. Every caller gets this same instance, so its contents
     * change on the next call.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch buffer for getMatrixValue. It holds the nine values of whichever matrix was read
     * last.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Holds the bitmap and rotation currently on screen. It starts with no bitmap, and
     * setBitmapInternal fills it.
     */
    protected final RotatableBitmap bitmapHolder = new RotatableBitmap(null);

    /**
     * Stays -1 until the first onLayout. getMaxScale divides by these fields rather than by
     * getWidth and getHeight.
     */
    int viewWidth = -1;
    int viewHeight = -1;
    int left, right, top, bottom;
    protected Handler handler = new Handler();
    /**
     * Set by setBitmapHolder while the view has no width yet; onLayout runs it once and clears it.
     */
    private Runnable pendingRunnable = null;

    private BitmapRecycler recycler;
    /**
     * Subtracted from both view dimensions in computeFitMatrix. It stays 0 when the view is built
     * from code.
     */
    int padding;

    public ImageViewTouchBase(final Context context) {
        super(context);
        init(null);
    }

    public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void setRecycler(final BitmapRecycler r) {
        recycler = r;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;

        viewWidth = right - left;
        viewHeight = bottom - top;
        // The field is cleared before the runnable runs. If setBitmapHolder finds the width still
        // zero and stores a new pending setter, that setter is kept instead of being wiped.
        if (pendingRunnable != null) {
            Runnable r = pendingRunnable;
            pendingRunnable = null;
            r.run();
        }
        // The fit depends on the view size, so every layout recomputes baseMatrix and recenters,
        // keeping suppMatrix.
        if (bitmapHolder.getBitmap() != null) {
            computeFitMatrix(bitmapHolder, baseMatrix);
            setImageMatrix(getImageViewMatrix());
            centerImage(true, true);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean onKey = false;
        // Back while zoomed in resets the zoom to 1 and consumes the key instead of passing it on.
        if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0f) {
            zoomToCenter(1);
            onKey = true;
        } else {
            onKey = super.onKeyDown(keyCode, event);
        }
        return onKey;
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        setBitmapInternal(bitmap, 0);
    }

    /**
     * Displays the bitmap and records it with its rotation in the shared holder. The previous
     * bitmap goes to the recycler only when it is a different object and a recycler is set.
     */
    private void setBitmapInternal(final Bitmap bitmap, final int rotation) {
        super.setImageBitmap(bitmap);
        final Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }

        final Bitmap old = bitmapHolder.getBitmap();
        bitmapHolder.setBitmap(bitmap);
        bitmapHolder.setRotation(rotation);

        if ((old != null) && (old != bitmap) && (recycler != null)) {
            recycler.recycle(old);
        }
    }

    public void setBitmapAndReset(final Bitmap bitmap, final boolean reset) {
        setBitmapHolder(new RotatableBitmap(bitmap), reset);
    }

    /**
     * Sets the bitmap through the view's holder; the passed holder object is not kept. With zero
     * width the call is deferred until layout.
     */
    public void setBitmapHolder(final RotatableBitmap holder, final boolean reset) {
        if (getWidth() <= 0) {
            pendingRunnable = new PendingImageSetter(this, holder, reset);
            return;
        }
        if (holder.getBitmap() != null) {
            computeFitMatrix(holder, baseMatrix);
            setBitmapInternal(holder.getBitmap(), holder.getRotation());
        } else {
            baseMatrix.reset();
            // setImageBitmap(null) goes through setBitmapInternal with rotation 0, so the old
            // bitmap is still recycled.
            setImageBitmap(null);
        }
        // With reset false the user's zoom and pan carry over to the new bitmap.
        if (reset) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // zoomTo clamps to this value, so it is refreshed for every new bitmap.
        maxScale = getMaxScale();
    }

    float maxScale;

    /**
     * Maps the bitmap bounds through the view's matrix. Per axis, an image smaller than the view
     * is centered; otherwise a gap at the leading or trailing edge is closed. Example: a view 1000
     * high and an image 600 high at top 100 give deltaY = 200 - 100 = 100, moving the top to 200.
     */
    public void centerImage(final boolean horizontal, final boolean vertical) {
        if (bitmapHolder.getBitmap() != null) {
            final Matrix m = getImageViewMatrix();

            RectF rect = new RectF(0, 0, bitmapHolder.getBitmap().getWidth(), bitmapHolder
                    .getBitmap().getHeight());

            m.mapRect(rect);

            float height = rect.height();
            float width = rect.width();

            float deltaX = 0, deltaY = 0;
            if (vertical) {
                int viewHeight = getHeight();

                if (height < viewHeight) {
                    deltaY = ((viewHeight - height) / 2) - rect.top;
                } else if (rect.top > 0) {
                    deltaY = -rect.top;
                } else if (rect.bottom < viewHeight) {
                    deltaY = getHeight() - rect.bottom;
                }
            }
            if (horizontal) {
                int viewWidth = getWidth();
                if (width < viewWidth) {
                    deltaX = ((viewWidth - width) / 2) - rect.left;
                } else if (rect.left > 0) {
                    deltaX = -rect.left;
                } else if (rect.right < viewWidth) {
                    deltaX = viewWidth - rect.right;
                }
            }
            // The shift goes into suppMatrix, so it stays with later zooms.
            panBy(deltaX, deltaY);
            setImageMatrix(getImageViewMatrix());
        }
    }

    private void init(final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    StyleableResources.ImageViewTouchBase);
            // The padding stays 0 when no attributes are given.
            padding = (int) ta.getDimension(R.styleable.ImageViewTouchBase_touchPadding, 0);
            ta.recycle();
        }
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    protected float getMatrixValue(final Matrix matrix, final int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    public float getScale() {
        return getMatrixScale(suppMatrix);
    }

    /**
     * Scales the rotated bitmap to fit the padded view, never above 2x, then centers it. Example:
     * a 1080x1920 view with no padding and a 540x480 bitmap give a scale of min(2, 2, 4, 2) = 2
     * and a translation of (0, 480).
     */
    private void computeFitMatrix(RotatableBitmap bitmap, Matrix matrix) {
        float viewW = (float) getWidth() - padding;
        float viewH = (float) getHeight() - padding;
        float bitmapW = bitmap.getDisplayWidth();
        float bitmapH = bitmap.getDisplayHeight();
        int rotation = bitmap.getRotation();

        matrix.reset();

        final float widthScale = Math.min(viewW / bitmapW, 2);
        final float heightScale = Math.min(viewH / bitmapH, 2);
        final float scale = Math.min(widthScale, heightScale);
        // The rotation matrix first puts the rotated bitmap at the origin, so the scale and the
        // centering translation apply to its displayed size.
        matrix.postConcat(bitmap.getRotationMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewW - (bitmapW * scale)) / 2F, (viewH - (bitmapH * scale)) / 2F);
    }

    /**
     * Base comes first and supp after, so zoom pivots and pans are in view coordinates.
     */
    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Allows zoom up to four times the larger bitmap-to-view ratio. Example: a 2000x1000 bitmap in
     * a 1000x1000 view gives max(2, 1) * 4 = 8.
     */
    protected float getMaxScale() {
        if (bitmapHolder.getBitmap() == null) {
            return 1F;
        }

        float fw = (float) bitmapHolder.getDisplayWidth() / (float) viewWidth;
        float fh = (float) bitmapHolder.getDisplayHeight() / (float) viewHeight;
        float max = Math.max(fw, fh) * 4;

        return max;
    }

    /**
     * Turns the absolute target scale into a factor relative to the current supp scale. Example:
     * at 2 with a target of 3, suppMatrix is scaled by 1.5 around the pivot and then recentered.
     */
    protected void zoomTo(final float scale, final float centerX, final float centerY) {
        float _scale = scale;
        if (_scale > maxScale) {
            _scale = maxScale;
        }
        final float oldScale = getScale();
        final float deltaScale = _scale / oldScale;
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        centerImage(true, true);
    }

    protected void zoomToCenter(final float scale) {
        zoomTo(scale, getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * Only changes suppMatrix; panAndRefresh also pushes the result to the view.
     */
    protected void panBy(final float dx, final float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    protected void panAndRefresh(final float dx, final float dy) {
        panBy(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

}
