/*
 * Runnable that SessionManager.handleErrorWithOptions posts one second after a reauthorization
 * error to open a login popup. The flag chooses between a popup with the invite login message and
 * the plain relogin popup. The show and dismiss listeners then raise and lower
 * SessionManager.reauthDialogShown, so no second popup is scheduled while one is on screen.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;

import com.Mobile.wallpaper.R;

final class DelayedLoginDialog implements Runnable {
    final boolean inviteMessage;
    final Activity activity;
    final LoginListener listener;

    DelayedLoginDialog(boolean inviteMessage, Activity activity, LoginListener listener) {
        this.inviteMessage = inviteMessage;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginPopupWindow popup;

        if (inviteMessage) {
            popup = LoginPopupFactory.buildLoginPopup(activity, true, R.string.more_invite_login_message, listener);
        } else {
            popup = LoginPopupFactory.showReloginPopup(activity, listener);
        }

        if (SessionManager.session != null) {
            popup.selectLoginType(SessionManager.session.getLoginType());
        }
        popup.setOnShowListener(new ShowCallback(this));
        popup.setOnDismissListener(new DialogDismissListener(this));
        popup.showFromActivity();
    }
}
