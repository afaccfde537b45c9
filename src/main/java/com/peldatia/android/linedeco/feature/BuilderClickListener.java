/*
 * Click handler that the builder attaches to the popup's content view when dimming is on; it runs
 * the popup's animated dismiss.
 */
package com.peldatia.android.linedeco.feature;

import android.view.View;

class BuilderClickListener implements View.OnClickListener {

    final LoginPopupBuilder builder;

    BuilderClickListener(LoginPopupBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.popup.dismiss();
    }

}
