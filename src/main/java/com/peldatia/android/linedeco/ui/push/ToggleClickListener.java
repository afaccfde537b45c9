/*
 * Flips the agreement checkbox each time the view is clicked and sets the start button to match.
 */
package com.peldatia.android.linedeco.ui.push;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final PushAgreementActivity activity;

    ToggleClickListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setChecked also notifies any registered OnCheckedChangeListener; setting the button here
        // keeps it in step even without one.
        if (this.activity.agreementCheckBox.isChecked()) {
            this.activity.agreementCheckBox.setChecked(false);
            this.activity.startButton.setEnabled(false);
        } else {
            this.activity.agreementCheckBox.setChecked(true);
            this.activity.startButton.setEnabled(true);
        }
    }
}
