/*
 * Applies the server's start-up info in a fixed order. It stores the timeout-log sampling factor,
 * then checks the app version, then loads tag-ranking weights, feature flags and offerwall banner
 * flags. Last it asks the activity to show the guide. Three cases end before the guide step: a
 * null result, a forced update and onError, so in those cases no guide or start-up pop-up follows
 * from this callback.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.text.TextUtils;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseInitialStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.OfferwallBannerInfo;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.api.TagRank;
import com.peldatia.android.linedeco.api.TagAction;
import com.peldatia.android.linedeco.ui.applier.iconapplier.SearchIntentHelper;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallState;
import com.peldatia.android.linedeco.util.RetryCounter;
import com.peldatia.android.linedeco.util.RetryKey;
import com.peldatia.android.linedeco.util.VersionUtil;

import java.util.Map;

class InitialStartCallback implements ResultCallback<BaseInitialStartInfo> {

    final MainActivity activity;

    InitialStartCallback(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(BaseInitialStartInfo result) {

        if (result == null) {
            return;
        }

        if (result.getStartInfo() != null) {
            // The same factor goes both to preferences and to the retry counter for volley
            // timeouts.
            int samplingRate = result.getStartInfo().getTimeoutLogSamplingFactor();
            PreferenceHelper.setTimeoutLogSampling(samplingRate);
            RetryCounter.setStateFor(RetryKey.VolleyTimeout, samplingRate);
        }

        if (!VersionUtil.isStartVersionSupported(result)) {

            // A forced update starts UpdateActivity in a new, cleared task and returns, so none of
            // the later settings are applied.
            if (result.getStartInfo().getForceUpdateVersion().isEnforce()) {
                String defaultMsg = activity.getString(R.string.android_please_update_to_latest_version);
                // Falls back to the default update string when the server message is empty.
                String enforceMsg = (TextUtils.isEmpty(result.getStartInfo().getForceUpdateVersion().getMessage())) ? defaultMsg : result.getStartInfo().getForceUpdateVersion().getMessage();

                Intent forceUpdateIntent = new Intent(activity, UpdateActivity.class);
                forceUpdateIntent.putExtra("update_message", enforceMsg);
                forceUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(forceUpdateIntent);
                return;
            } else {
                // A non-forced outdated version only shows a dialog; processing continues below.
                String defaultMsg = activity.getString(R.string.android_please_update_to_latest_version);
                String enforceMsg = (TextUtils.isEmpty(result.getStartInfo().getForceUpdateVersion().getMessage())) ? defaultMsg : result.getStartInfo().getForceUpdateVersion().getMessage();

                UpdateRequiredDialog dialog = new UpdateRequiredDialog(activity);
                dialog.setMessage(enforceMsg);
                dialog.show();
            }
        }

        // Everything from here to the offerwall setup runs only when a tag strategy is present.
        // Without one, the weights, application flags and offerwall info keep their earlier
        // values.
        if (result.getStartInfo() != null && result.getStartInfo().getTagStrategy() != null) {
            TagRank.pointsByAction.put(TagAction.DOWNLOAD, result.getStartInfo().getTagStrategyDownload());
            TagRank.pointsByAction.put(TagAction.FAVORITE, result.getStartInfo().getTagStrategyFavorite());
            // Cancelling a favorite scores the negated favorite weight, e.g. favorite 3 gives
            // cancel -3.
            TagRank.pointsByAction.put(TagAction.CANCELFAVORITE, result.getStartInfo().getTagStrategyFavorite() * -1);
            TagRank.pointsByAction.put(TagAction.SHARE, result.getStartInfo().getTagStrategyShare());
            TagRank.pointsByAction.put(TagAction.VIEW, result.getStartInfo().getTagStrategyView());

            // Keep count bounds stored rows; request tag count bounds how many ranked tags are
            // used.
            TagRank.setMaxRows(result.getStartInfo().getTagStrategyKeepCount());
            TagRank.setRankLimit(result.getStartInfo().getTagStrategyRequestTagCount());

            // The application fields take the response values exactly as paired here.
            LineDecoApplication.isFirstRun = result.isOfferwallAvailable();
            LineDecoApplication.isDebugBuild = result.isUseTelIcon();
            SearchIntentHelper.setEnabled(result.isUseSaicraftSearch());

            if(result.isOfferwallAvailable()) {
                // A fresh banner info object is created on each result. Only keys present in the
                // map overwrite its defaults, so a missing key keeps the default.
                LineDecoApplication.offerwallBannerInfo = new OfferwallBannerInfo();
                if(result.getOfferwallBannerMap() != null) {
                    Map<String, Boolean> bannerMap = result.getOfferwallBannerMap();
                    if(bannerMap.containsKey("moreBanner")) {
                        LineDecoApplication.offerwallBannerInfo.setMoreBanner(bannerMap.get("moreBanner"));
                    }
                    if(bannerMap.containsKey("mypointsBanner")) {
                        LineDecoApplication.offerwallBannerInfo.setMypointsBanner(bannerMap.get("mypointsBanner"));
                    }
                    if(bannerMap.containsKey("gnbBanner")) {
                        LineDecoApplication.offerwallBannerInfo.setGnbBanner(bannerMap.get("gnbBanner"));
                    }
                    if(bannerMap.containsKey("detailPopupBanner")) {
                        LineDecoApplication.offerwallBannerInfo.setDetailPopupBanner(bannerMap.get("detailPopupBanner"));
                    }
                    if(bannerMap.containsKey("detailImageBanner")) {
                        LineDecoApplication.offerwallBannerInfo.setDetailImageBanner(bannerMap.get("detailImageBanner"));
                    }
                    if(bannerMap.containsKey("purchasePointBanner")) {
                        LineDecoApplication.offerwallBannerInfo.setPurchasePointBanner(bannerMap.get("purchasePointBanner"));
                    }
                }
                // Campaigns load only for a logged-in session.
                if(SessionManager.isLoggedIn()) {
                    OfferwallState.loadCampaigns();
                }
            }
        }

        // With the start info in and no forced update, the guide and the start-up pop-ups follow.
        activity.showGuideIfNeeded();
    }


    @Override
    public void onError(ErrorType errorType) {

    }
}
