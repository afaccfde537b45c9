/*
 * Forwards each bottom-button action of the theme detail screen to ThemeDetailActivity. The
 * install, execute and reward buttons add campaign checks that use AppRecommendManager's store and
 * package queries.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.customview.UseButtonListener;
import com.peldatia.android.linedeco.util.ShareDialogs;

import java.util.Map;

/**
 * 테마 상세 하단버튼 리스너
 */
class ThemeDetailButtonListener implements UseButtonListener {

    final ThemeDetailActivity activity;

    ThemeDetailButtonListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadClicked() {
        activity.applyTheme();
    }

    @Override
    public void onFavoriteClicked() {
        activity.toggleLike();
    }

    @Override
    public void onShareClicked() {
        // Past-free themes get the generic share dialog and no share event. Every other case,
        // including a null theme, logs the event and uses the activity's own share dialog.
        if (activity.theme != null && activity.theme.isPastFree()) {
            ShareDialogs.createShareDialog(activity).show();
        } else {
            FlurryTracker.logTypedEvent(EventCode.PACK_END_SHARE);
            activity.showShareDialog();
        }
    }

    @Override
    public void onInstallClicked() {
        if (activity.checkLoginRequired()) {
            return;
        }
        //인스톨 캠페인 동작모드
        Map<String, Object> appInfo = AppRecommendManager.store.getByThemeSeq(activity.theme.getThemeSeq());
        if (null != appInfo) {
            long currentTime = System.currentTimeMillis();
            long clickTime = (Long) appInfo.get("clickTime");
            long limitedTime = (Long) appInfo.get("limitedTime");
            String packageName = (String) appInfo.get("packageName");

            // The theme is applied directly only when a click was recorded, the limit time has
            // passed and the package is installed. For example, with clickTime 5, limitedTime 10
            // and the app installed, now 11 applies the theme while now 9 goes to the landing
            // page.
            if (clickTime > 0 && currentTime > limitedTime && AppRecommendManager.isPackageInstalled(packageName)) {
                activity.applyTheme();
                return;
            }
        }
        activity.openCampaignLanding();
    }

    @Override
    public void onExecuteClicked() {
        //앱이 설치되어 있으면 실행, 아니면 랜딩 화면으로 이동
        if (AppRecommendManager.isPackageInstalled(activity.campaign.getPackageName())) {
            AppRecommendManager.launchApp(activity, activity.campaign.getPackageName());
            activity.sendCampaignTicket(false);
        } else {
            activity.openCampaignLanding();
        }
    }

    @Override
    public void onRewardClicked() {
        activity.sendCampaignTicket(true);
    }
}
