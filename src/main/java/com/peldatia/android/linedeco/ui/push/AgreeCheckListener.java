/*
 * Keeps the agreement screen's start button enabled exactly while the agreement checkbox is
 * checked, updating on every check-state change.
 */
package com.peldatia.android.linedeco.ui.push;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PushAgreementActivity activity;

    AgreeCheckListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.startButton.setEnabled(isChecked);
    }
}
