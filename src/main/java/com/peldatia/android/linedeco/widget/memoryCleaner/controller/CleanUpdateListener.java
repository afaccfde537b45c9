/*
 * Redraws the animated widget on animator ticks, at most once per frameInterval, pushing the
 * bitmap to every cleaner widget instance and stepping through the frames; it reads and writes the
 * owner's fields directly.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.CleanerWidgetProvider;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.TaskManager;

class CleanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimatedWidgetRenderer owner;

    CleanUpdateListener(AnimatedWidgetRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long currTime = System.currentTimeMillis();

        // Throttle: with an interval of 300, ticks within 300 ms of the last redraw are dropped.
        if (currTime > owner.lastUpdateTime + owner.frameInterval) {
            owner.lastUpdateTime = currTime;

            // Score is the baseline percentage minus the animated value, clamped to 0; e.g. 40 −
            // 25 = 15.
            owner.cleanedMemory = owner.initialAvailMemory - (Integer) animation.getAnimatedValue();

            if (owner.cleanedMemory < 0)
                owner.cleanedMemory = 0;

            AppLog.debug("MemoryCleaner", "onAnimationUpdate:" + owner.cleanedMemory);

            owner.drawFrames(owner.cleanedMemory);

            owner.remoteViews.setImageViewBitmap(R.id.cleaner, owner.canvasBitmap);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(LineDecoApplication.getAppContext());

            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(LineDecoApplication.getAppContext(), CleanerWidgetProvider.class));
            for (Integer appWidgetId : appWidgetIds) {
                AppLog.debug(AnimatedWidgetRenderer.TAG, "drawState Update widget");
                appWidgetManager.updateAppWidget(appWidgetId, owner.remoteViews);
            }

            // Wraps around: with 4 frames the index goes 3 → 4 → 0.
            owner.frameIndex++;
            if (owner.frameIndex >= owner.frameCount) {
                owner.frameIndex = owner.frameIndex % owner.frameCount;
            }

            // Only after the repeat has begun; ends early once the available percentage is at or
            // below the score, and cancel still delivers onAnimationEnd.
            if (owner.stopRequested && TaskManager.getInstance().getAvailableMemoryPercent() <= owner.cleanedMemory) {
                animation.cancel();
            }
        }
    }
}
