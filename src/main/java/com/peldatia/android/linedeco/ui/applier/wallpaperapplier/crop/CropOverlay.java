/*
 * Draws and edits a crop window over an image view. The window is kept in image coordinates in
 * cropBounds and turned into view pixels through imageMatrix, with the result cached in
 * displayRect for drawing. A touch is first classified by hitTest into an edge bit mask or a move
 * code. dragEdges then turns the view-pixel drag into image units and calls moveCrop or
 * resizeCrop. Both keep cropBounds inside viewRect, refresh displayRect and invalidate the view.
 * initialize must run before any other call, since imageMatrix, cropBounds and the handle
 * drawables are null until then.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class CropOverlay {

    private final Paint borderPaint;
    private final Paint shadePaint;
    private final Paint circlePaint;
    /**
     * Clamping limits for cropBounds, taken from initialize's displayRect argument and compared
     * with cropBounds in the same units.
     */
    private RectF viewRect;

    private Drawable handleNormal;
    private Drawable handlePressed;

    Matrix imageMatrix;
    RectF cropBounds;
    Rect displayRect;
    boolean circular;
    /**
     * Width over height of the first crop window; resizeCrop uses it to hold that shape.
     */
    private float aspectRatio;

    private DragMode mode = DragMode.None;
    private boolean keepAspect = true;

    View view;

    boolean active;
    boolean hidden;

    public CropOverlay(View viewCrop) {
        view = viewCrop;
        // The paints are only created here; initialize sets their colors and strokes.
        shadePaint = new Paint();
        borderPaint = new Paint();
        circlePaint = new Paint();
    }

    /**
     *
     * @param imageMatrix
     *             imageView를 filling할 image와 sampled image의 ratio를 담은 matrix
     * @param displayRect
     *             작은이미지로 filling된 view 의 rect
     * @param cropBounds
     *             sampledImage의 rect.
     * @param circular
     *             rect or circle
     */
    public void initialize(Matrix imageMatrix, Rect displayRect, RectF cropBounds, boolean circular) {
        this.circular = circular;
        // The matrix is copied, so later changes to the caller's matrix do not move the overlay.
        // cropBounds, by contrast, is kept by reference, and moves and resizes change the caller's
        // RectF in place.
        this.imageMatrix = new Matrix(imageMatrix);
        this.cropBounds = cropBounds;
        viewRect = new RectF(displayRect);
        aspectRatio = cropBounds.width() / cropBounds.height();
        this.displayRect = mapToDisplay();

        shadePaint.setARGB(153, 0, 0, 0);

        borderPaint.setStrokeWidth(ScreenUtil.dpToPx(2.0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xff2dd000);

        circlePaint.setStrokeWidth(0);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        // Fully transparent, so in circular mode the visible outline is the rectangle drawn with
        // borderPaint.
        circlePaint.setColor(0x00000000);
        mode = DragMode.None;

        loadHandles();
    }

    private void loadHandles() {
        Resources res = view.getResources();
        handleNormal = res.getDrawable(R.drawable.linecrop_img_resize_nomal);
        handlePressed = res.getDrawable(R.drawable.linecrop_img_resize_press);
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHidden(boolean hide) {
        hidden = hide;
    }

    protected void drawOverlay(Canvas canvas) {
        if ( hidden ) {
            return;
        }

        try {
            canvas.save();

            Path path = new Path();
            if ( !getActive() ) {
                // Inactive windows get a plain black frame; the green is put back at once so the
                // active drawing keeps its color.
                borderPaint.setColor(0xff000000);
                canvas.drawRect( displayRect, borderPaint );
                borderPaint.setColor(0xff2dd000);
            } else {
                Rect rect = new Rect();
                view.getDrawingRect( rect );

                if ( circular ) {
                    path.addCircle( (float) displayRect.centerX(), (float) displayRect.centerY(), (float) displayRect.width() / 2, Path.Direction.CW );
                    // DIFFERENCE clipping keeps the shade out of the crop shape. The restore that
                    // follows drops the clip, so the border is drawn unclipped.
                    canvas.clipPath( path, Region.Op.DIFFERENCE );
                    canvas.drawRect( rect, shadePaint );
                    canvas.restore();
                    canvas.drawPath( path, circlePaint );
                    canvas.drawRect( displayRect, borderPaint );
                } else {
                    path.addRect( displayRect.left, displayRect.top, displayRect.right, displayRect.bottom, Path.Direction.CW );
                    canvas.clipPath( path, Region.Op.DIFFERENCE );
                    canvas.drawRect( rect, shadePaint );
                    canvas.restore();
                    canvas.drawPath( path, borderPaint );
                }

                // Handles are hidden while moving; during Grow the pressed image replaces the
                // normal one.
                if ( mode != DragMode.Move ) {
                    int left = displayRect.left + 1;
                    int right = displayRect.right + 1;
                    int top = displayRect.top + 4;
                    int bottom = displayRect.bottom + 3;

                    Drawable drawable = mode == DragMode.None ? handleNormal : handlePressed;
                    int width = drawable.getIntrinsicWidth() / 2;
                    int height = drawable.getIntrinsicHeight() / 2;

                    // A circular crop gets four corner handles turned 45 degrees, while a
                    // rectangle gets one handle at each edge midpoint, with the side ones turned
                    // 90 degrees.
                    if ( circular ) {
                        canvas.save();
                        canvas.rotate( -45, left, top );
                        drawable.setBounds( left - width, top - height, left + width, top + height );
                        drawable.draw( canvas );
                        canvas.restore();

                        canvas.save();
                        canvas.rotate( -45, right, bottom );
                        drawable.setBounds( right - width, bottom - height, right + width, bottom + height );
                        drawable.draw( canvas );
                        canvas.restore();

                        canvas.save();
                        canvas.rotate( 45, left, bottom );
                        drawable.setBounds( left - width, bottom - height, left + width, bottom + height );
                        drawable.draw( canvas );
                        canvas.restore();

                        canvas.save();
                        canvas.rotate( 45, right, top );
                        drawable.setBounds( right - width, top - height, right + width, top + height );
                        drawable.draw( canvas );
                        canvas.restore();
                    } else {
                        int midx = displayRect.left + (displayRect.right - displayRect.left) / 2;
                        int midy = displayRect.top + (displayRect.bottom - displayRect.top) / 2;

                        canvas.save();
                        canvas.rotate( 90, left, midy );
                        drawable.setBounds( left - width, midy - height, left + width, midy + height );
                        drawable.draw( canvas );
                        canvas.restore();

                        canvas.save();
                        canvas.rotate( 90, right, midy );
                        drawable.setBounds( right - width, midy - height, right + width, midy + height );
                        drawable.draw( canvas );
                        canvas.restore();

                        drawable.setBounds( midx - width, top - height, midx + width, top + height );
                        drawable.draw( canvas );

                        drawable.setBounds( midx - width, bottom - height, midx + width, bottom + height );
                        drawable.draw( canvas );

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setMode(DragMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    /**
     * Returns a bit mask with bit 0 always set, plus 0x2 left, 0x4 right, 0x8 top and 0x10 bottom
     * for each edge within 20 px. For a window from (100,100) to (300,300), a touch at (105,200)
     * gives 3, a touch at (200,200) gives 0x20 (move), and a touch at (500,500) gives 1 (nothing).
     */
    public int hitTest(float x, float y) {
        Rect rect = mapToDisplay();
        boolean isIncludeY = y >= rect.top - 20 && y < rect.bottom + 20;
        boolean isIncludeX = x >= rect.left - 20 && x < rect.right + 20;

        int retcode = 1;
        if ( Math.abs(rect.left - x) < 20 && isIncludeY ) {
            retcode |= 1 << 1;
        }
        if ( Math.abs(rect.right - x) < 20 && isIncludeY ) {
            retcode |= 1 << 2;
        }
        if ( Math.abs(rect.top - y) < 20 && isIncludeX ) {
            retcode |= 1 << 3;
        }
        if ( Math.abs(rect.bottom - y) < 20 && isIncludeX ) {
            retcode |= 1 << 4;
        }

        // no edge hit but inside the rect: move
        if ( retcode == 1 && rect.contains( (int) x, (int) y ) ) {
            return 0x20;
        }
        return retcode;
    }

    /**
     * Update the crop window bounds based on edge or corner being dragged.
     *
     * @param edge  the edge or corner being dragged
     * @param dx    The distance along the x-axis that the edge was dragged
     * @param dy    The distance along the y-axis
     */
    void dragEdges(int edge, float dx, float dy) {
        Rect rect = mapToDisplay();

        if (edge != 1) {
            if (edge == 0x20) {
                // The ratio of image size to displayed size turns view pixels into image units; at
                // a ratio of 2, a 10 px drag moves the window 20 units.
                moveCrop(cropBounds.width() / rect.width() * dx, cropBounds.height() / rect.height() * dy);
            } else {
                // Only a left or right hit lets dx through, and the left edge flips its sign so
                // that dragging outward grows the window. For example, a left-edge drag of -10 px
                // at ratio 2 becomes +20.
                dx *= ((edge & 0x6) == 0) ? 0f : cropBounds.width() / (float) rect.width() *
                        ( (edge & 0x2) != 0 ? -1 : 1 );
                dy *= ((edge & 0x18) == 0) ? 0f : cropBounds.height() / (float) rect.height() *
                        ( (edge & 0x8) != 0 ? -1 : 1 );
                resizeCrop(dx, dy);
            }
        }
    }

    /**
     * Move the crop window.
     *
     * @param dx    The distance along the x-axis that the window was dragged
     * @param dy    The distance along the y-axis
     */
    void moveCrop(float dx, float dy) {
        Rect rect = new Rect(displayRect);
        cropBounds.offset(dx, dy);
        // Any part pushed past the left or top limit is pushed back first, then any part past the
        // right or bottom limit. If the window is larger than viewRect, the right and bottom
        // alignment wins.
        cropBounds.offset(Math.max(0.0F, viewRect.left - cropBounds.left), Math.max(0.0F, viewRect.top - cropBounds.top));
        cropBounds.offset(Math.min(0.0F, viewRect.right - cropBounds.right), Math.min(0.0F, viewRect.bottom - cropBounds.bottom));
        displayRect = mapToDisplay();
        rect.union(displayRect);
        // Only the union of the old and new frames, widened by 10 px for the border stroke, is
        // redrawn.
        rect.inset(-10, -10);
        view.invalidate(rect);
    }

    /**
     * Resize the crop window, holding the aspect ratio when enabled.
     *
     * @param dx(or dy)
     *             x(or y)이 있는 조절방향 edge에 대한 dragging direction편차.
     * @param dy(or dx)
     *             y(or x)이 있는 조절방향 edge에 대한 dragging direction편차.
     */
    void resizeCrop(float dx, float dy) {
        // Whichever delta is nonzero drives the other. With aspect 2 and dx 10, dy becomes 5, so a
        // 100x50 window grows to 120x60, since inset(-dx,-dy) grows both sides around the center.
        if (keepAspect) {
            if (dx != 0.0F) {
                dy = dx / aspectRatio;
            } else if (dy != 0.0F) {
                dx = dy * aspectRatio;
            }
        }

        RectF copyRect = new RectF(cropBounds);
        // Growth is capped so the width never exceeds viewRect; dy is then recomputed to keep the
        // aspect.
        if (dx > 0.0F && copyRect.width() + 2.0F * dx > viewRect.width()) {
            dx = (viewRect.width() - copyRect.width()) / 2.0F;
            if (keepAspect) {
                dy = dx / aspectRatio;
            }
        }

        if (dy > 0.0F && copyRect.height() + 2.0F * dy > viewRect.height()) {
            dy = (viewRect.height() - copyRect.height()) / 2.0F;
            if (keepAspect) {
                dx = dy * aspectRatio;
            }
        }

        copyRect.inset(-dx, -dy);
        float widthCap = 25.0F;
        // Minimum size of 25 units wide, and 25/aspect high when the aspect is held, enlarged
        // evenly around the center.
        if (copyRect.width() < widthCap) {
            copyRect.inset(-(widthCap - copyRect.width()) / 2.0F, 0.0F);
        }

        float heightCap = keepAspect ? widthCap / aspectRatio : widthCap;
        if (copyRect.height() < heightCap) {
            copyRect.inset(0.0F, -(heightCap - copyRect.height()) / 2.0F);
        }

        // Growing around the center can cross one limit, so the window is shifted back rather than
        // shrunk.
        if (copyRect.left < viewRect.left) {
            copyRect.offset(viewRect.left - copyRect.left, 0.0F);
        } else if (copyRect.right > viewRect.right) {
            copyRect.offset(-(copyRect.right - viewRect.right), 0.0F);
        }

        if (copyRect.top < viewRect.top) {
            copyRect.offset(0.0F, viewRect.top - copyRect.top);
        } else if (copyRect.bottom > viewRect.bottom) {
            copyRect.offset(0.0F, -(copyRect.bottom - viewRect.bottom));
        }

        cropBounds.set(copyRect);
        displayRect = mapToDisplay();
        view.invalidate();
    }

    /**
     * Returns the crop window in image coordinates.
     */
    public Rect getCropRect() {
        // Casting truncates each float edge toward zero.
        return new Rect((int) cropBounds.left, (int) cropBounds.top, (int) cropBounds.right, (int) cropBounds.bottom);
    }

    /**
     * Map the real image coordinates to the view coordinates.
     */
    private Rect mapToDisplay() {
        RectF rect = new RectF(cropBounds.left, cropBounds.top, cropBounds.right, cropBounds.bottom);
        imageMatrix.mapRect(rect);
        // Edges are rounded to the nearest pixel after the matrix maps them.
        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Re-derives displayRect from cropBounds and imageMatrix; needed when either changes by a path
     * other than moveCrop or resizeCrop.
     */
    public void updateDisplayRect() {
        displayRect = mapToDisplay();
    }

}
