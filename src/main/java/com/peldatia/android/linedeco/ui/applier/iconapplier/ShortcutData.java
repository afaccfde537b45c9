/*
 * Holds a shortcut's icon bitmap, title and launch intent. The fields are set only in the
 * constructor and read back through getters, with no setters.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;
import android.graphics.Bitmap;

public class ShortcutData {
	private Bitmap icon;
	private String title;
	private Intent intent;

	public ShortcutData(Bitmap icon, String title, Intent intent) {
		this.icon = icon;
		this.title = title;
		this.intent = intent;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public Intent getIntent() {
		return intent;
	}
}
