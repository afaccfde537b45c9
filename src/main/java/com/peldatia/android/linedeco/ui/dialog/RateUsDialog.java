/*
 * Shows a rating prompt with an animated logo and two buttons, at 90% of the screen width. Callers
 * attach button actions through setButtonListener and a close callback through setListener. The
 * cancel and dismiss listeners installed in the constructor share the cancelled flag, so the close
 * callback learns whether the dialog was cancelled.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.DisplayUtils;

public class RateUsDialog extends Dialog {

	RateUsListener listener = null;
	boolean cancelled;

	private ImageView logoImage;
	private TextView positiveButton;
	private TextView negativeButton;

	public RateUsDialog(Context context) {
		super(context, R.style.DialogTheme);

		View customView = View.inflate(context, R.layout.dialog_rateus, null);
		setContentView(customView);

		logoImage = (ImageView) customView.findViewById(R.id.logo_imageview);
		positiveButton = (TextView) customView
				.findViewById(R.id.button_positivie);
		negativeButton = (TextView) customView
				.findViewById(R.id.button_negative);

		setOnCancelListener(new RateUsCancelListener(this));
		setOnDismissListener(new RateUsDismissListener(this));
	}

	public void setListener(RateUsListener l) {
		listener = l;
	}

	/**
	 * Only the negative and positive constants map to a button; any other value leaves both
	 * buttons unchanged.
	 */
	public void setButtonListener(int which, DialogInterface.OnClickListener l) {
		TextView button = null;
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			button = negativeButton;
			break;
		case DialogInterface.BUTTON_POSITIVE:
			button = positiveButton;
			break;
		}

		if (button != null) {
			button.setOnClickListener(new RateUsButtonListener(this, l, which));
		}

	}

	@Override
	public void show() {
		super.show();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int screenWidth = DisplayUtils.getScreenWidth(getContext());
		// The width is 90% of the screen, truncated: a 1080-pixel screen gives 972.
		lp.width = (int) (screenWidth * 0.9);
		getWindow().setAttributes(lp);

		startLogoAnimation();
	}

	private void startLogoAnimation() {
		// The logo drawable is cast to AnimationDrawable, so the layout's image must be one.
		AnimationDrawable d = (AnimationDrawable) logoImage.getDrawable();

		if (d != null) {
			d.start();
		}
	}

}
