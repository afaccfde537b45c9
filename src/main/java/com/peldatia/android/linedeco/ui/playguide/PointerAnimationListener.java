/*
 * Shows the pointer image while its animation set runs and hides it when the set ends.
 */
package com.peldatia.android.linedeco.ui.playguide;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class PointerAnimationListener implements Animation.AnimationListener {
	final PlayGuideToast owner;
	final ImageView view;

	PointerAnimationListener(PlayGuideToast owner, ImageView view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Hides the pointer once the set ends, even though fillAfter keeps the last frame.
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
}
