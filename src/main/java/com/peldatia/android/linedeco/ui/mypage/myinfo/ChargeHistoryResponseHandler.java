/*
 * Receives the server's purchasable-product list for BasePurchaseAdapter. On success it appends
 * the items and reports success. On a maintenance error it shows an error dialog and hides the
 * fragment's progress view. On any other failure it reports that loading failed.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.app.Dialog;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;

/**
 *  구매 상품 목록을 서버에서 조회한 response
 *
 */
class ChargeHistoryResponseHandler implements ResultCallback<BasePurchaseProductList> {
    final BasePurchaseAdapter controller;

    ChargeHistoryResponseHandler(BasePurchaseAdapter handler) {
        this.controller = handler;
    }

    @Override
    public void onResult(BasePurchaseProductList vo) {
        // A missing response and a missing list are both treated as a failed load, and the
        // existing items stay as they are.
        if (vo == null || vo.getList() == null) {
            controller.onItemsLoaded(false);
            return;
        }
        // controller 의 items 갱신

        controller.items.addAll(vo.getList());
        controller.onItemsLoaded(true);
    }

    @Override
    public void onError(ErrorType errorType) {


        // In the maintenance branch onItemsLoaded is not called. The dialog's OK button only
        // dismisses it, and the progress view is hidden here instead.
        if (ErrorType.isMaintainActivity(errorType)) {
            ErrorDialog errorDialog = new ErrorDialog(controller.fragment.getActivity());
            errorDialog.showError(errorType);
            errorDialog.setButton(Dialog.BUTTON_POSITIVE, controller.fragment.getString(R.string.android_ok), new MaintenanceDialogListener(this));
            errorDialog.show();
            if (controller.fragment.loadingProgress != null)
                controller.fragment.loadingProgress.setVisibility(View.GONE);
        } else {
            controller.onItemsLoaded(false);
        }
    }
}
