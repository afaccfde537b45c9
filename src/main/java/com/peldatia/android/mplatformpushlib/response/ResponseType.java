/*
 * Maps the notiType string of a PushMessage to one of four response kinds, each tied to a fixed
 * code.
 */
package com.peldatia.android.mplatformpushlib.response;

import com.peldatia.android.mplatformpushlib.message.PushMessage;

public enum  ResponseType {

    NOTIFICATION_TYPE    ("message"),
    DIALOG_TYPE          ("image"),
    BADGE_ONLY_TYPE      ("badgeOnly"),
    NOTIFICATION_AND_DIALOG_TYPE ("messageAndImage");

    ResponseType(String code) {
        this.code = code;
    }

    String code;
    public String getCode() {
        return code;
    }

    /**
     * Compares the whole string, case-sensitively, with this constant's code; a null code never
     * matches.
     */
    private boolean matches(String code) {
        if (code == null) {
            return false;
        }
        return this.code.contentEquals(code);
    }

    /**
     * Tries the constants in declaration order and returns null when the message or its notiType
     * is null, or when no code matches; "messageAndImage" matches only
     * NOTIFICATION_AND_DIALOG_TYPE.
     */
    public static ResponseType fromMessage(PushMessage msg) {
        ResponseType rt = null;
        if (msg != null) {
            String code = msg.getNotiType();
            if (code != null) {
                if (NOTIFICATION_TYPE.matches(code)) {
                    rt = NOTIFICATION_TYPE;
                } else if (DIALOG_TYPE.matches(code)) {
                    rt = DIALOG_TYPE;
                } else if (BADGE_ONLY_TYPE.matches(code)) {
                    rt = BADGE_ONLY_TYPE;
                } else if (NOTIFICATION_AND_DIALOG_TYPE.matches(code)) {
                    rt = NOTIFICATION_AND_DIALOG_TYPE;
                }
            }
        }
        return rt;
    }
}
