/*
 * Receives the loaded widget pack. A null result shows the item-does-not-exist error. Otherwise
 * the pack is stored on the activity with the activity's tab seq. Its widget is then downloaded,
 * or the update-required dialog is shown when the pack has no handling widget.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.Callback;

class WidgetPackLoadCallback
        implements Callback<BaseWidgetPack> {

    final WidgetPackDetailActivity activity;

    WidgetPackLoadCallback(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWidgetPack result) {
        if (result == null) {
            activity.emptyViewController.setErrorState(EmptyViewState.ERROR, ErrorType.ITEM_DOES_NOT_EXISTS);
        } else {
            activity.widgetPack = result;
            if (activity.widgetPack != null) {
                activity.widgetPack.setTabSeq(activity.getTabSeq());
                if (activity.widgetPack.hasHandlingWidget()) {
                    BaseWidget baseWidget = activity.widgetPack.getWidget();
                    if (baseWidget != null) {
                        // A handling pack whose widget is null goes no further, so neither a
                        // download nor a dialog follows.
                        activity.downloadWidget(baseWidget);
                    }
                } else {
                    activity.showUpdateRequiredDialog();
                }
            }
        }
    }
}
