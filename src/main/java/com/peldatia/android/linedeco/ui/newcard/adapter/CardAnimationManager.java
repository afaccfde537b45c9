/*
 * Plays a one-time entrance animation on list item views as they are first shown while scrolling
 * forward. getAnimatedView animates a view only when its position is above the highest position
 * animated so far and has not been animated before, and it records both in shared state. The
 * animation combines a 50 dp upward slide with a tilt that eases from 25 degrees to flat around
 * the view's centre, both over 400 ms.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.peldatia.android.linedeco.util.DisplayUtils;

public class CardAnimationManager {

    private static final int DEFAULT_START_POSITION = 5;
    /**
     * Highest position animated so far. The constructor sets it to 4, so with the default start
     * only positions 5 and above animate.
     */
    private int mPreviousPosition = -1;
    private SparseBooleanArray mAppliedAnimChildren = new SparseBooleanArray();

    public CardAnimationManager() {
        mPreviousPosition = DEFAULT_START_POSITION - 1;
    }

    /**
     * Setting 0 makes the threshold -1, so every position from 0 up can animate.
     */
    public void setStartPosition(int startPosition) {
        mPreviousPosition = startPosition - 1;
    }

    public View getAnimatedView(int position, View convertView) {
        if (convertView != null) {
            // Stops any animation still running from the position this recycled view showed
            // before.
            convertView.clearAnimation();
            // Example with the default start: position 3 is skipped, and 5 animates and raises the
            // threshold to 5. After that, position 4 or a repeat of 5 is skipped.
            if (convertView != null && !mAppliedAnimChildren.get(position) && position > mPreviousPosition) {
                mPreviousPosition = position;
                convertView.startAnimation(getCardAnimSet(convertView.getContext()));
                mAppliedAnimChildren.put(position, true);
            }
        }

        return convertView;
    }

    private AnimationSet getCardAnimSet(Context context) {
        float Offset = DisplayUtils.dipToPx(50.0F);
        TranslateAnimation translateYAnimation = new TranslateAnimation(0, 0, Offset, 0);
        translateYAnimation.setInterpolator(new DecelerateInterpolator());
        translateYAnimation.setDuration(400);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateYAnimation);
        set.addAnimation(new CardAnimation(this));
        return set;
    }

    class CardAnimation extends Animation {
        final CardAnimationManager animationManager;
        float mViewCenterX, mViewCenterY;

        CardAnimation(CardAnimationManager animationManager) {
            this.animationManager = animationManager;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer halves, so a width of 301 gives a centre of 150.
            mViewCenterX = width / 2;
            mViewCenterY = height / 2;

            this.setDuration(400);
            this.setInterpolator(new DecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            Camera camera = new Camera();
            // The tilt goes from 25 degrees at time 0, through 12.5 at 0.5, to 0 at the end.
            float degree = 25 - 25 * interpolatedTime;
            camera.rotateX(degree);

            Matrix matrix = t.getMatrix();
            camera.getMatrix(matrix);
            // Moving the centre to the origin before the rotation and back afterwards makes the
            // tilt pivot on the view's centre instead of its top-left corner.
            matrix.preTranslate(-mViewCenterX, -mViewCenterY);
            matrix.postTranslate(mViewCenterX, mViewCenterY);
        }
    }

}
