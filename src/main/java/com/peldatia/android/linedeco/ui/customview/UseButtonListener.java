package com.peldatia.android.linedeco.ui.customview;

/**
 * Clicks on a detail screen's button set and campaign banners, one method per button.
 */
public interface UseButtonListener {
    void onFavoriteClicked();

    void onDownloadClicked();

    void onInstallClicked();

    void onExecuteClicked();

    void onRewardClicked();

    void onShareClicked();
}
