/*
 * Shows a toast-like overlay whose icon and message are chosen by a ShareRecommendType, with an
 * animation in on show and an animation out on dismiss. It is built on the application context as
 * a full-screen, translucent TYPE_TOAST window that takes no touches or focus, and it swallows the
 * back key. dismiss only starts the out animation, and onHideAnimationEnd is the method that
 * closes the window through Dialog.dismiss. show first clears the DismissHandler's queued messages
 * with code 0.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public class AutoDismissToast extends Dialog {

    private Context context;
    private ImageView imageView;
    private TextView messageView;
    private ShareRecommendType type;

    /**
     * Needs imageView and messageView, which the constructor binds before it calls this method
     * itself.
     */
    public void setType(ShareRecommendType type) {
        this.type = type;
        imageView.setImageResource(this.type.getIconRes());
        messageView.setText(context.getString(this.type.getTextRes()));
    }

    FrameLayout toastLayout;

    public AutoDismissToast(Context context) {
        // Both the dialog and the stored context use the application context, so the window is not
        // tied to an Activity.
        super(context.getApplicationContext(), android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context.getApplicationContext();
        WindowManager.LayoutParams params = createLayoutParams();
        getWindow().setAttributes(params);

        toastLayout = (FrameLayout) View.inflate(context, R.layout.toast_like, null);
        imageView = (ImageView) toastLayout.findViewById(R.id.imageView);
        messageView = (TextView) toastLayout.findViewById(R.id.toast_message);

        setContentView(toastLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setType(ShareRecommendType.FAVOTIE_LIKED);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is neither touchable nor focusable, so touches reach the windows underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        return params;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            // Back is consumed here, in dispatchKeyEvent and in onBackPressed, so the back key
            // never closes this dialog.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;

            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void show() {
        // Drops any message with code 0 still queued on the handler before the dialog shows again.
        handler.removeMessages(0);
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.favorite_in);
        animation.setAnimationListener(new ToastShowAnimationListener(this));
        toastLayout.startAnimation(animation);
    }

    /**
     * Set by a field initializer, so the handler exists before the constructor body runs and
     * before any call to show.
     */
    Handler handler = new DismissHandler(this);

    @Override
    public void dismiss() {
        // Closing is deferred: only the out animation starts here, and the window stays until
        // onHideAnimationEnd runs.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.favorite_out);
        animation.setAnimationListener(new ToastHideAnimationListener(this));
        toastLayout.startAnimation(animation);
    }

    /**
     * Goes straight to Dialog.dismiss and skips the animated override above.
     */
    final void onHideAnimationEnd() {
        super.dismiss();
    }
}
