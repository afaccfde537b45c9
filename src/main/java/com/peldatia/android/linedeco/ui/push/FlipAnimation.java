/*
 * View animation that, over its second half, pushes the view left until it sits a full view width
 * from its starting place.
 */
package com.peldatia.android.linedeco.ui.push;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FlipAnimation extends Animation {

    private Camera camera = new Camera();
    private int width = 0;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The width is captured here because applyTransformation receives no size, and it sets how
        // far the view slides.
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        final Matrix matrix = transformation.getMatrix();

        // save and restore bracket each frame so the Camera's state does not carry over between
        // frames.
        camera.save();
        camera.getMatrix(matrix);

        // slides out to the left during the second half
        if (interpolatedTime > 0.5) {
            // Worked example: with width 400 at interpolatedTime 0.75 this gives (0.25 × 2) × 400
            // × -1 = -200 px; at 1.0 it reaches -400.
            matrix.setTranslate((float)((interpolatedTime - 0.5) * 2.0) * width * -1, 0);
        }
        camera.restore();
    }
}
