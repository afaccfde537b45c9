/*
 * Receives the LINE friend status for an event. Joined and invited mids are merged into the
 * fragment's sets, which the fragment exposes as disabled and preselected entries, and then the
 * listener is told to proceed. On failure it may show a blocking error dialog. It then passes the
 * error to SessionManager, whose FriendsErrorHandler can repeat the same request after a new
 * login.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Dialog;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;

import java.util.List;

class FriendStatusCallback implements ResultCallback<BaseLineFriendStatus> {
    final LineFriendInviteFragment fragment;
    final ShareResultListener callback;
    final BaseEvent event;
    /**
     * Raw list of the requested mids, kept so that a retry after re-login sends the same list.
     */
    final List list;

    FriendStatusCallback(LineFriendInviteFragment fragment, ShareResultListener callback, BaseEvent baseEvent, List list) {
        this.fragment = fragment;
        this.callback = callback;
        this.event = baseEvent;
        this.list = list;
    }

    @Override
    public void onResult(BaseLineFriendStatus lineFriendStatus) {

        if (lineFriendStatus.getJoined() != null) {
            // The targets are sets, so a retried request that returns the same mids adds no
            // duplicates.
            fragment.joinedFriends.addAll(lineFriendStatus.getJoined());
        }

        if (lineFriendStatus.getInvited() != null) {
            fragment.invitedFriends.addAll(lineFriendStatus.getInvited());
        }

        callback.onSuccess();
    }

    @Override
    public void onError(ErrorType errorType) {
        // A REAUTHORIZE error skips the dialog and leaves SessionManager to drive the re-login.
        // Any other error shows a non-cancelable dialog whose OK button finishes the activity.
        if (ErrorType.REAUTHORIZE != errorType) {
            ErrorDialog dialog = new ErrorDialog(fragment.getActivity());
            dialog.setCancelable(false);
            dialog.showError(ErrorType.LINE_API_GETFRIENDS_ERROR);
            dialog.setButton(Dialog.BUTTON_POSITIVE, fragment.getString(R.string.android_ok), new DismissAndFinishListener(this));
            dialog.show();
        }

        // Runs for every error type, including those that have already shown the dialog.
        SessionManager.handleError(errorType, fragment.getActivity(), new FriendsErrorHandler(this));
    }
}
