package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.EventSchemeType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeInfo;

/**
 * The way into a login or invite-mission event from its scheme: it has the user sign in first when
 * needed, then opens the event's screen (LoginEventStarter, LineInviteMissionStarter) and closes.
 * It shows nothing of its own.
 */
public class LoginGatewayActivity extends BaseActivity {

    static final String EXTRA_EVENT_TYPE = "eventType";
    static final String EXTRA_EVENT_SEQ = "eventSeq";
    private static final int REQUEST_LOGIN = 1;

    /**
     * The event type is one of EventSchemeType's constants.
     */
    public static Bundle createEventBundle(SchemeInfo eventType, int eventSeq) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_EVENT_TYPE, eventType);
        bundle.putInt(EXTRA_EVENT_SEQ, eventSeq);
        return bundle;
    }

    private SchemeInfo eventType;
    private int eventSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventType = (SchemeInfo) getIntent().getSerializableExtra(EXTRA_EVENT_TYPE);
        eventSeq = getIntent().getIntExtra(EXTRA_EVENT_SEQ, 0);

        if (SessionManager.isLoggedIn()) {
            startEvent();
        } else if (savedInstanceState == null) {
            // The invite mission sends LINE messages, so it takes a LINE login.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtras(LoginActivity.createProfileBundle(false, isInviteMission()));
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                startEvent();
            } else {
                finish();
            }
        }
    }

    int getEventSeq() {
        return eventSeq;
    }

    private boolean isInviteMission() {
        return eventType == EventSchemeType.EVENT_INVITE_MISSION;
    }

    /**
     * Posted, so the event screen opens once this activity has settled.
     */
    private void startEvent() {
        new Handler().post(isInviteMission() ? new LineInviteMissionStarter(this) : new LoginEventStarter(this));
    }
}
