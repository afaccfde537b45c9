/*
 * Pairs each share prompt with a string resource and a drawable resource. Both like-related
 * constants use the same big like icon, while DOWNLOAD uses the download icon.
 */
package com.peldatia.android.linedeco.ui.dialog;

import com.Mobile.wallpaper.R;

public enum ShareRecommendType {
    FAVOTIE_LIKED(R.string.android_share_recommend_after_like, R.drawable.btn_like_press_big), FAVOTIE_UNLIKED(R.string.android_toast_unliked, R.drawable.btn_like_press_big), DOWNLOAD(R.string.android_share_recommend_after_save_to_gallery, R.drawable.btn_download_press_big),
    ;

    private int textRes;

    private int iconRes;

    private ShareRecommendType(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
