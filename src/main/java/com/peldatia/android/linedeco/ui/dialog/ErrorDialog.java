/*
 * Message dialog that turns an ErrorType into localized text. showError only sets the message, so
 * the caller still has to call show() and add any buttons through the setButton it inherits from
 * MessageDialog. Several unavailable-item cases share one string.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;

public class ErrorDialog extends MessageDialog {

    public ErrorDialog(Context context) {
        super(context);
    }

    /**
     * Maps each listed ErrorType to its own string resource; NOT_ONSALE and the three
     * ITEM_DOES_NOT_EXISTS variants all read as no longer available. Calling it again replaces the
     * previous message rather than appending to it.
     */
    public void showError(final ErrorType errorType) {
        // A null errorType throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (errorType) {
            case NOT_ONSALE:
                setMessage(getContext().getString(R.string.android_my_deco_no_longer_available));
                break;
            case UNKNOWN_ERROR:
                setMessage(getContext().getString(R.string.android_unable_to_load_data));
                break;
            case INTERNAL_SERVER_ERROR:
                setMessage(getContext().getString(R.string.android_internal_server_error));
                break;
            case NETWORK_UNAVAILABLE:
                setMessage(getContext().getString(R.string.android_unable_to_connect_to_network));
                break;
            case TIME_IS_NOT_CORRECT:
                setMessage(getContext().getString(R.string.android_time_is_not_correct));
                break;
            case ITEM_DOES_NOT_EXISTS:
                setMessage(getContext().getString(R.string.android_my_deco_no_longer_available));
                break;
            case ITEM_DOES_NOT_EXISTS_BY_OS:
                setMessage(getContext().getString(R.string.android_my_deco_no_longer_available));
                break;
            case ITEM_DOES_NOT_EXISTS_BY_REGION:
                setMessage(getContext().getString(R.string.android_my_deco_no_longer_available));
                break;
            case LINE_AUTHENTICATION_FAILURE:
                setMessage(getContext().getString(R.string.android_lineshare_alert_authentication_failure));
                break;
            case LINE_API_GETFRIENDS_ERROR:
                setMessage(getContext().getString(R.string.android_lineshare_alert_request_friends_failure));
                break;
            case LINE_API_POST_SENDLINK_ERROR:
                setMessage(getContext().getString(R.string.android_lineshare_alert_shared_failure));
                break;
            case AUTHORIZE_FAILED:
                setMessage(getContext().getString(R.string.android_authentication_failure));
                break;
            case SERVICE_MAINTENANCE:
                setMessage(getContext().getString(R.string.android_service_maintenance));
                break;
            case BILLING_MAINTENANCE:
                setMessage(getContext().getString(R.string.android_billing_maintenance));
                break;
            case READ_ONLY_SERVICE:
                setMessage(getContext().getString(R.string.android_read_only_service));
                break;
            // Any type without a case gets the generic retry text plus its type number, so if
            // getTypeNo() returned 42 the message would end in " (42)". This keeps unlisted errors
            // distinguishable from one another.
            default:
                setMessage(getContext().getString(R.string.android_error_try_again) + " (" + errorType.getTypeNo() + ")");
                break;
        }
    }
}
