/*
 * Full-screen PopupWindow that holds the login choices: LINE, Facebook, WeChat and cancel.
 * inflateContent must run before any setter, show or dismiss, since they use the views it looks
 * up. Showing is deferred: showFromView posts a ShowPopupRunnable to the anchor, which shows the
 * window and starts enter animations on popupLayout and animationView. dismiss only starts exit
 * animations, and the window is removed by dismissImmediately, which DimExitRunnable and
 * SlideExitRunnable call. The visibility of the Facebook and WeChat buttons drives the button
 * margins and the "or" separator through updateButtonLayout.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.DecoUtils;

public class LoginPopupWindow extends PopupWindow {

    /**
     * Kept for inflation and animation loading, and to detect an Activity host in
     * showFromActivity.
     */
    Context context;
    /**
     * Gravity that ShowPopupRunnable passes to showAtLocation; it stays 0 until setGravity is
     * called.
     */
    int gravity;
    /**
     * Optional; ShowPopupRunnable calls it right after the window is shown.
     */
    OnPopupShowListener showListener;
    /**
     * Layout that receives the dim enter and exit animations and the translucent background.
     */
    RelativeLayout popupLayout;
    /**
     * Panel that slides up on show and down on dismiss.
     */
    LinearLayout animationView;
    private TextView titleTextView;
    private TextView contentTextView;
    private FontTextView lineLoginButton;
    private FontTextView facebookLoginButton;
    private FontTextView wechatLoginButton;
    private FontTextView cancelButton;
    private FontTextView orTextView;
    private LinearLayout otherLoginButtonLayout;

    public LoginPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The layout must contain the LINE, Facebook and WeChat buttons, because their labels are set
     * right after the lookups.
     */
    public void inflateContent(int layoutRes) {
        View contentView = View.inflate(context, layoutRes, null);
        setContentView(contentView);

        titleTextView = (TextView)getContentView().findViewById(R.id.loginPopupWindow_titleTextView);
        contentTextView = (TextView)getContentView().findViewById(R.id.loginPopupWindow_contentTextView);
        lineLoginButton = (FontTextView)getContentView().findViewById(R.id.line_login_button);
        facebookLoginButton = (FontTextView)getContentView().findViewById(R.id.facebook_login_button);
        wechatLoginButton = (FontTextView)getContentView().findViewById(R.id.wechat_login_button);
        cancelButton = (FontTextView)getContentView().findViewById(R.id.loginDialog_cancelButton);
        popupLayout = (RelativeLayout)getContentView().findViewById(R.id.loginPopupWindow_layout);
        animationView = (LinearLayout)getContentView().findViewById(R.id.loginPopupWindow_animationView);
        orTextView=(FontTextView)getContentView().findViewById(R.id.or_textview);
        otherLoginButtonLayout=(LinearLayout)getContentView().findViewById(R.id.other_login_button_layout);

        lineLoginButton.setText(DecoUtils.buildLoginText(context, "LINE"));
        facebookLoginButton.setText("Facebook");
        wechatLoginButton.setText("WeChat");

    }

    public void setLineLoginListener(View.OnClickListener listener){
        lineLoginButton.setOnClickListener(listener);
    }
    public void setFacebookLoginListener(View.OnClickListener listener){
        facebookLoginButton.setOnClickListener(listener);
    }
    public void setWechatLoginListener(View.OnClickListener listener){
        wechatLoginButton.setOnClickListener(listener);
    }
    public void setCancelListener(View.OnClickListener listener){
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Enables or shows only the provider whose name matches type. LINE_APP and LINE_ACCOUNT both
     * drive the LINE button, so its final enabled state comes from whichever of the two comes
     * later in values(). A null type throws on getName.
     */
    public void selectLoginType(LoginProvider type){
        LoginProvider[] loginProviders=LoginProvider.values();

        for(LoginProvider loginProvider:loginProviders){
            setLoginTypeAvailable(loginProvider,loginProvider.getName().equals(type.getName()));
        }
    }

    /**
     * Does nothing when the layout lacks the content layout. Otherwise that view's layout params
     * must be margin params for the cast to hold.
     */
    public void setContentBottomMargin(int marginBottom) {
        View contentLayout = getContentView().findViewById(R.id.loginPopupWindow_contentLayout);
        if (contentLayout != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            lp.bottomMargin = marginBottom;
            contentLayout.setLayoutParams(lp);
        }
    }

    /**
     * LINE only toggles its enabled state, so the button keeps its place. Facebook and WeChat are
     * hidden with GONE and the row is laid out again. The null checks make this a no-op before
     * inflation.
     */
    public void setLoginTypeAvailable(LoginProvider type, boolean available){
        switch (type){
            case LINE_APP:
            case LINE_ACCOUNT:
                if(lineLoginButton!=null) lineLoginButton.setEnabled(available);
                break;
            case FACEBOOK:
                if(facebookLoginButton!=null) {
                    if (available){
                        facebookLoginButton.setVisibility(View.VISIBLE);
                    }else{
                        facebookLoginButton.setVisibility(View.GONE);
                    }
                    updateButtonLayout();
                }
                break;
            case WECHAT:
                if(wechatLoginButton!=null) {
                    if (available) {
                        wechatLoginButton.setVisibility(View.VISIBLE);
                    } else {
                        wechatLoginButton.setVisibility(View.GONE);
                    }
                    updateButtonLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * facebook, wechat 버튼 visiblity 업데이트 처리.
     */
    private void updateButtonLayout() {
        // Starts at 2 and loses one for each hidden button. Example: Facebook visible and WeChat
        // gone gives 1, so Facebook's right margin becomes 0 and the "or" text and row stay
        // visible. Both gone gives 0 and hides them.
        int buttonCount = 0;
        if (facebookLoginButton != null && wechatLoginButton != null){
            buttonCount = 2;
            // The margin is read from the application context's resources, not this window's
            // context.
            int marginPixel=(int)LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.other_login_button_left_right_margin);
            int facebookVisibility=facebookLoginButton.getVisibility();
            int wechatVisibility=wechatLoginButton.getVisibility();

            ViewGroup.MarginLayoutParams wechatLayoutParam=(ViewGroup.MarginLayoutParams)wechatLoginButton.getLayoutParams();
            // Each button keeps its inner margin only while the other one is visible, so a lone
            // button sits without a gap on its inner side.
            if(facebookVisibility!=View.VISIBLE){
                buttonCount--;
                wechatLayoutParam.leftMargin=0;
            }else {
                wechatLayoutParam.leftMargin=marginPixel;
            }
            wechatLoginButton.setLayoutParams(wechatLayoutParam);

            ViewGroup.MarginLayoutParams facebookLayoutParam=(ViewGroup.MarginLayoutParams)facebookLoginButton.getLayoutParams();
            if(wechatVisibility!=View.VISIBLE){
                buttonCount--;
                facebookLayoutParam.rightMargin=0;
            }else {
                facebookLayoutParam.rightMargin=marginPixel;
            }
            facebookLoginButton.setLayoutParams(facebookLayoutParam);

            // orTextView and otherLoginButtonLayout are not null-checked, so the layout must
            // contain them whenever both buttons exist.
            orTextView.setVisibility(buttonCount>0?View.VISIBLE:View.GONE);
            otherLoginButtonLayout.setVisibility(buttonCount>0?View.VISIBLE:View.GONE);

        }
    }

    public void setOnShowListener(OnPopupShowListener listener) {
        showListener = listener;
    }

    public void setTitleText(int resId) {
        titleTextView.setText(resId);
    }

    /**
     * Also makes the content text visible; without this call the view keeps whatever visibility
     * the layout gives it.
     */
    public void setContentText(int resId) {
        contentTextView.setText(resId);
        contentTextView.setVisibility(View.VISIBLE);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Does nothing if the anchor is missing or not on screen. Otherwise it reports the popup
     * through LoginReporter and posts ShowPopupRunnable, so showing happens on a later pass of the
     * anchor's message queue, where the anchor is checked again.
     */
    public void showFromView(View anchor) {
        if (anchor == null || !anchor.isShown()) {
            return;
        }

        if (context != null) {
            LoginReporter.reportLoginMethod(context.getApplicationContext(), "LoginPopupWindow");
        }

        anchor.post(new ShowPopupRunnable(this, anchor));
    }

    /**
     * Anchors to the activity's decor view. Does nothing unless the context is an Activity that is
     * not finishing.
     */
    public void showFromActivity() {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity != null && !activity.isFinishing()) {
                showFromView(activity.getWindow().getDecorView());
            }
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * Make popup window disappear with animation.
     */
    @Override
    public void dismiss() {

        // Does not remove the window itself. It starts the dim exit on popupLayout and the slide
        // exit on animationView, each with a listener holding this window, and removal is left to
        // dismissImmediately. inflateContent must have run first.
        Animation dimExitAnimation = AnimationUtils.loadAnimation(context, R.anim.modal_down_exit_dim);
        dimExitAnimation.setAnimationListener(new DimExitListener(this));
        popupLayout.startAnimation(dimExitAnimation);

        Animation slideExitAnimation = AnimationUtils.loadAnimation(context, R.anim.modal_down_exit);
        slideExitAnimation.setAnimationListener(new SlideExitListener(this));
        animationView.startAnimation(slideExitAnimation);

    }

    /**
     * Simply remove view from screen.
     */
    void dismissImmediately() {
        // Plain PopupWindow removal with no animation. DimExitRunnable and SlideExitRunnable call
        // this.
        super.dismiss();
    }

}
