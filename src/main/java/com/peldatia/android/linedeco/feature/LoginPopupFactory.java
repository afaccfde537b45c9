/*
 * Builds login popups from a shared builder that has the login layout and is focusable. Each
 * provider button starts a login through SessionManager with the caller's activity and listener,
 * then dismisses the popup. The WeChat button first checks that the package is installed. The
 * general popup can add a subtitle and hide the non-LINE buttons. The relogin popup has no dim
 * background and uses DismissClickListener for cancel.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class LoginPopupFactory {

    private static LoginPopupBuilder createPopup(Activity context) {
        LoginPopupBuilder builder = new LoginPopupBuilder(context);
        builder.withLayout(R.layout.popup_login);
        builder.withFocusable(true);
        return builder;
    }

    public static LoginPopupWindow showLoginPopup(Activity activity, LoginListener listener) {
        // Uses no subtitle and keeps all three provider buttons.
        return buildLoginPopup(activity, false, 0, listener);
    }

    public static LoginPopupWindow buildLoginPopup(final Activity activity, boolean removeOtherLoginButton, int subTitleId, final LoginListener listener) {

        LoginPopupBuilder popupBuilder = createPopup(activity);
        popupBuilder.withTitle(R.string.android_popup_login_title);

        // A subTitleId of 0 or below means no content line.
        if (subTitleId > 0)
            popupBuilder.withContent(subTitleId);

        popupBuilder.withDimBackground(true);
        final LoginPopupWindow popup = popupBuilder.build();

        popup.setLineLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The LINE event is logged after the login has been started; the Facebook button
                // logs nothing.
                SessionManager.startLogin(LoginProvider.LINE_APP, activity, listener);
                FlurryTracker.logTypedEvent(EventCode.DETAIL_LOGIN_LINE);
                popup.dismiss();
            }
        });

        popup.setFacebookLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.startLogin(LoginProvider.FACEBOOK, activity, listener);
                popup.dismiss();
            }
        });

        popup.setWechatLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the package lookup fails, a market intent is sent instead and the popup
                // stays open. If no activity can handle that intent, the click has no effect.
                final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
                try {
                    LineDecoApplication.getPackageManagerInstance().getApplicationInfo(WECHAT_PACKAGE_NAME, 128);
                    SessionManager.startLogin(LoginProvider.WECHAT, activity, listener);
                    popup.dismiss();
                } catch (PackageManager.NameNotFoundException e) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"));
                    try {
                        activity.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e2) {

                    }
                }
            }
        });

        // This leaves only the LINE and cancel buttons, and adds 20dp of bottom margin in place of
        // the hidden buttons.
        if (removeOtherLoginButton) {
            popup.setLoginTypeAvailable(LoginProvider.FACEBOOK, false);
            popup.setLoginTypeAvailable(LoginProvider.WECHAT, false);
            popup.setContentBottomMargin(ScreenUtil.dpToPx(20.0));
        }

        popup.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryTracker.logTypedEvent(EventCode.DETAIL_LOGIN_CANCEL);
                popup.dismiss();
            }
        });

        return popup;
    }

    public static LoginPopupWindow showReloginPopup(final Activity activity, final LoginListener listener) {
        LoginPopupBuilder popupBuilder = createPopup(activity);
        popupBuilder.withTitle(R.string.android_popup_relogin_title);

        popupBuilder.withDimBackground(false);
        final LoginPopupWindow popup = popupBuilder.build();

        popup.setLineLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the LINE button passes the extra true argument; the Facebook and WeChat
                // buttons start login just as in buildLoginPopup.
                SessionManager.startLogin(LoginProvider.LINE_APP, activity, listener, true);
                popup.dismiss();
            }
        });

        popup.setFacebookLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.startLogin(LoginProvider.FACEBOOK, activity, listener);
                popup.dismiss();
            }
        });

        popup.setWechatLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
                try {
                    LineDecoApplication.getPackageManagerInstance().getApplicationInfo(WECHAT_PACKAGE_NAME, 128);
                    SessionManager.startLogin(LoginProvider.WECHAT, activity, listener);
                    popup.dismiss();
                } catch (PackageManager.NameNotFoundException e) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"));
                    try {
                        activity.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e2) {

                    }
                }
            }
        });

        // Cancel here logs no event, unlike the general login popup.
        popup.setCancelListener(new DismissClickListener(popup, activity));
        return popup;
    }
}
