/*
 * Handles the push pop-up's two buttons: OK launches the pushed scheme and cancel closes the
 * pop-up.
 */
package com.peldatia.android.linedeco.ui.push;

import android.view.View;

import com.Mobile.wallpaper.R;

class PopUpClickListener implements View.OnClickListener
{
    final PushPopUpWindowActivity popUpActivity;

    PopUpClickListener(PushPopUpWindowActivity activity)
    {
        this.popUpActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // There is no break here, so after launching the scheme control falls into the cancel
            // case and OK also finishes the pop-up.
            case R.id.pushPopupDialog_okButton:
                popUpActivity.launchScheme();

            case R.id.pushPopupDialog_cancelButton:
                popUpActivity.finish();
                break;
        }
    }
}
