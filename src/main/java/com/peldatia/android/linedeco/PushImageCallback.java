/*
 * Handles the end of a detail image load for a push message; success and failure follow the same
 * steps and differ only in the stored bitmap. The loaded bitmap, or null on failure, goes into the
 * message. The message is then shown as a notification under its own notification id, using the
 * application context of the owning service.
 */
package com.peldatia.android.linedeco;

import android.content.Context;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.api.BitmapLoadListener;
import com.peldatia.android.linedeco.ui.push.PushDisplayMode;
import com.peldatia.android.linedeco.ui.push.PushMessage;
import com.peldatia.android.linedeco.ui.push.PushNotification;

/**
 * 이미지 로드 완료 후 처리를 수행한다.
 */
class PushImageCallback implements BitmapLoadListener {

    // 알림 데이터
    final PushMessage pushData;

    // 부모
    final BasePushIntentService owner;

    /**
     * PushImageCallback 생성자
     *
     * @param owner    BasePushIntentService 인스턴스
     * @param pushData 알림 데이터
     */
    PushImageCallback(BasePushIntentService owner, PushMessage pushData) {
        this.owner = owner;
        this.pushData = pushData;
    }

    // 이미지 로드 성공
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        pushData.setDetailBitmap(bitmap);
        Context context = owner.getApplicationContext();
        PushNotification.show(context, pushData.getNotiId(), pushData, PushDisplayMode.NOTIFICATION);
        // recycleBitmaps runs only after show has returned, so the notification is built while the
        // message still holds its bitmaps.
        pushData.recycleBitmaps();
    }

    // 이미지 로드 실패
    @Override
    public void onError() {
        pushData.setDetailBitmap((Bitmap) null);
        Context context = owner.getApplicationContext();
        PushNotification.show(context, pushData.getNotiId(), pushData, PushDisplayMode.NOTIFICATION);
        pushData.recycleBitmaps();
    }
}
