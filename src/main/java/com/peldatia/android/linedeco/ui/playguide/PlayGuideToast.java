/*
 * Shows a full-screen toast with a guide layout and animates two parts of it once shown. A pointer
 * image rises and fades in, and a message fades in. Each part has a listener that makes its view
 * visible when its animation starts and invisible when it ends.
 */
package com.peldatia.android.linedeco.ui.playguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.Mobile.wallpaper.R;

public class PlayGuideToast extends Toast {
	private Context context = null;
	private View guideView = null;

	/**
	 * Creates a full-screen toast showing the Google Play guide layout.
	 *
	 * @param context
	 *            The context used to inflate the guide layout.
	 */
	public PlayGuideToast(Context context) {
		super(context);

		this.context = context;
		// With a null root, the layout is inflated standalone and becomes the toast's whole view.
		guideView = LayoutInflater.from(this.context).inflate(R.layout.google_play_guide_toast, null);

		// basic setting
		this.setView(guideView);
		// FILL gravity with zero offsets stretches the toast to cover the screen.
		this.setGravity(Gravity.FILL, 0, 0);
		this.setDuration(Toast.LENGTH_LONG);
	}

	@Override
	public void show() {
		// Shows the toast first, then starts the animations on views of the layout set in the
		// constructor.
		super.show();

		animatePointer();
		animateMessage();
	}

	private void animatePointer() {
		ImageView iv = (ImageView)getView().findViewById(R.id.pointer_imageview);
		iv.setDrawingCacheEnabled(true);

		AnimationSet animationSet = new AnimationSet(true);

		// The travel distance equals the bitmap's height. For example, a pointer 48 px tall moves
		// 48 px upward, and a height of 0 means no movement.
		int pointerHeight = getPointerHeight(iv);

		Animation translateAnimation = new TranslateAnimation(0, 0, 0, -pointerHeight);
		translateAnimation.setInterpolator(new AnticipateInterpolator());
		// One repeat, so the upward move plays twice in total.
		translateAnimation.setRepeatCount(1);
		animationSet.addAnimation(translateAnimation);

		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setInterpolator(new DecelerateInterpolator());
		animationSet.addAnimation(alphaAnimation);

		animationSet.setFillAfter(true);
		// The 1500 ms duration is set on the whole set, which applies it to both child animations.
		animationSet.setDuration(1500);

		animationSet.setAnimationListener(new PointerAnimationListener(this, iv));
		iv.startAnimation(animationSet);
	}

	private int getPointerHeight(ImageView iv) {

		int ivHeight = 0;
		// Assumes the image's drawable is a BitmapDrawable. If there is no drawable or no bitmap,
		// the height is 0.
		BitmapDrawable bitmapDrawable = (BitmapDrawable)iv.getDrawable();
		if (bitmapDrawable != null) {
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null) {
				ivHeight = bitmap.getHeight();
			}
		}
		return ivHeight;
	}

	private void animateMessage() {
		View tv = getView().findViewById(R.id.message_textview);
		tv.setDrawingCacheEnabled(true);

		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setInterpolator(new DecelerateInterpolator());
		// The message fade takes 1000 ms, shorter than the pointer's 1500 ms.
		alphaAnimation.setDuration(1000);

		alphaAnimation.setAnimationListener(new MessageAnimationListener(this, tv));

		tv.startAnimation(alphaAnimation);
	}
}
