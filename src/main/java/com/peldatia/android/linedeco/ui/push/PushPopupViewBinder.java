/*
 * Binds the push library's popup dialog to this app's layout: it gives the library the ids of the
 * image, OK and cancel views, and fills the content text from the message title when the dialog
 * shows.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.Activity;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.response.activity.DialogLayoutProvider;

class PushPopupViewBinder implements DialogLayoutProvider {

    final PushManager owner;

    PushPopupViewBinder(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public int getImageViewId() {
        return R.id.pushPopupDialog_contentImg;
    }

    @Override
    public int getOkButtonId() {
        return R.id.pushPopupDialog_okButton;
    }

    @Override
    public int getCancelButtonId() {
        return R.id.pushPopupDialog_cancelButton;
    }

    @Override
    public void show(final Activity activity, final PushMessage message) {
        // An activity that is no longer alive is left untouched.
        if (!ActivityHelper.isActivityAlive(activity)) {
            return;
        }
		if (message != null) {
			String title = message.getTitle();
			// With a null message or an empty title the layout keeps its own text; the lookup
			// needs the layout registered through setDialogTheme to be inflated.
			if (StringUtils.isNotEmpty(title)) {
				((FontTextView)activity.findViewById(R.id.pushPopupDialog_contentText)).setText(title);
			}
		}
	}

}
