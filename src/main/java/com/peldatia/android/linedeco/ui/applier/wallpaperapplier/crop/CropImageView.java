/*
 * Shows an image with crop overlays drawn on top and keeps each overlay's matrix in step with the
 * image as it is laid out, zoomed or panned. Touches do one of two things. In selection mode they
 * pick one overlay. Otherwise they drag the edges or body of the overlay under the finger, and the
 * image is panned so that overlay stays in view. The view shares state with its hosting
 * ImageCropActivity: it reads touchLocked and selectionMode, and writes selectedHighlight when a
 * selection finishes. Overlays are drawn after the image in onDraw.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {

    /**
     * Overlays shown over the image. Each one copies the image matrix on layout and zoom, and is
     * translated on pan. addHighlightView empties the list first, so it normally holds one
     * overlay.
     */
    public ArrayList<CropOverlay> highlightViews = new ArrayList<CropOverlay>();
    /**
     * Overlay being dragged between ACTION_DOWN and ACTION_UP; it is null when no drag is under
     * way.
     */
    CropOverlay activeView = null;
    /**
     * Last touch point, kept so each ACTION_MOVE passes dragEdges only the change since the
     * previous event.
     */
    float lastTouchX;
    float lastTouchY;
    /**
     * Hit code taken from hitTest at ACTION_DOWN and reused for every move of the same drag, so
     * the same edge keeps moving.
     */
    int hitType;
    /**
     * Host context. onTouchEvent casts it to ImageCropActivity, so this view must live in that
     * activity or a subclass of it.
     */
    private final Context context;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Overlays are refreshed only once a bitmap is set, because their matrix copies the image
        // matrix.
        if (bitmapHolder != null && bitmapHolder.getBitmap() != null) {
            for (CropOverlay hv : highlightViews) {
                hv.imageMatrix.set(getImageMatrix());
                hv.updateDisplayRect();
            }
        }
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);

        // Zoom rebuilds the whole image matrix, so each overlay copies it again rather than
        // adjusting its own.
        for (CropOverlay hv : highlightViews) {
            hv.imageMatrix.set(getImageMatrix());
            hv.updateDisplayRect();
        }
    }

    @Override
    protected void panBy(float dx, float dy) {
        super.panBy(dx, dy);

        for (int i = 0; i < highlightViews.size(); i++) {
            CropOverlay hv = highlightViews.get(i);
            // A pan is a pure translation, so each overlay's matrix is shifted by the same delta
            // instead of being recopied.
            hv.imageMatrix.postTranslate(dx, dy);
            hv.updateDisplayRect();
        }
    }

    /**
     * Deactivates every overlay, then activates the first one whose hit test is not a miss. At
     * most one overlay is active afterwards, and all stay inactive if none was hit.
     */
    private void selectViewAt(MotionEvent event) {
        // check if we've hit an existing crop window
        for (int i = 0; i < highlightViews.size(); i++) {
            CropOverlay hv = highlightViews.get(i);
            hv.setActive(false);
            hv.updateDisplayRect();
        }

        for (int i = 0; i < highlightViews.size(); i++) {
            CropOverlay hv = highlightViews.get(i);
            int edge = hv.hitTest(event.getX(), event.getY());
            // hit code 1: the touch missed this highlight
            if (edge == 1) {
                continue;
            }
            if (!hv.getActive()) {
                hv.setActive(true);
                hv.updateDisplayRect();
            }
            break;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ImageCropActivity cropActivity = (ImageCropActivity) context;

        // While touchLocked is set, the event is refused by returning false, so nothing moves and
        // the event is not consumed.
        if (cropActivity.touchLocked) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (cropActivity.selectionMode) {
                    selectViewAt(event);
                    break;
                }


                // Only the first overlay whose hit test is not a miss starts a drag. A touch that
                // misses every overlay leaves activeView null, so the moves that follow do
                // nothing.
                for (int i = 0; i < highlightViews.size(); i++) {
                    CropOverlay hv = highlightViews.get(i);
                    final int edge = hv.hitTest(event.getX(), event.getY());
                    if (edge != 1) {
                        hitType = edge;
                        activeView = hv;
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        // hit code 32: touch inside the highlight moves it, others resize it
                        activeView.setMode((edge == 32) ?
                                DragMode.Move : DragMode.Grow);
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // In selection mode, releasing over the active overlay makes it the activity's
                // selectedHighlight, hides every other overlay and leaves selection mode. The
                // early return skips the recentring below.
                if (cropActivity.selectionMode) {
                    for (int i = 0; i < highlightViews.size(); i++) {
                        CropOverlay hv = highlightViews.get(i);
                        if (hv.getActive()) {
                            cropActivity.selectedHighlight = hv;

                            for (int j = 0; j < highlightViews.size(); j++) {
                                if (j != i) {
                                    highlightViews.get(j).setHidden(true);
                                }
                            }

                            ((ImageCropActivity) this.context).selectionMode = false;
                            return true;
                        }
                    }
                } else if (activeView != null) {
                    activeView.setMode(DragMode.None);
                }
                // Cleared on every release, so a later move without a new ACTION_DOWN drags
                // nothing.
                activeView = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (cropActivity.selectionMode) {
                    selectViewAt(event);
                    break;
                }

                if (activeView != null) {
                    // Example: a previous touch at x 100 and a new one at x 130 pass dx 30; the
                    // stored point then becomes 130 for the next event.
                    activeView.dragEdges(hitType, event.getX() - lastTouchX, event.getY() - lastTouchY);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    // Panning after each drag step keeps the overlay that just moved or grew
                    // inside the visible area.
                    ensureHighlightInImage(activeView);
                }
                break;
        }

        // This second switch runs for every event that did not return early above.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                centerImage(true, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // if we're not zoomed then there's no point in even allowing
                // the user to move the image around.  This call to center puts
                // it back to the normalized location.
                if (getScale() == 1F) {
                    centerImage(true, true);
                }
                break;
        }

        return true;
    }

    // pan the displayed image to make sure the cropping window is within
    // the visible part of the image.
    private void ensureHighlightInImage(CropOverlay hv) {
        Rect displayRect = hv.displayRect;
        int panDeltaX1 = Math.max(0, left - displayRect.left);
        int panDeltaX2 = Math.min(0, right - displayRect.right);

        int panDeltaY1 = Math.max(0, top - displayRect.top);
        int panDeltaY2 = Math.min(0, bottom - displayRect.bottom);

        // A positive X1 means the overlay's left edge lies left of left; for example, left 0 and a
        // rect left of -30 give 30. A negative X2 means its right edge is past right. When both
        // are nonzero the left correction wins, and the same holds for top over bottom.
        int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            panAndRefresh(panDeltaX, panDeltaY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < highlightViews.size(); i++) {
            // Overlays are drawn after super.onDraw so they sit on top of the image.
            highlightViews.get(i).drawOverlay(canvas);
        }
    }

    public void addHighlightView(CropOverlay hv) {
        // Emptying the list first means a new overlay replaces any earlier one instead of stacking
        // on it.
        clearHighlightViews();

        highlightViews.add(hv);
        invalidate();
    }

    public void clearHighlightViews() {
        highlightViews.clear();
    }

    /**
     * Returns the last overlay in the list, or null when the list is empty.
     */
    public CropOverlay getFinalHighlightView() {
        int size = highlightViews.size();
        CropOverlay lastHighlight = null;

        if (size > 0) {
            int lastInexedSize = size - 1;
            lastHighlight = highlightViews.get(lastInexedSize);
        }

        return lastHighlight;
    }
}
