/*
 * Lets renderers switch the controller's state or install a different renderer.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.os.Bundle;

public interface ControllerListener {
	void setState(int state, Bundle restoreBundle);

	void setRenderer(WidgetRenderer renderer);
}
