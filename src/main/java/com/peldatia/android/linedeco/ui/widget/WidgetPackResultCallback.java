/*
 * Receives the widget pack for WidgetPackDetailActivity and decides what the screen shows. Results
 * that arrive after the activity starts finishing are dropped. A missing pack, a theme sequence of
 * 0, a pack rejected by ShareDialogs.isPastFreeAllowed, or a pack with no widgets each put the
 * empty view into an error state. A valid pack is stored and bound once the activity's
 * pendingLoads reaches zero. A paid pack not yet bought also triggers ApiManager.postIntPairString
 * with the pack's deco type number and its widget's sequence and log name.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.ShareDialogs;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

class WidgetPackResultCallback implements ResultCallback<BaseWidgetPack> {

    final WidgetPackDetailActivity activity;

    WidgetPackResultCallback(WidgetPackDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(BaseWidgetPack widgetPack) {
        if (activity.isFinishing()) {
            return;
        }
        if (widgetPack == null || widgetPack.getThemeSeq() == 0) {
            activity.emptyViewController.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
            return;
        }

        // The check_update extra defaults to false, so a launch without it is treated as not
        // coming from a notification.
        boolean fromNoti = activity.getIntent().getBooleanExtra("check_update", false);

        if (ShareDialogs.isPastFreeAllowed(widgetPack, fromNoti)) {
            activity.emptyViewController.setErrorState(EmptyViewState.ERROR, ErrorType.NOT_ONSALE);
            return;
        }

        List<BaseWidget> widgetList = widgetPack.getWidgetList();
        if (widgetList == null || widgetList.isEmpty()) {
            AppLog.debug(WidgetPackDetailActivity.TAG, "widgetList is null or empty");
            activity.emptyViewController.setErrorStateWithDeco(EmptyViewState.ERROR, ErrorType.UNKNOWN_ERROR, DecoType.WIDGETPACK);
            return;
        }

        // No handling widget: the update-required dialog is shown. The pack is not stored and pendingLoads is
        // left as it is.
        if (!widgetPack.hasHandlingWidget()) {
            activity.showUpdateRequiredDialog();
            return;
        }

        activity.widgetPack = widgetPack;
        activity.widgetPack.setTabSeq(activity.getTabSeq());
        // Binding waits until this decrement reaches zero. For example, from 2 it drops to 1, so
        // the pack is stored but not bound here; from 1 it reaches 0, the content state is shown
        // and binding runs.
        if (--activity.pendingLoads <= 0) {
            activity.emptyViewController.setState(EmptyViewState.CONTENT);
            activity.bindWidgetPack();
        }

        // The paid check runs whether or not binding happened above, and it reads getWidget(), so
        // the pack must have a widget at this point.
        if (activity.widgetPack.getPriceType() == DecoPriceType.PAID && !activity.widgetPack.isPurchased()) {
            ApiManager.postIntPairString(activity.widgetPack.getDecoType().getTypeNo(),
                                                activity.widgetPack.getWidget().getWidgetSeq(),
                                                activity.widgetPack.getWidget().getWidgetType().getLogName());
        }
    }


    @Override
    public void onError(ErrorType errorType) {
        if (activity.isFinishing()) {
            return;
        }
        activity.emptyViewController.setErrorStateWithDeco(EmptyViewState.ERROR, errorType, DecoType.WIDGETPACK);
    }
}
