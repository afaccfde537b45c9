package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.DialogInterface;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;

/**
 * 기능별 공유 다이얼로그 생성을 위한 클래스
 */
public class ShareDialogs {

    /**
     * 아이템이 과거 무료(isPastFree) 아이템인 경우에만 주어진 허용 여부를 반환한다.
     *
     * @param baseDeco          대상 아이템
     * @param isPastFreeAllowed 허용 여부
     * @return 아이템이 null 이 아니고 isPastFree() 이면 isPastFreeAllowed, 그 외에는 false
     */
    public static boolean isPastFreeAllowed(BaseDeco baseDeco, boolean isPastFreeAllowed) {
        // A null item gives false, an item that is not past-free gives false, and a past-free item
        // gives isPastFreeAllowed.
        return !(baseDeco == null || !baseDeco.isPastFree()) && isPastFreeAllowed;
    }


    public static MessageDialog createShareDialog(Context context) {
        if (context == null) {
            return null;
        }

        // The dialog is returned unshown, and the caller shows it. A null context gives null.
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage(context.getString(R.string.android_unable_to_share_item));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.android_ok), new DismissListener());

        return dialog;
    }
}
