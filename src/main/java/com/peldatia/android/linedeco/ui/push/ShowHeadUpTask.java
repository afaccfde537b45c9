/*
 * Builds and shows the head-up popup: it replaces any current popup, fills the inflated layout
 * from the captured text and bitmaps, attaches it as an overlay window and slides it in from
 * above. It runs on the application handler, where HeadUpPopup.show posts it.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;

final class ShowHeadUpTask implements Runnable {

    final HeadUpCallback callback;
    final String message;
    final Bitmap largeImage;
    final Bitmap actionImage;
    final String actionText;
    final String title;

    ShowHeadUpTask(HeadUpCallback callback, String message, Bitmap largeImage, Bitmap actionImage, String actionText,
                   String title) {
        this.callback = callback;
        this.message = message;
        this.largeImage = largeImage;
        this.actionImage = actionImage;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public void run() {
        // dismiss clears callback, so the new callback must be assigned after it.
        HeadUpPopup.dismiss();
        HeadUpPopup.callback = callback;

        Context context = LineDecoApplication.getAppContext();
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the window layout params below set its size.
        HeadUpPopup.headUpView = (LinearLayout)layoutInflater.inflate(R.layout
                .notification_app_recommend_head_up, null);
        ((TextView)HeadUpPopup.headUpView.findViewById(R.id.messageTextView)).setText(message);
        ((ImageView)HeadUpPopup.headUpView.findViewById(R.id.largeImageView)).setImageBitmap(largeImage);
        ((ImageView)HeadUpPopup.headUpView.findViewById(R.id.actionImageView)).setImageBitmap(actionImage);
        ((TextView)HeadUpPopup.headUpView.findViewById(R.id.actionTextView)).setText(actionText);
        ((TextView)HeadUpPopup.headUpView.findViewById(R.id.titleTextView)).setText(title);
        // The touch listener and auto-hide task are HeadUpPopup's shared instances; the popup
        // slides away after 10 seconds unless a touch cancels the timer.
        HeadUpPopup.headUpView.setOnTouchListener(HeadUpPopup.touchListener);
        LineDecoApplication.getHandler().postDelayed(HeadUpPopup.autoHideTask, 10000);

        // Full width and content height at the top of the screen. FLAG_NOT_FOCUSABLE leaves key
        // input with the window below, FLAG_NOT_TOUCH_MODAL passes touches outside the popup
        // through, and FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE, which the touch listener
        // ignores. Adding a TYPE_PHONE window needs the overlay permission.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams
                .FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams
                .FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP;
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).addView(HeadUpPopup.headUpView,
                layoutParams);
        // The first child starts slideDistance above its place and slides down to 0 over 300 ms.
        HeadUpPopup.animateSlide(true, -HeadUpPopup.slideDistance, 0, HeadUpPopup.headUpView.getChildAt(0), null);
    }
}
