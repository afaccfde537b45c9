/*
 * Applies the result of a favorite toggle to IconDetailActivity. It updates the icon and button,
 * shows either the recommend-share prompt or a liked or unliked dialog, and then broadcasts the
 * new state.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.broadcast.IconFavoriteReceiver;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;

class FavoriteCallback implements ResultCallback<Boolean> {
	final IconDetailActivity activity;

	FavoriteCallback(IconDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(final Boolean data) {
		// Skipped while the activity is finishing, so nothing is shown on a closing screen.
		if (activity.isFinishing()) {
			return;
		}
		activity.icon.setFavorite(data);
		activity.updateFavoriteButton(data);

		if (data) {
			// When the share prompt is shown, the favorite button is re-enabled here instead of
			// showing the liked dialog.
			if ( activity.showRecommendShare(ShareSource.ICON_LIKE_SHARE) ) {
				activity.buttonSet.getFavoriteButton().setEnabled(true);
			} else {
				activity.showFavoriteDialog(ShareRecommendType.FAVOTIE_LIKED);
			}
		} else {
			activity.showFavoriteDialog(ShareRecommendType.FAVOTIE_UNLIKED);
		}
		// The broadcast is sent for liked and unliked results alike.
		IconFavoriteReceiver.sendIconFavorite(activity, activity.icon);
	}

	@Override
	public void onError(ErrorType errorType) {
		if (activity.isFinishing()) {
			return;
		}
		// An error only re-enables the button; the icon's favorite flag stays unchanged.
		activity.buttonSet.getFavoriteButton().setEnabled(true);
	}
}
