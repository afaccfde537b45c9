/*
 * Shows a bottom menu bar and a full-screen progress view as separate windows added through
 * WindowManager on top of other apps. Each view is inflated lazily on its first show. It is added
 * only when the platform is older than Marshmallow or overlay drawing is permitted, and after that
 * it is only toggled by visibility until removeViews detaches both. One click listener receives
 * clicks from the menu views, while key events reach the current keyListener through
 * MenuBackKeyListener. Slide, fade and bounce animations pass this overlay to small listener
 * classes that act when the animation ends.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.customWidget.FloatingRelativeLayout;

/**
 * 아이콘 변경 메뉴와 진행 표시를 다른 앱 위에 띄우는 class
 */
class ChangeIconOverlay {
    /**
     * Package-visible so the listener classes in this package can log under the same tag.
     */
    final String tag = ChangeIconOverlay.class.getSimpleName();
    /**
     * Initialized before the constructor body runs; this works because getContext reads the
     * application context and needs no constructor argument.
     */
    private WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    private View.OnClickListener clickListener;
    /**
     * MenuBackKeyListener reads this when each key event arrives, so a replacement set through
     * setKeyListener takes effect for views that already exist.
     */
    View.OnKeyListener keyListener;


    //view
    FloatingRelativeLayout menuView;
    /**
     * Stays null until showProgress first runs; reset checks it before animating.
     */
    FloatingRelativeLayout progressView;
    private LinearLayout bottomBar;
    /**
     * Null until addMenuView inflates the menu; showConyBounce and isConyShowing use it to tell
     * whether the menu exists.
     */
    private View animationHolder;
    View conyHead;
    View conyHand;
    ImageView tooltip;
    ProgressBar progressBar;

    public ChangeIconOverlay(View.OnClickListener clickListener, View.OnKeyListener keyListener) {
        this.clickListener = clickListener;
        this.keyListener = keyListener;
    }

    final Context getContext() {
        return LineDecoApplication.getAppContext();
    }

    /**
     * Inflates the menu with no parent and wires every lookup and listener before attaching it, so
     * all are in place by the time the window appears.
     */
    private void addMenuView() {
        //메뉴창
        menuView = (FloatingRelativeLayout) LayoutInflater.from(LineDecoApplication.getAppContext()).inflate(R.layout.wallpaper_change_menu, null);
        bottomBar = (LinearLayout) menuView.findViewById(R.id.bottom_bar);
        animationHolder = menuView.findViewById(R.id.animation_holder);
        conyHead = menuView.findViewById(R.id.cony_head);
        conyHand = menuView.findViewById(R.id.cony_hand);
        tooltip = (ImageView) menuView.findViewById(R.id.tooltip);

        // The menu view routes back-key events here, and they are forwarded to whatever
        // keyListener holds at that moment.
        menuView.setOnBackKeyListener(new MenuBackKeyListener(this));

        // The same click listener serves all five of these views, so it receives every menu tap.
        menuView.findViewById(R.id.go_linedeco).setOnClickListener(clickListener);
        menuView.findViewById(R.id.save).setOnClickListener(clickListener);
        menuView.findViewById(R.id.undo).setOnClickListener(clickListener);
        menuView.findViewById(R.id.cony_head).setOnClickListener(clickListener);
        menuView.findViewById(R.id.tooltip).setOnClickListener(clickListener);

        // Full width but only as tall as its content, pinned to the bottom; FLAG_NOT_FOCUSABLE
        // keeps the window from taking input focus, so touches outside it pass to the app beneath.
        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE, //타입.
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        // M대이상의 경우 다른 App 의 위에 그림을 그리려 할 때 권한 여부 확인
        if (!KeyboardUtils.isMarshmallowOrLater() || Settings.canDrawOverlays(getContext())) {
            // When neither condition holds, the menu stays inflated but unattached, and later
            // showMenu calls skip addMenuView because menuView is no longer null.
            windowManager.addView(menuView, params);
        }
    }

    /**
     * Builds the menu on first use, then makes it visible. With animate set, only the bottom bar
     * slides up, and the caller's listener is told when the slide ends.
     */
    public void showMenu(boolean animate, Animation.AnimationListener listener) {
        if (menuView == null) {
            addMenuView();
        }
        menuView.setVisibility(View.VISIBLE);
        if (animate) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wallpaper_change_menu_slide_up);
            animation.setAnimationListener(new MenuAnimationEndListener(this, listener));
            bottomBar.startAnimation(animation);
        }
    }

    public void hideMenu(boolean animate) {
        hideMenuWithListener(animate, null);
    }

    /**
     * Does nothing before the menu exists. An animated hide gives this overlay and the listener to
     * HideViewAnimationListener for the end of the slide-down. A plain hide sets GONE at once and
     * never calls the listener.
     */
    public void hideMenuWithListener(boolean animate, Animation.AnimationListener listener) {
        if (menuView != null) {
            if (animate) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wallpaper_change_menu_slide_down);
                animation.setAnimationListener(new HideViewAnimationListener(this, listener));
                bottomBar.startAnimation(animation);
            } else {
                menuView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isMenuShowing() {
        return menuView != null && menuView.getVisibility() == View.VISIBLE;
    }

    /**
     * The progress window fills the whole screen and is centered, unlike the bottom-anchored menu;
     * when the view already exists, this only restores its visibility.
     */
    private void createProgressView() {
        AppLog.debug(tag, "==========showProgress==========");
        if (progressView == null) {
            AppLog.debug(tag, "create new progress");
            progressView = (FloatingRelativeLayout) LayoutInflater.from(LineDecoApplication.getAppContext()).inflate(R.layout.wallpaper_change_progress, null);
            progressBar = (ProgressBar) progressView.findViewById(R.id.progress_bar);

            WindowManager.LayoutParams params =
                    new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_PHONE, //타입.
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

            progressView.setOnBackKeyListener(new ProgressKeyListener(this));

            // M대이상의 경우 다른 App 의 위에 그림을 그리려 할 때 권한 여부 확인
            if (!KeyboardUtils.isMarshmallowOrLater() || Settings.canDrawOverlays(getContext())) {
                windowManager.addView(progressView, params);
            }

        } else {
            AppLog.debug(tag, "progress visibility == VISIBLE");
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bar is shown again here because reset fades out the bar itself.
     */
    public void showProgress() {
        if (progressView == null) {
            createProgressView();
        }

        // Checked first so that a bar which is already visible is left alone.
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until both the progress view and its bar exist; otherwise it fades the bar and
     * gives this overlay to HideViewsAnimationListener for the end of the fade.
     */
    public void reset() {
        if (progressView != null && progressBar != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wallpaper_change_progressbar_fade_out);
            progressBar.startAnimation(animation);
            animation.setAnimationListener(new HideViewsAnimationListener(this));
        }
    }

    /**
     * Each removal has its own try block, so a failure on one view, such as a view never attached
     * for lack of overlay permission, is logged and the other view is still removed. The fields
     * keep their references afterwards.
     */
    public void removeViews() {
        if (windowManager != null) {
            if (menuView != null) {
                try {
                    windowManager.removeView(menuView);
                } catch (Exception e) {
                    AppLog.error(tag, Log.getStackTraceString(e));
                }
            }

            if (progressView != null) {
                try {
                    windowManager.removeView(progressView);
                } catch (Exception e) {
                    AppLog.error(tag, Log.getStackTraceString(e));
                }
            }
        }
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Does nothing before the menu is inflated. The animated path bounces only the head and gives
     * this overlay to FadeInAnimationListener; the plain path shows the head, hand and tooltip
     * directly.
     */
    public void showConyBounce(boolean animate) {
        if (animationHolder != null) {
            animationHolder.setVisibility(View.VISIBLE);
            if (animate) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cony_bounce_slide_up);
                conyHead.startAnimation(animation);
                animation.setAnimationListener(new FadeInAnimationListener(this));
            } else {
                conyHead.setVisibility(View.VISIBLE);
                conyHand.setVisibility(View.VISIBLE);
                tooltip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires an inflated menu, since the holder and its children are used without null checks.
     * The holder is hidden first. When animated, the tooltip disappears at once while the head
     * slides down, and HideBothAnimationListener receives the caller's listener; the plain path
     * hides all three without calling it.
     */
    public void hideConyBounce(boolean animate, Animation.AnimationListener listener) {
        animationHolder.setVisibility(View.INVISIBLE);
        if (animate) {
            tooltip.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cony_bounce_slide_down);
            conyHead.startAnimation(animation);
            animation.setAnimationListener(new HideBothAnimationListener(this, listener));
        } else {
            conyHead.setVisibility(View.INVISIBLE);
            conyHand.setVisibility(View.INVISIBLE);
            tooltip.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isConyShowing() {
        return animationHolder != null && animationHolder.getVisibility() == View.VISIBLE;
    }

    /**
     * Covers only the three action buttons, so the head and tooltip stay clickable; does nothing
     * before the menu is inflated.
     */
    public void setButtonsEnabled(boolean enabled) {
        if (menuView != null) {
            menuView.findViewById(R.id.go_linedeco).setEnabled(enabled);
            menuView.findViewById(R.id.save).setEnabled(enabled);
            menuView.findViewById(R.id.undo).setEnabled(enabled);
        }
    }

}
