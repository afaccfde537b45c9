/*
 * Shows a toast-like overlay that holds any child views and, unlike Toast, can be removed with the
 * back key or a tap. The constructor inflates the layout and attaches back-key and click
 * listeners, built with this toast, to the root FloatingLinearLayout. show() builds full-screen
 * translucent window params and enqueues the toast on the OverlayQueueHandler singleton. The
 * getters expose the window manager, view, params, duration and callback. dismissAll() clears that
 * queue.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.wallpaper.changeIcon.customWidget.FloatingLinearLayout;

/**
 * 임의의 View가 들어갈수 있는 Toast. Toast와 달리 back버튼으로 제거가 가능하다
 */
public class CancelableToast {

	private final String TAG = CancelableToast.class.getSimpleName();

	private WindowManager windowManager;

	/**
	 * 해당 알럿이 나타나는 시간.
	 */
	private int displayDuration = 500;

	/**
	 * 해당 알럿이 layout상 위치할 위치. 기본값은 {@link android.view.Gravity#CENTER} 이다.
	 */
	private int gravity = Gravity.CENTER;

	/**
	 * 해당 알럿의 x offset.
	 */
	private int xOffset = 0;

	/**
	 * 해당 알럿의 y offset.
	 */
	private int yOffset = 0;

	/**
	 * 해당 알럿을 띄울 activity context
	 */
	private Context context;

    /** 해당 알럿에 View. */
    private View toastView;

	/** {@link #addView(android.view.View)}에 의해 추가된 자식뷰들을 담기 위한 레이아웃. */
	private FloatingLinearLayout rootLayout;

	private WindowManager.LayoutParams layoutParams;

	private ViewCallback callback;

	/**
	 * Rejects a null context up front, because both the inflater and the window service lookup
	 * below need it.
	 */
	public CancelableToast(Context context) {

		if (context == null) {
            throw new IllegalArgumentException(TAG + "context is null");
        }

		this.context = context;

		// Inflated with no parent, so the layout root's own layout params are not applied. The
		// window params built in show() decide the size.
		this.toastView = LayoutInflater.from(context).inflate(
                R.layout.cancelabletoast, null);

		this.windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		rootLayout = (FloatingLinearLayout) toastView.findViewById(R.id.root_layout);
		rootLayout.setOnBackKeyListener(new BackKeyListener(this));
		rootLayout.setOnClickListener(new DismissClickListener(this));

	}

	public void show() {

		// Params are rebuilt on every show(): match-parent both ways, a TYPE_PHONE overlay,
		// FLAG_NOT_TOUCH_MODAL so touches outside the window reach windows behind it, and a
		// translucent pixel format.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);

		layoutParams.gravity = gravity;
        // window exit/enter animation
        layoutParams.windowAnimations = R.style.cancelableToastAnimation;

		// The toast is queued, not added to the window manager here. getLayoutParams() returns
		// null until show() has run once.
		OverlayQueueHandler.getInstance().enqueue(this);

	}

	/**
	 * False when there is no view. Otherwise View.isShown() decides, which also requires the view
	 * to be attached and every ancestor to be visible.
	 */
	public boolean isShowing() {
		return toastView == null ? false : toastView.isShown();
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public int getDuration() {
		return displayDuration;
	}

	public View getView() {
		return toastView;
	}

	public WindowManager.LayoutParams getLayoutParams() {
		return layoutParams;
	}
	
	public ViewCallback getCallback() {
		return callback;
	}

	/**
	 * Each child is added at wrap-content size. The call does nothing if the root layout was not
	 * found.
	 */
	public void addView(View view) {
		if (rootLayout != null) {
			rootLayout.addView(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}
	
	public static void dismissAll() {
		OverlayQueueHandler.getInstance().clearAll();
	}
}
