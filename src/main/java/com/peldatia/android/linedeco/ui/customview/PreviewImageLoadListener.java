/*
 * Takes a loaded bitmap for a widget preview view, copies its intrinsic width and height into the
 * view's source size, and then has the view refit its scale.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.graphics.drawable.BitmapDrawable;

import com.android.volleyextend.imageloader.BitmapDrawableCallback;

class PreviewImageLoadListener implements BitmapDrawableCallback {

    final WidgetPreviewImageView previewView;

    PreviewImageLoadListener(final WidgetPreviewImageView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onBitmapReady(BitmapDrawable bitmapDrawable) {
        // A null result leaves the previous source size and scale unchanged.
        if (bitmapDrawable != null) {
            previewView.sourceWidth = bitmapDrawable.getIntrinsicWidth();
            previewView.sourceHeight = bitmapDrawable.getIntrinsicHeight();
            previewView.applyFitScale();
        }
    }
}
