/*
 * Calls the main activity's refresh on every deco change, ignoring which deco changed.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.deco.DecoListener;

class DecoSelectListener implements DecoListener {

    final MainActivity activity;

    DecoSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecoChanged(BaseDeco baseDeco) {
        activity.refresh();
    }
}
