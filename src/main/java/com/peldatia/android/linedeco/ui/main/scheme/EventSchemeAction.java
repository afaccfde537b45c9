/*
 * Dispatches event schemes by scheme info. Login and invite-mission events fetch the event from
 * the server through an EventResultListener, and web-view events open the popup event screen.
 * Missing or other scheme info does nothing. startLoginGateway opens the login gateway with the
 * scheme info and sequence packed into an event bundle.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.main.LoginGatewayActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.EventSchemeType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.popupevent.PopupEventActivity;

public class EventSchemeAction implements SchemeAction {

    Context context;
    Scheme scheme;

    public EventSchemeAction(Context context, Scheme result) {
        this.context = context;
        this.scheme = result;
    }

    @Override
    public void execute() {
        if(scheme.getSchemeInfo() != null){
            if (scheme.getSchemeInfo() == EventSchemeType.EVENT_LOGIN
                    || scheme.getSchemeInfo() == EventSchemeType.EVENT_INVITE_MISSION) {
                requestEventJoin();
            } else if (scheme.getSchemeInfo() == EventSchemeType.EVENT_WEBVIEW) {
                openPopupEvent();
            }
        }
    }

    private void openPopupEvent() {
        // A sequence of 0 or below opens nothing.
        if (scheme.getSeq() <= 0)
            return;
        Intent intent = new Intent(context, PopupEventActivity.class);
        intent.putExtras(PopupEventActivity.createArguments(scheme.getSeq()));
        context.startActivity(intent);
    }

    private void requestEventJoin() {
        // Facebook and WeChat sessions never request the join, and a non-positive sequence is
        // dropped before any network call.
        if (SessionManager.isFacebook() || SessionManager.isWeChat())
            return;

        if (scheme.getSeq() <= 0)
            return;

        // The listener receives this action, so it can reach the context and scheme after the
        // fetch returns.
        ApiManager.fetchEvent(scheme.getSeq(), new EventResultListener(this));
    }

    final void startLoginGateway() {
        Intent intent = new Intent(context, LoginGatewayActivity.class);
        intent.putExtras(LoginGatewayActivity.createEventBundle(scheme.getSchemeInfo(), scheme.getSeq()));
        context.startActivity(intent);
    }

}
