package com.peldatia.android.linedeco;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.api.BitmapLoadListener;
import com.peldatia.android.linedeco.ui.push.PushMessage;

/**
 * 이미지 로드 완료 후 처리를 수행한다.
 */
class ImageCallback implements BitmapLoadListener {

    // 알림 데이터
    final PushMessage pushData;

    // 부모
    final BasePushIntentService owner;

    /**
     * ImageCallback 생성자
     *
     * @param owner    BasePushIntentService 인스턴스
     * @param pushData 알림 데이터
     */
    ImageCallback(BasePushIntentService owner, PushMessage pushData) {
        this.owner = owner;
        this.pushData = pushData;
    }

    // 이미지 로드 성공
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        pushData.setPopupBitmap(bitmap);
        // Both outcomes continue into loadFallbackImage, so the push flow goes on even when no
        // popup image exists.
        owner.loadFallbackImage(pushData);
    }

    // 이미지 로드 실패
    @Override
    public void onError() {
        // Storing null clears any popup bitmap set earlier on this message.
        pushData.setPopupBitmap((Bitmap) null);
        owner.loadFallbackImage(pushData);
    }
}
