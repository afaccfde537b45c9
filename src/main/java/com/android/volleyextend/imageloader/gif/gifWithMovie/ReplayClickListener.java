/*
 * Click handler that restarts playback of a stopped GIF; clicks while it is playing are ignored.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {

	final GifMovieImageView imageView;

	ReplayClickListener(GifMovieImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// 재생중이 아닐때만 플레이 한다.
		if (!imageView.playing) {
			imageView.start();
		}
	}
}
