/*
 * Message dialog whose showError picks its text by code: 2001 selects the error_system_clock
 * string and any other code the generic try-again string; only the message is set here.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.Context;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;

public class WeatherErrorToast extends MessageDialog {
    public WeatherErrorToast(Context context) {
        super(context);
    }

    public void showError(int code) {
        switch (code) {
            case 2001:
                setMessage(getContext().getText(R.string.error_system_clock).toString());
                break;
            default:
                setMessage(getContext().getString(R.string.android_error_try_again));
                break;
        }
    }
}
