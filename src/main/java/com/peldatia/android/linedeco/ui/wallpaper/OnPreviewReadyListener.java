package com.peldatia.android.linedeco.ui.wallpaper;

/**
 * 페이저의 프리뷰 fragment 가 처음 보여질 때 호출되는 콜백
 */
interface OnPreviewReadyListener {

    /**
     * Fired from the adapter's setPrimaryItem only while pendingLoad is false. The adapter sets it
     * right before the call.
     */
    void onPreviewReady();
}
