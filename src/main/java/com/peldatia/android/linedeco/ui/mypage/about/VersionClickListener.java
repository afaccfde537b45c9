/*
 * Forwards each tap on the version text to AboutActivity.onDismissed, which counts quick taps
 * toward the phase dialog.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.view.View;

class VersionClickListener implements View.OnClickListener {
	final AboutActivity activity;

	VersionClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.onDismissed();
	}
}
