/*
 * Shows the guide message while its fade-in runs and hides it once the fade ends.
 */
package com.peldatia.android.linedeco.ui.playguide;

import android.view.View;
import android.view.animation.Animation;

class MessageAnimationListener implements Animation.AnimationListener {
	final PlayGuideToast owner;
	final View view;

	MessageAnimationListener(PlayGuideToast owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Runs when the one-second fade ends, so the message disappears right after it fully
		// appears.
		view.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
}
