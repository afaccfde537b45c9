/*
 * Contract between controller and renderers: draw the widget, begin a clean, report whether
 * animating.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.content.Context;

import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;

public interface WidgetRenderer {
	void draw(Context context, BaseWidgetData data);
	
	void cleanup(Context context, ControllerListener listener);
	
	boolean isAnimating();
}
