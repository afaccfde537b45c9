/*
 * Plays the memory-cleaning animation on the home-screen widget and reports the outcome back to
 * the controller. draw reads the animation, progress and toast objects from the widget data,
 * allocates the drawing bitmaps and starts a ValueAnimator. CleanUpdateListener then redraws
 * frames through drawFrames and pushes them to every widget instance. CleanAnimatorListener turns
 * the end of the run into a toast and a call to showResult. Both listeners read and write this
 * class's package-private fields directly, so those fields are the shared state of one run, and
 * while animating is true the controller refuses to replace this renderer.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject.ObjectType;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.MemoryCleanerData;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.MemoryCleanerObject;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.TaskManager;

import java.util.ArrayList;
import java.util.List;

public class AnimatedWidgetRenderer implements WidgetRenderer {
	final static String TAG = AnimatedWidgetRenderer.class.getSimpleName();
	/**
	 * Target of the return-to-idle request that showResult sends.
	 */
	final private ControllerListener listener;
	private List<Bitmap> frames;
	int frameIndex = 0;
	int frameCount = 0;
	/**
	 * Minimum milliseconds between redraws in CleanUpdateListener; overwritten from the animation
	 * object's interval in draw.
	 */
	long frameInterval = 300;
	Bitmap canvasBitmap;
	RemoteViews remoteViews;
	boolean animating = false;
	private long duration = 1500; //1.5 seconds as default
	private MemoryCleanerObject animationObject;
	private MemoryCleanerObject progressObject;
	private Bitmap iconBitmap;
	private Bitmap progressBitmap;
	private ArrayList<MemoryCleanerObject> objects;
	private Bitmap frameBuffer;
	/**
	 * Available-memory percentage taken at construction and again when the animator reverses;
	 * CleanUpdateListener subtracts the animated value from it to get the gauge score.
	 */
	int initialAvailMemory = 0;
	/**
	 * Starts at -1 so the first update callback always passes the frameInterval check and draws.
	 */
	long lastUpdateTime = -1;
	boolean stopRequested;
	/**
	 * Available memory in bytes captured before the cleanup thread started; at the end it is
	 * compared with the memory then available to measure what was freed.
	 */
	long lastCleanMemory = 0;
	int	cleanedMemory;
	Bitmap toastBitmap;
	private MemoryCleanerObject toastObject;


	public AnimatedWidgetRenderer(ControllerListener listener, long lastCleanupMemory) {
	    AppLog.debug(TAG, TAG + " START");
	    initialAvailMemory = TaskManager.getInstance().getAvailableMemoryPercent();
		this.listener = listener;
		lastCleanMemory = lastCleanupMemory;
	}

	private void drawProgress(int score) {
		Canvas c = new Canvas(canvasBitmap);
		// Clears to transparent so the previous gauge width does not show through.
		c.drawColor(0, PorterDuff.Mode.CLEAR);

		Paint paint = new Paint();

		// Draws nothing unless draw found a progress object and the data supplied both images.
		if (progressObject != null && progressBitmap != null && iconBitmap != null) {
			Rect objRect = progressObject.getRect();
			// The icon fills the object's rect, then the progress image is cropped and drawn at
			// score percent of the width, multiplying before dividing; for a 200 px rect and score
			// 15 the gauge is 200 * 15 / 100 = 30 px wide.
			c.drawBitmap(iconBitmap, new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight()), objRect, paint);
			/*
			 * widgetcleaner게이지 그리는 부분
			 */
			c.drawBitmap(progressBitmap, new Rect(0, 0, progressBitmap.getWidth() * score / 100, progressBitmap.getHeight()), //
					new Rect(objRect.left, objRect.top, objRect.left + objRect.width() * score / 100, objRect.bottom), paint);
		}
	}

	/**
	 * Redraws every collected object into canvasBitmap for one update; frameIndex chooses the
	 * animation frame and score sets the gauge width.
	 */
	final void drawFrames(int score) {
		Canvas c = new Canvas(canvasBitmap);
		c.drawColor(0, PorterDuff.Mode.CLEAR);

		for (MemoryCleanerObject object : objects) {
			drawObject(c, object, score);
		}
	}

	private void drawObject(Canvas c, MemoryCleanerObject object, int score) {

		/*
		 * widgetcleaner 애니메이션 그리는 부분
		 */
		if (object.type == ObjectType.animation) {
			// frameIndex is kept below frameCount by CleanUpdateListener; the frame is stretched
			// to fill the canvas. Toast objects match neither branch and draw nothing here.
			Bitmap targetBitmap = frames.get(frameIndex);
			c.drawBitmap(targetBitmap, new Rect(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight()), new Rect(0, 0, c.getWidth(), c.getHeight()), new Paint());
		} else if(object.type == ObjectType.progress_animation){
			drawProgress(score);
		}
	}

	@Override
	public void draw(Context context, BaseWidgetData data) {
	    AppLog.debug(TAG, "drawState END");
	    
		// Without widget data there is nothing to animate, so the renderer sends the controller
		// straight back to idle; animating is still false, so the controller accepts that.
		if (data == null) {
			showResult(false);
		} else {
			int sampleSize = 1;
			
			// When the controller flags the widget as too large, bitmaps are allocated at
			// 1/sampleSize of the data size, e.g. 400x400 with sampleSize 2 gives 200x200,
			// matching the downsampled frames.
			if (AnimationWidgetController.getInstance().isSmallSize()) {
			    
			    sampleSize = AnimationWidgetController.sampleSize;
			}
			
			// Allocated once per renderer; later draw calls reuse these bitmaps.
			if (canvasBitmap == null) {
				canvasBitmap = Bitmap.createBitmap(data.getWidth() / sampleSize, data.getHeight() / sampleSize, Bitmap.Config.ARGB_8888);
			}

			if (frameBuffer == null) {
				frameBuffer = Bitmap.createBitmap(data.getWidth() / sampleSize, data.getHeight() / sampleSize, Bitmap.Config.ARGB_8888);
			}

			// Rebuilt on each draw, while animationObject, progressObject and toastObject keep the
			// last match if the list holds several objects of one type.
			objects = new ArrayList<MemoryCleanerObject>();

			/*
			 * widgetcleaner 애니메이션 정보 저장하는 부분
			 */
			for (Object object : data.getObjectList()) {
				if (!(object instanceof MemoryCleanerObject))
					continue;

				if (((MemoryCleanerObject) object).type == ObjectType.animation) {
					animationObject = (MemoryCleanerObject) object;
					objects.add((MemoryCleanerObject) object);
				} else if (((MemoryCleanerObject) object).type == ObjectType.progress_animation) {
					progressObject = (MemoryCleanerObject) object;
					objects.add((MemoryCleanerObject) object);
				} else if (((MemoryCleanerObject) object).type == ObjectType.toast) {
					toastObject = (MemoryCleanerObject) object;
					objects.add((MemoryCleanerObject) object);
				}
			}
			/*
			 * widgetcleaner 애니메이션 정보 설정하는 부분
			 */
			if (animationObject != null) {
				duration = animationObject.getDuration();
				frameInterval = animationObject.getInterval();
			} else if (progressObject != null) {
				duration = progressObject.getDuration();
			}

			/*
			 * widgetcleaner 애니메이션 프레임 정보 읽는 부분
			 */

			frames = loadFrames(data);
			// The casts require the data to be MemoryCleanerData.
			iconBitmap = ((MemoryCleanerData) data).getFirstImage();
			progressBitmap = ((MemoryCleanerData) data).getSecondImage();
			frameCount = frames.size();
			toastBitmap =  ((MemoryCleanerData) data).getFourthImage();
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_memory_cleaner_2x2);
			// Set before start so that, until onAnimationStart runs, the controller already treats
			// this renderer as busy.
			animating = true;

			ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0);
	            
			    // Replaces the 100-to-0 range given to ofInt with the current available-memory
			    // percentage.
			    valueAnimator.setIntValues( TaskManager.getInstance().getAvailableMemoryPercent() );
			    
			    //default duration 을 param val 로 대체 
	            valueAnimator.setDuration(duration);
	            // REVERSE with one repeat plays forward then backward, about twice duration in
	            // total; onAnimationRepeat fires once at the turn.
	            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
	            valueAnimator.setRepeatCount(1);

			if (progressObject != null) {
				String interpolate = progressObject.getInterpolate();
				if (interpolate != null) {
					// Only "LINEAR" and "SINE" are recognised; any other value keeps the
					// animator's default interpolator.
					if (interpolate.equals("LINEAR")) {
						valueAnimator.setInterpolator(new LinearInterpolator());
					} else if (interpolate.equals("SINE")) {
						valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
					}
				}
			}
			valueAnimator.addListener(new CleanAnimatorListener(this, context));
			valueAnimator.addUpdateListener(new CleanUpdateListener(this));

			valueAnimator.start();
			AppLog.debug(TAG, "drawState END");
		}
    }

    private List<Bitmap> loadFrames(BaseWidgetData data) {
        return ((MemoryCleanerData) data).getFrameBitmaps();
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void cleanup(Context context, ControllerListener listener) {
    }
    
    /**
     * Sends state 0 (idle) with a bundle the controller copies into its toast bookkeeping: the
     * result flag, the current time as the last click, and a show count of 1, which starts the
     * already-good toast sequence in handleBestCondition.
     */
    void showResult(boolean alreadyGood) {
		Bundle resultBundle = new Bundle();
		resultBundle.putBoolean("bestCondition", alreadyGood);
		resultBundle.putLong("lastClickTime", System.currentTimeMillis());
		resultBundle.putInt("bestConditionShowCount", 1);
		listener.setState(0, resultBundle); // back to idle
	}
    
    
}
