/*
 * Draws the idle widget and starts a clean when asked. draw renders the widget data, or a default
 * image when there is none, and pushes the result to every cleaner widget instance. cleanup
 * records available memory, starts the kill thread and hands the controller an
 * AnimatedWidgetRenderer.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.CleanerWidgetProvider;
import com.peldatia.android.linedeco.widget.WidgetManager;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.TaskManager;

public class StaticWidgetRenderer implements WidgetRenderer {
	private static final String TAG = StaticWidgetRenderer.class.getSimpleName();

	@Override
	public boolean isAnimating() {
		return false;
	}

	//Called if nothing special to be drawn 
	@Override
	public void draw(Context context, BaseWidgetData data) {
		AppLog.debug(TAG, "drawState START");
		
		//always need a remote views
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_memory_cleaner_2x2);

		// Without data the click opens the app; with data it sends the widget's button intent
		// instead.
		if (data == null) {
			remoteViews.setImageViewResource(R.id.cleaner, WidgetType.MEMORY_CLEANER.getDefaultImageId());
			remoteViews.setOnClickPendingIntent(R.id.main_layout, CleanerWidgetProvider.getOpenAppIntent(context));
		} else {
			remoteViews.setOnClickPendingIntent(R.id.main_layout, CleanerWidgetProvider.getButtonIntent(context, R.id.main_layout));
		}

		if (data != null) {
			Bitmap bitmap = WidgetManager.renderBitmap(context, data);

			// When the widget is too large the bitmap is scaled by 1/sampleSize and the full-size
			// one is recycled, since only the copy is sent.
			if (AnimationWidgetController.getInstance().isSmallSize()) {
				Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / AnimationWidgetController.sampleSize, bitmap.getHeight() / AnimationWidgetController.sampleSize, false);
				bitmap.recycle();
				remoteViews.setImageViewBitmap(R.id.cleaner, smaller);
			} else {
				remoteViews.setImageViewBitmap(R.id.cleaner, bitmap);
			}
		}

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(LineDecoApplication.getAppContext());

		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(LineDecoApplication.getAppContext(), CleanerWidgetProvider.class));
		for (Integer appWidgetId : appWidgetIds) {
			AppLog.debug(TAG, "drawState update widget");
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
		AppLog.debug(TAG, "drawState END");
	}

	@Override
	public void cleanup(Context context, ControllerListener listener) {

		long startTime = System.currentTimeMillis();

		// Captured before the thread starts, so the animated renderer measures the gain from this
		// baseline.
		long lastCleanupMemory = TaskManager.getInstance().getAvailableMemory();

		// The thread is not joined, so the elapsed time logged below covers only starting it.
		new Thread(new CleanupRunnable(this)).start();

		AppLog.debug("cleanup", "cleanup elapsed:" + (System.currentTimeMillis() - startTime));

		// The controller accepts this because this renderer never reports animating.
		listener.setRenderer(new AnimatedWidgetRenderer(listener, lastCleanupMemory));
	}
}
