/*
 * Holds process-wide recommendation-campaign state in static fields: the campaign list, the
 * front-slice size for random picks, the load state, the current theme sequence and an
 * AppRecommendDao store of per-package records. Lists arrive through storeCampaigns, from
 * CampaignListCallback after a server fetch or from RefreshCampaignTask when the cached copy is
 * still valid. needsRefresh decides from the state and the expiry whether a load is due. A
 * campaign counts as available only if it has a landing URL, is a CPI install or execute type, is
 * not a launcher package, and is not held by an unexpired record for the current theme.
 */
package com.peldatia.android.linedeco.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.AppRecommendDao;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.util.DecoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppRecommendManager {

    static String TAG = "AppRecommendManager";

    /**
     * Starts at -1; filterCampaigns and hasAvailableCampaign compare each store record's themeSeq
     * against it.
     */
    public static int currentThemeSeq = -1;

    static List<BaseCampaign> campaigns = new ArrayList<BaseCampaign>();

    /**
     * When larger than 1, pickRandomCampaign draws only from this many leading campaigns; each
     * storeCampaigns call replaces it.
     */
    private static int frontCampaignSize = 1;

    /**
     * Public, and written directly by CampaignListCallback and RefreshCampaignTask as well as by
     * this class.
     */
    public static RecommendState state = RecommendState.INIT;

    public static AppRecommendDao store = new AppRecommendDao();

    public static List<BaseCampaign> getAvailableCampaigns() {
        List<BaseCampaign> filteredList = filterCampaigns(campaigns);
        return filteredList;
    }

    /**
     * Clears the list and the cached JSON and zeroes the expiry; since the state becomes INIT, the
     * next needsRefresh returns true.
     */
    public static void reset() {
        campaigns.clear();
        PreferenceHelper.setRecommendCampaignList("");
        PreferenceHelper.setRecommendCampaignListExpireTime(0L);
        state = RecommendState.INIT;
    }

    private static BaseCampaign pickRandomCampaign() {
        List<BaseCampaign> candidates = getAvailableCampaigns();
        if (candidates == null || candidates.size() == 0) {
            return null;
        }
        Random random = new Random();
        // With frontCampaignSize 3 and 5 candidates, the index is 0, 1 or 2. With only 2
        // candidates, or with a size of 1 or less, any candidate can be picked.
        if (frontCampaignSize > 1) {
            if (candidates.size() > frontCampaignSize - 1) {
                return candidates.get(random.nextInt(frontCampaignSize));
            }
        }
        return candidates.get(random.nextInt(candidates.size()));
    }

    /**
     * Builds a new list and leaves the input unchanged. Each campaign is skipped if its landing
     * URL is null or empty, if it is not CPI_INSTALL or CPI_EXECUTE, or if its package is a
     * launcher package. Otherwise it is kept when the store has no record for it, the record's
     * theme differs from currentThemeSeq, or limitedTime has been reached.
     */
    static List<BaseCampaign> filterCampaigns(List<BaseCampaign> originList) {
        List<BaseCampaign> filteredList = new ArrayList<BaseCampaign>();
        List<String> launcherPackages = IconPackageBO.getLauncherPackages();
        for (int i = 0; i < originList.size(); i++) {
            BaseCampaign campaign = originList.get(i);
            if (campaign.getLandingUrl() == null) {
                continue;
            }
            if (campaign.getLandingUrl().isEmpty()) {
                continue;
            }
            String packageName = campaign.getPackageName();
            if (campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)
                    || campaign.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
                if (launcherPackages.contains(packageName)) {
                    continue;
                } else {

                    Map<String, Object> item = store.getByPackageName(campaign.getPackageName());
                    if (item == null) {
                        filteredList.add(campaign);
                    } else {
                        long now = System.currentTimeMillis();
                        int themeSeq = (int) item.get("themeSeq");
                        long limitedTime = (long) item.get("limitedTime");
                        // Excluded while a campaign for the current theme is still within its time limit
                        if (themeSeq != currentThemeSeq || now >= limitedTime) {
                            filteredList.add(campaign);
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Applies the same tests as filterCampaigns but returns at the first campaign that would pass,
     * without building a list. Rule changes must be made in both methods.
     */
    public static boolean hasAvailableCampaign() {

        List<BaseCampaign> originList = campaigns;
        List<String> launcherPackages = IconPackageBO.getLauncherPackages();
        for (int i = 0; i < originList.size(); i++) {
            BaseCampaign campaign = originList.get(i);

            if (campaign.getLandingUrl() == null) {
                continue;
            }
            if (campaign.getLandingUrl().isEmpty()) {
                continue;
            }
            String packageName = campaign.getPackageName();
            if (campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)
                    || campaign.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
                if (launcherPackages.contains(packageName)) {
                    continue;
                } else {

                    Map<String, Object> item = store.getByPackageName(campaign.getPackageName());
                    if (item == null) {
                        return true;
                    } else {
                        long now = System.currentTimeMillis();
                        int themeSeq = (int) item.get("themeSeq");
                        long limitedTime = (long) item.get("limitedTime");
                        if (themeSeq != currentThemeSeq || now >= limitedTime) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stores the given list object itself, so later removeCampaign calls edit the caller's list.
     */
    static void storeCampaigns(List<BaseCampaign> campaigns, int size) {
        AppRecommendManager.campaigns = campaigns;
        AppRecommendManager.frontCampaignSize = size;
    }

    /**
     * With no record for the theme, a random available campaign is returned, or null when none is
     * available. With a record, the campaign JSON saved in it is decoded and returned until its
     * limit passes. After that, updateAsync is queued for the package and a random pick is
     * returned instead.
     */
    public static BaseCampaign getCampaignForSeq(final int themeSeq) {
        Map<String, Object> item = store.getByThemeSeq(themeSeq);
        if (item == null) {
            return pickRandomCampaign();
        }
        long now = System.currentTimeMillis();
        long limitedTime = (long)item.get("limitedTime");
        String packageName = (String)item.get("packageName");

        // Strictly greater: at now equal to limitedTime the stored campaign still applies, while
        // filterCampaigns treats that same instant as reached.
        if(now > limitedTime){
            store.updateAsync("packageName", packageName);
            return pickRandomCampaign();
        }else {
            String  campaignData =  (String) item.get("baseCampaign");
            return (BaseCampaign) DecoUtils.fromJson(campaignData, BaseCampaign.class);
        }
    }

    /**
     * Removes only the first campaign with a matching package name; packageName must not be null.
     */
    public static void removeCampaign(String packageName) {
        for (int i = 0; i < AppRecommendManager.campaigns.size(); i++) {
            BaseCampaign campaign = AppRecommendManager.campaigns.get(i);
            if (packageName.equals(campaign.getPackageName())) {
                AppRecommendManager.campaigns.remove(i);
                return;
            }
        }
    }

    /**
     * The state is LOADING until CampaignListCallback sets SUCCESS or ERROR.
     */
    public static void refreshCampaigns() {
        state = RecommendState.LOADING;
        ApiManager.fetchCampaignList(new CampaignListCallback());
    }

    /**
     * RefreshCampaignTask runs off the main thread and either fetches a new list or restores the
     * cached one.
     */
    public static void startRefreshTask() {
        state = RecommendState.LOADING;
        new RefreshCampaignTask().execute();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which becomes false.
     */
    public static boolean isPackageInstalled(String packagename) {

        PackageManager packageManager = LineDecoApplication.getPackageManagerInstance();

        try {
            packageManager.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * INIT always asks for a load; LOADING and ERROR never do. In SUCCESS, an expiry of 0 means no
     * refresh, and a passed expiry is reset to 0 and returns true once. For example, with expiry
     * 5000 at now 6000 the first call returns true and the next returns false.
     */
    public static boolean needsRefresh() {
        switch (state) {
            case INIT:
                return true;

            case SUCCESS:
                long expireTime = PreferenceHelper.getRecommendCampaignListExpireTime();
                if (expireTime == 0l) {
                    return false;
                }
                long now = System.currentTimeMillis();
                if (now > expireTime) {
                    PreferenceHelper.setRecommendCampaignListExpireTime(0L);
                    return true;
                }
                return false;

            case LOADING:
            case ERROR:
                return false;
        }
        return false;
    }

    /**
     * Deletion of the package's store record is queued before the activity starts; a package
     * without a launch intent does nothing.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // A MAIN launch intent with no categories gets CATEGORY_LAUNCHER added so it resolves
            // like a home-screen launch.
            if ((Intent.ACTION_MAIN.equals(intent.getAction())) && (intent.getCategories() == null)) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            store.deleteAsync(packageName);
            context.startActivity(intent);
        }
    }

    /**
     * Works like launchApp, but also reads the package's store record. If the record is within
     * limitedTime, the campaign ticket and theme are posted with a PackageInstallCallback before
     * the activity starts. With no record or an expired one, the method returns without starting
     * the activity.
     */
    public static void launchAppWithCampaign(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if ((Intent.ACTION_MAIN.equals(intent.getAction())) && (intent.getCategories() == null)) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            store.deleteAsync(packageName);
            Map<String, Object> item = store.getByPackageName(packageName);

            if(item == null){
                return;
            }
            String baseCampaign = (String) item.get("baseCampaign");
            int themeSeq = (int) item.get("themeSeq");
            long limitedTime = (long) item.get("limitedTime");
            long now = System.currentTimeMillis();
            // Expired: updateAsync is queued for the package and nothing is posted.
            if(now > limitedTime){
                store.updateAsync("packageName", packageName);
                return;
            }

            BaseCampaign campaign = (BaseCampaign) DecoUtils.fromJson(baseCampaign, BaseCampaign.class);

            ApiManager.postMapWithIndex(campaign.getUserCampaignTicket(),themeSeq,new PackageInstallCallback(packageName,now));
            context.startActivity(intent);
        }
    }
}
