/*
 * Wraps the app's default SharedPreferences in static getters and setters, one key constant per
 * stored value, so callers never handle raw keys. init must run before any other method, because
 * every method goes through the static pref field. Most writes go through putValue, which picks
 * the typed editor call from the value's runtime class and commits synchronously. A few methods
 * build their own editor to write or remove several keys in one commit. Some keys are composed at
 * call time from a prefix and an argument (notification slots, widget types, offerwall campaigns,
 * recent-app icons, badge tabs), and recent-app lookups scan every stored value.
 */
package com.peldatia.android.linedeco;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.NewBadge;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PreferenceHelper {
    /**
     * These strings are the names actually persisted on the device; changing one leaves values
     * saved under the old name unreachable.
     */
    private static final String PREFERENCE_FIRST_RUN = "first_run";
    private static final String PREFERENCE_WALLPAPER_PERSONAL_TAB_ACTIVATION = "wallpaper_personal_tab_activate";
    private static final String PREFERENCE_CATEGORY_PERSONAL_ITEM_ACTIVATION = "category_personal_item_activate";
    private static final String PREF_SENT_LINE_ADS_REQUEST = "sent_line_ads_request";
    private static final String PREF_USER_DATA_UPLOAD = "user_data_upload";
    private static final String PREF_NEW_FREE_POINTS = "new_free_points";
    private static final String PREF_RUN_LAST_TIME = "run_last_time";
    private static final String PREF_LAST_MORE_TAB_CLICK_TIME = "last_more_tab_click_time";
    private static final String PREF_NOTICE_LAST_TIME = "notice_last_time";
    private static final String PREF_LAST_DOWNLOAD_WALLPAPER_TIME = "last_download_wallpaper_time";
    private static final String PREF_LOCAL_NOTI_TIME = "local_noti_time";
    private static final String PREF_INVITE_MISSION_EVENT_SEQ = "invite_mission_event_seq";
    private static final String PREF_RECENT_INVITE_MISSION_EVENT_SEQ = "recent_invite_mission_event_seq";
    private static final String PREF_LAST_MORE_TAB_INVITE_MISSION_EVENT_SEQ = "last_more_tab_invite_mission_event_seq";
    private static final String PREF_LAST_PUSH_NOTIFICATION_DATA = "last_push_notification_data";
    private static final String PREF_LAST_PUSH_ACCEPT_TIME = "last_push_accept_time";
    private static final String PREF_RECOMMEND_CAMPAIGN_LIST = "recommend_campaign_list";
    private static final String PREF_RECOMMEND_CAMPAIGN_LIST_EXPIRE_TIME = "recommend_campaign_list_expire_time";
    private static final String PREF_RECOMMEND_EVENT_COMPLETED_LIMITED_TIME = "recommend_event_completed_limited_time";
    /**
     * Used as a prefix: markOfferwallTime appends the campaign name, so campaign "abc" is stored
     * under "offerwall==abc".
     */
    private static final String PREF_OFFERWALL_TIME = "offerwall==";
    private static final String PREF_OFFERWALL_CAMPAIGN_LIST_EXPIRE_TIME = "offerwall_campaign_list_expire_time";
    private static final String PREF_OFFERWALL_CAMPAIGN_LIST = "offerwall_campaign_list";
    private static final String PREF_MORE_TAB_OFFERWALL = "more_tab_offerwall";
    private static final String PREF_DETAIL_OFFERWALL_CPI_INSTALL_BANNER = "detail_offerwall_cpi_install_banner";
    private static final String PREF_DETAIL_OFFERWALL_BANNER = "detail_offerwall_banner_2.7.1";
    private static final String PREF_TIMEOUT_LOG_SAMPLING = "timeout_log_sampling";
    private static final String PREF_LAST_RETENTION_PUSH_SEQ = "last_retension_push_seq";
    /**
     * Prefix followed by the widget type number; see widgetSeqKey.
     */
    private static final String PREF_WIDGET_SEQ = "widgetSeq:";
    private static final String PREF_WIDGET_PACK_SEQ = "widgetPackSeq:";
    private static final String PREF_LAST_LANGUAGE_REGION = "last_language_region";
    private static final String PREF_LAST_TIMEZONE = "last_timezone";
    private static final String PREF_RECEIVE_NOTI = "receive_noti";
    private static final String PREF_RECEIVE_NOTI_POPUP = "receive_noti_popup";

    private static final String PREF_USE_SAICRAFT_LINK = "use_saicraft_link";

    private static final String PREFERENCE_REG_SET = "registration_id";
    private static final String PREF_APP_VERSION = "appVersion";

    /**
     * clearUserAuth removes all eight of these auth keys in one commit.
     */
    public static final String PREF_AUTH_SESSION_ID = "auth_session_id";
    public static final String PREF_USER_ACCESS_TOKEN = "user_access_token";
    public static final String PREF_USER_REFRESH_TOKEN = "user_refresh_token";
    public static final String PREF_USER_MID = "user_mid";
    public static final String PREF_USER_LOGIN_EXPIRATION_TIME = "user_login_expire";
    public static final String PREF_USER_PROFILE_URL = "user_profile_url";
    public static final String PREF_USER_NICKNAME = "user_nickname";
    public static final String PREF_SERVICE_PROVIDER = "auth_service_provider";

    public static final String PREF_USER_JOIN_AGREEMENT = "user_join_agreement";
    public static final String PREF_OVERCHARGE_AGREED = "overcharge_agreed";
    private static final String PREF_WALLPAPER_HEIGHT = "WallpaperHeight";
    private static final String PREF_WALLPAPER_WIDTH = "WallpaperWidth";
    private static final String PREF_WALLPAPER_APPLY_TIME = "WallpaperApplyTime";

    /**
     * Prefix for recent-app keys; the key is this prefix plus the icon id, and the value is
     * "package__activity".
     */
    private static final String PREF_RECENT_APP_PREFIX = "icon";

    public static final String PREF_LAST_NEW_BADGE = "last_new_badge";
    /**
     * Suffixed with a tab's toString so each tab keeps its own read time.
     */
    public static final String PREF_LAST_NEW_BADGE_READ_TIME = "last_new_badge_read_time_";

    // Wallpaper
    public static final String PREF_IS_WALLPAPER_CHANGE_ICON_CREATED = "is_wallpaper_change_icon_created";
    public static final String PREF_INDEX_OF_WALLPAPER_CHANGE = "index_of_wallpaper_change";
    public static final String PREF_WALLPAPER_ANIMATION_VISIBLE_COUNT = "wallpaper_animation_visible_count";
    public static final String PREF_WALLPAPER_ANIMATION_SHOW_ONCE = "wallpaper_animation_show_once";
    public static final String PREF_WALLPAPER_MENU_HIDE_TIME = "wallpaper_menu_hide_time";
    public static final String PREF_RANDOM_WALLPAPER_URL_LIST = "random_wallpaper_url_list";
    public static final String PREF_RANDOM_WALLPAPER_DOWNLOAD_DATE = "random_wallpaper_download_date";
    public static final String PREF_LINEDECO_BUILD_VERSION = "linedeco_build_version";
    public static final String PREF_USE_RANDOM_WALLPAPER = "use_random_wallpaper";

    /**
     * Null until init runs; every accessor dereferences it.
     */
    private static SharedPreferences pref;

    /**
     * Returned by getRateUsStatus when no status has been stored.
     */
    public static final int RATE_US_INIT = 0;

    private static final String PREF_RATE_US_STATUS = "rate_us_status";

    private static final String PREF_LAUNCHER_PACKAGE_NAME = "launcher_package_name";
    private static final String PREF_LAUNCHER_VERSION_CODE = "launcher_version_code";
    public static final String PREF_WEATHER_UPDATE_TIME = "weather_update_time";
    public static final String PREF_WEATHER_DATA = "weather_data";
    public static final String PREF_WEATHER_TEMP_TYPE = "weather_temp_type";
    public static final String PREF_IS_ALLOW_USE_LOCATION_DATA = "is_allow_use_location_data";
    public static final String PREF_LOCATION_DATA = "location_data";
    public static final String PREF_WEATHER_BG_SEQ = "weather_bg_seq";

    public static void init(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * First Run check
     */

    public static boolean consumeFirstRun() {
        // The read defaults to true, so a fresh install reports a first run. The flag is cleared
        // before returning, so only the first call sees true, unless setFirstRun(true) is called
        // again.
        boolean first = pref.getBoolean(PREFERENCE_FIRST_RUN, true);
        setFirstRun(false);
        return first;
    }

    public static void setFirstRun(boolean flag) {
        putValue(PREFERENCE_FIRST_RUN, flag);
    }

    /**
     * 개인 테마 탭 활성화 관련
     */
    public static boolean isWallpaperPersonalTabActivated() {
        return pref.getBoolean(PREFERENCE_WALLPAPER_PERSONAL_TAB_ACTIVATION, false);
    }

    public static void setWallpaperPersonalTabActivated(boolean newValue) {
        putValue(PREFERENCE_WALLPAPER_PERSONAL_TAB_ACTIVATION, newValue);
    }

    /**
     * 개인 카테고리 아이템 활성화 관련
     */
    public static boolean isCategoryPersonalItemActivated() {
        return pref.getBoolean(PREFERENCE_CATEGORY_PERSONAL_ITEM_ACTIVATION, false);
    }

    public static void setCategoryPersonalItemActivated(boolean newValue) {
        putValue(PREFERENCE_CATEGORY_PERSONAL_ITEM_ACTIVATION, newValue);
    }

    public static boolean isSentLineAdsRequested() {
        return pref.getBoolean(PREF_SENT_LINE_ADS_REQUEST, false);
    }

    public static void setSentLineAdsRequested(boolean flag) {
        putValue(PREF_SENT_LINE_ADS_REQUEST, flag);
    }

    public static boolean isUserDataUploaded() {
        return pref.getBoolean(PREF_USER_DATA_UPLOAD, false);
    }

    public static boolean isNewFreePoints() {
        return pref.getBoolean(PREF_NEW_FREE_POINTS, true);
    }

    private static String formatNowIso8601() {
        // Locale.US keeps the output independent of the device language; the Z pattern appends the
        // numeric zone offset.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()).toString();
    }

    public static boolean isRunDue() {
        // Due once more than 86,400,000 ms (24 hours) have passed since markRunNow. Before any
        // mark, the stored time reads as 0, so the first check is always due.
        AppLog.debug("LineDecoPreferenceHelper", "System.currentTimeMillis():" + System.currentTimeMillis() + "/getLastRunTime():" + getRunLastTime());
        // one day since the last run
        return System.currentTimeMillis() > (getRunLastTime() + 86400000L);
    }

    public static void markRunNow() {
        putValue(PREF_RUN_LAST_TIME, System.currentTimeMillis());
    }

    public static long getRunLastTime() {
        return pref.getLong(PREF_RUN_LAST_TIME, 0);
    }

    public static void markMoreTabClickTime() {
        putValue(PREF_LAST_MORE_TAB_CLICK_TIME, System.currentTimeMillis());
    }

    public static long getLastMoreTabClickTime() {
        return pref.getLong(PREF_LAST_MORE_TAB_CLICK_TIME, 0);
    }

    public static void setUserDataUploaded(boolean newValue) {
        putValue(PREF_USER_DATA_UPLOAD, newValue);
    }

    public static String getNoticeLastTime() {
        // An empty string means markNoticeTime has never run; the value is formatted text, not
        // milliseconds.
        return pref.getString(PREF_NOTICE_LAST_TIME, "");
    }

    public static void markNoticeTime() {
        putValue(PREF_NOTICE_LAST_TIME, formatNowIso8601());
    }

    public static long getLastDownloadWallpaperTime() {
        return pref.getLong(PREF_LAST_DOWNLOAD_WALLPAPER_TIME, 0);
    }

    public static void markLastDownloadWallpaperTime() {
        putValue(PREF_LAST_DOWNLOAD_WALLPAPER_TIME, System.currentTimeMillis());
    }

    public static long getLocalNotiTime(int noti) {
        // Each notification number has its own key; 0 means that slot was never set.
        return pref.getLong(localNotiKey(noti), 0);
    }

    public static void setLocalNotiTime(int noti, long value) {
        putValue(localNotiKey(noti), value);
    }

    private static String localNotiKey(int noti) {
        // For example, noti 2 gives the key "local_noti_time:2".
        return PREF_LOCAL_NOTI_TIME + ":" + noti;
    }

    public static int getInviteMissionEventSeq() {
        return pref.getInt(PREF_INVITE_MISSION_EVENT_SEQ, 0);
    }

    public static void setInviteMissionEventSeq(int seq) {
        putValue(PREF_INVITE_MISSION_EVENT_SEQ, seq);
    }

    public static int getRecentInviteMissionEventSeq() {
        // Defaults to -1, while getInviteMissionEventSeq defaults to 0, so "never stored" differs
        // from sequence 0 here.
        return pref.getInt(PREF_RECENT_INVITE_MISSION_EVENT_SEQ, -1);
    }

    public static void setRecentInviteMissionEventSeq(int seq) {
        putValue(PREF_RECENT_INVITE_MISSION_EVENT_SEQ, seq);
    }

    public static int getLastMoreTabInviteMissionEventSeq() {
        return pref.getInt(PREF_LAST_MORE_TAB_INVITE_MISSION_EVENT_SEQ, -1);
    }

    public static void markMoreTabInviteMissionEventSeq() {
        // Copies the current invite-mission sequence as the one last seen from the more tab;
        // before the first mark the getter returns -1.
        putValue(PREF_LAST_MORE_TAB_INVITE_MISSION_EVENT_SEQ, getInviteMissionEventSeq());
    }

    public static void setReceiveNoti(boolean receive) {
        // The flag is stored first, so isReceiveNoti reflects the choice before the server
        // replies.
        putValue(PREF_RECEIVE_NOTI, receive);
        // The accept time is only recorded on opt-in; opting out keeps the previous time.
        if (receive) {
            setLastPushAcceptTime(System.currentTimeMillis());
        }
        // Registers the choice with the server using the stored registration id, falling back to
        // LineDecoApplication.lastPushMessage when none is stored. PushTokenCallback forwards the
        // server's reply.
        ApiManager.registerPushToken(receive, PreferenceHelper.getRegistrationIdOr(LineDecoApplication.lastPushMessage), new PushTokenCallback(receive));
    }

    public static String getLastPushNotificationData() {
        return pref.getString(PREF_LAST_PUSH_NOTIFICATION_DATA, "");
    }

    public static void setLastPushNotificationData(String data) {
        putValue(PREF_LAST_PUSH_NOTIFICATION_DATA, data);
    }

    public static boolean isPushAcceptTimeUnset() {
        long lastPushAcceptTime = pref.getLong(PREF_LAST_PUSH_ACCEPT_TIME, -1);
        // Both the missing-key default (-1) and a stored 0 count as unset.
        return lastPushAcceptTime == -1 || lastPushAcceptTime == 0;

    }

    public static long getLastPushAcceptTime() {
        // Returns -1 when no accept time was ever written.
        return pref.getLong(PREF_LAST_PUSH_ACCEPT_TIME, -1);
    }

    public static void setLastPushAcceptTime(long value) {
        putValue(PREF_LAST_PUSH_ACCEPT_TIME, value);
    }

    public static String getRecommendCampaignList() {
        // Null means no campaign list is cached.
        return pref.getString(PREF_RECOMMEND_CAMPAIGN_LIST, null);
    }

    public static void setRecommendCampaignList(String data) {
        putValue(PREF_RECOMMEND_CAMPAIGN_LIST, data);
    }

    public static Long getRecommendCampaignListExpireTime() {
        return pref.getLong(PREF_RECOMMEND_CAMPAIGN_LIST_EXPIRE_TIME, 0);
    }

    public static void setRecommendCampaignListExpireTime(long value) {
        // The argument is a duration added to now. For example, 3,600,000 stores a deadline one
        // hour from the moment of the call. 0 clears the deadline (stored as 0).
        putValue(PREF_RECOMMEND_CAMPAIGN_LIST_EXPIRE_TIME, value == 0L ? 0L : System.currentTimeMillis() + value);
    }

    public static Long getRecommendEventCompletedLimitedTime() {
        return pref.getLong(PREF_RECOMMEND_EVENT_COMPLETED_LIMITED_TIME, 0);
    }

    public static void setRecommendEventCompletedLimitedTime(long value) {
        putValue(PREF_RECOMMEND_EVENT_COMPLETED_LIMITED_TIME, value);
    }

    /**
     * offerwall 들어온 캠페인 시간 마킹
     */
    public static void markOfferwallTime(String offerwall) {
        putValue(PREF_OFFERWALL_TIME + offerwall, System.currentTimeMillis());
    }

    /**
     * offerwall 들어온 캠페인 시간 삭제
     */
    public static void removeOfferwallTime(String offerwall) {
        // Removing the key, rather than writing 0, makes getOfferwallTime fall back to its default
        // again.
        String key = PREF_OFFERWALL_TIME + offerwall;
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 오퍼월 들어온 캠페인 시간
     */
    public static long getOfferwallTime(String offerwall) {
        String key = PREF_OFFERWALL_TIME + offerwall;
        // 0 when the campaign was never marked or its mark was removed.
        return pref.getLong(key, 0);
    }

    public static void setOfferwallCampaignListExpireTime(long value) {
        // Unlike the recommend variant, 0 gets no special case here: it stores the current time, a
        // deadline that is already reached.
        putValue(PREF_OFFERWALL_CAMPAIGN_LIST_EXPIRE_TIME, System.currentTimeMillis() + value);
    }

    public static Long getOfferwallCampaignListExpireTime() {
        return pref.getLong(PREF_OFFERWALL_CAMPAIGN_LIST_EXPIRE_TIME, 0);
    }

    public static void setOfferwallCampaignList(String data) {
        putValue(PREF_OFFERWALL_CAMPAIGN_LIST, data);
    }

    public static String getOfferwallCampaignList() {
        return pref.getString(PREF_OFFERWALL_CAMPAIGN_LIST, null);
    }

    public static boolean isMoreTabOfferwall() {
        return pref.getBoolean(PREF_MORE_TAB_OFFERWALL, true);
    }

    public static void setDetailOfferwallCpiInstallBanner(boolean isDetail) {
        putValue(PREF_DETAIL_OFFERWALL_CPI_INSTALL_BANNER, isDetail);
    }

    public static boolean isDetailOfferwallCpiInstallBanner() {
        return pref.getBoolean(PREF_DETAIL_OFFERWALL_CPI_INSTALL_BANNER, true);
    }

    public static boolean isDetailOfferwallBanner() {
        return pref.getBoolean(PREF_DETAIL_OFFERWALL_BANNER, true);
    }

    public static void setDetailOfferwallBanner(boolean use) {
        putValue(PREF_DETAIL_OFFERWALL_BANNER, use);
    }

    public static int getTimeoutLogSampling() {
        // 100 is used until a sampling value is stored.
        return pref.getInt(PREF_TIMEOUT_LOG_SAMPLING, 100);
    }

    public static void setTimeoutLogSampling(int sampling) {
        putValue(PREF_TIMEOUT_LOG_SAMPLING, sampling);
    }

    public static void setLastRetensionPushSeq(int lastRetentionPushSeq) {
        putValue(PREF_LAST_RETENTION_PUSH_SEQ, lastRetentionPushSeq);
    }

    public static int getLastRetensionPushSeq() {
        // -1 means no retention push sequence has been recorded.
        return pref.getInt(PREF_LAST_RETENTION_PUSH_SEQ, -1);
    }

    public static int getWidgetSeq(WidgetType widgetType) {
        return pref.getInt(widgetSeqKey(widgetType), 0);
    }

    public static void setWidgetSeq(WidgetType widgetType, int seq) {
        putValue(widgetSeqKey(widgetType), seq);
    }

    public static int getWidgetPackSeq(WidgetType widgetType) {
        return pref.getInt(widgetPackSeqKey(widgetType), 0);
    }

    public static void setWidgetPackSeq(WidgetType widgetType, int packSeq) {
        putValue(widgetPackSeqKey(widgetType), packSeq);
    }

    private static String widgetSeqKey(WidgetType widgetType) {
        // For example, a widget type with number 3 gives "widgetSeq:3"; the pack sequence uses its
        // own prefix, so both are kept per type.
        return PREF_WIDGET_SEQ + widgetType.getTypeNo();
    }

    private static String widgetPackSeqKey(WidgetType widgetType) {
        return PREF_WIDGET_PACK_SEQ + widgetType.getTypeNo();
    }

    public static String getLastLanguageRegion() {
        return pref.getString(PREF_LAST_LANGUAGE_REGION, "");
    }

    public static void setLastLanguageRegion(String lastLanguageRegion) {
        putValue(PREF_LAST_LANGUAGE_REGION, lastLanguageRegion);
    }

    public static String getLastTimezone() {
        return pref.getString(PREF_LAST_TIMEZONE, "");
    }

    public static void setLastTimezone(String timezone) {
        putValue(PREF_LAST_TIMEZONE, timezone);
    }

    public static boolean isReceiveNoti() {
        // The default depends on ApiManager.isKorea(): when it is true, notifications start off
        // until the user opts in; otherwise they start on.
        return pref.getBoolean(PREF_RECEIVE_NOTI, !ApiManager.isKorea());
    }

    public static void setReceiveNotiPopup(boolean receiveNotiPopup) {
        putValue(PREF_RECEIVE_NOTI_POPUP, receiveNotiPopup);
        // The popup flag is also pushed to PushManager, so the stored value and the manager's
        // state change together.
        PushManager.setNotificationEnabled(receiveNotiPopup);
    }

    public static boolean isReceiveNotiPopup() {
        // Defaults to true; BasePushIntentService checks it before showing a popup for type-1
        // messages.
        return pref.getBoolean(PREF_RECEIVE_NOTI_POPUP, true);
    }

    public static void setUseSaicraftLink(boolean useSaicraftLink) {
        putValue(PREF_USE_SAICRAFT_LINK, useSaicraftLink);
    }

    public static boolean isUseSaicraftLink() {
        return pref.getBoolean(PREF_USE_SAICRAFT_LINK, true);
    }

    public static void setWallpaperHeight(int wallpaperHeight) {
        putValue(PREF_WALLPAPER_HEIGHT, wallpaperHeight);
    }

    public static void setWallpaperWidth(int wallpaperWidth) {
        putValue(PREF_WALLPAPER_WIDTH, wallpaperWidth);
    }

    public static void markWallpaperApplyTime() {
        putValue(PREF_WALLPAPER_APPLY_TIME, System.currentTimeMillis());
    }

    public static int getWallpaperHeight() {
        // Width and height read 0 until a wallpaper size has been stored.
        return pref.getInt(PREF_WALLPAPER_HEIGHT, 0);
    }

    public static int getWallpaperWidth() {
        return pref.getInt(PREF_WALLPAPER_WIDTH, 0);
    }

    public static long getWallpaperApplyTime() {
        return pref.getLong(PREF_WALLPAPER_APPLY_TIME, 0);
    }

    /**
     * pref에 value 값이 존재할 경우 clear해주고 싶을 때 사용한다.
     */
    public static void clearPrefsWithValue(String value) {
        // Compares the toString of every stored value, whatever its type, with the argument. The
        // argument must be non-null because equals is called on it. Matches are overwritten with
        // an empty string rather than removed.
        Map<String, ?> all = pref.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            if (e == null || e.getValue() == null)
                continue;

            String key = e.getKey();
            String _value = e.getValue().toString();
            if (value.equals(_value)) {
                AppLog.debug("LineDecoPreferenceHelper", "key:" + key + "/value:" + _value + "-- clear");
                putValue(key, "");
            }
        }
    }

    /**
     * 최근앱 저장
     */
    public static void saveRecentApp(BaseIcon icon, String pkgName, String activityName) {
        // The key is "icon" plus the icon id, and the value joins package and activity with "__".
        String iconId = PREF_RECENT_APP_PREFIX + icon.getIconId();
        String val = pkgName + "__" + activityName;
        // Clearing first keeps one package and activity pair bound to a single icon. If icon 3
        // holds "a__b" and the same pair is saved for icon 5, icon 3 becomes "" and icon 5 gets
        // "a__b".
        clearPrefsWithValue(val);
        AppLog.debug("LineDecoPreferenceHelper", "setRecentApp:" + iconId + "/" + val);
        putValue(iconId, val);
    }

    public static String getRecentAppValue(BaseIcon icon) {
        String key = PREF_RECENT_APP_PREFIX + icon.getIconId();
        return pref.getString(key, "");
    }

    /**
     * packageName, className 기준으로 key를 찾는다
     */
    public static String findRecentAppKey(String pkg, String activity) {
        String result = null;

        // Scans every entry in the store, not only icon keys. It returns the first key whose value
        // equals "pkg__activity" in the map's iteration order, or null when nothing matches.
        String recentVal = pkg + "__" + activity;
        Map<String, ?> all = pref.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object _obj = e.getValue();
            if (_obj == null)
                continue;
            if (recentVal.equals(_obj.toString())) {
                result = e.getKey();
                break;
            }
        }

        return result;
    }

    public static String getIconKey(BaseIcon icon) {
        // A null icon yields an empty string instead of a key.
        if (icon == null)
            return "";
        return PREF_RECENT_APP_PREFIX + icon.getIconId();
    }

    public static Boolean hasRecentApp(BaseIcon icon) {
        String key = PREF_RECENT_APP_PREFIX + icon.getIconId();
        // True only for a non-empty value, so both missing keys and entries blanked by
        // clearPrefsWithValue report false.
        boolean has = pref.getString(key, "").equals("") ? false : true;
        return has;
    }

    /**
     * 푸시 등록 아이디 설정
     */
    public static void setRegistrationId(String regId) {
        putValue(PREFERENCE_REG_SET, regId);
    }

    /**
     * 푸시 등록 아이디 호출
     */
    public static String getRegistrationId() {
        // Returns an empty string when no registration id is stored; getRegistrationIdOr lets the
        // caller choose the fallback instead.
        return pref.getString(PREFERENCE_REG_SET, "");
    }

    public static String getRegistrationIdOr(String defValue) {
        return pref.getString(PREFERENCE_REG_SET, defValue);
    }

    /**
     * 어플리케이션 버전 설정
     */
    public static void setAppVersion(int appVersion) {
        putValue(PREF_APP_VERSION, appVersion);
    }

    /**
     * 어플리케이션 버전 호출
     */
    public static int getAppVersion() {
        return pref.getInt(PREF_APP_VERSION, 0);
    }

    /**
     * Set Preference value
     */
    private static <T> void putValue(String key, T value) {
        SharedPreferences.Editor editor = pref.edit();

        // The editor call is chosen by runtime type. A value of any other type, or null (which
        // fails every instanceof), writes nothing, but the commit below still runs.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();

    }

    public static void setAuthSessionId(String sessionId) {
        putValue(PREF_AUTH_SESSION_ID, sessionId);
    }

    public static String getAuthSessionId() {
        // Null means no session; loadAuthorizedUser treats this as logged out.
        return pref.getString(PREF_AUTH_SESSION_ID, null);

    }

    public static void markUserJoinAgreed() {
        putValue(PREF_USER_JOIN_AGREEMENT, true);
    }

    public static boolean isUserJoinAgreed() {
        return pref.getBoolean(PREF_USER_JOIN_AGREEMENT, false);
    }

    public static void setUserLoginExpire(long loginExpire) {
        putValue(PREF_USER_LOGIN_EXPIRATION_TIME, loginExpire);
    }

    public static long getUserLoginExpire() {
        // Returns -1 when no expiration is stored.
        return pref.getLong(PREF_USER_LOGIN_EXPIRATION_TIME, -1);
    }

    public static void setUserAccessToken(String userAccessToken) {
        putValue(PREF_USER_ACCESS_TOKEN, userAccessToken);
    }

    public static void setOverchargeAgreed(int term) {
        putValue(PREF_OVERCHARGE_AGREED, term);
    }

    public static int getOverchargeAgreed() {
        return pref.getInt(PREF_OVERCHARGE_AGREED, 0);
    }

    public static void clearUserAuth() {
        // All eight auth keys go in one commit; the join and overcharge agreements are left in
        // place.
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(PREF_SERVICE_PROVIDER);
        editor.remove(PREF_AUTH_SESSION_ID);
        editor.remove(PREF_USER_ACCESS_TOKEN);
        editor.remove(PREF_USER_REFRESH_TOKEN);
        editor.remove(PREF_USER_MID);
        editor.remove(PREF_USER_PROFILE_URL);
        editor.remove(PREF_USER_NICKNAME);
        editor.remove(PREF_USER_LOGIN_EXPIRATION_TIME);
        editor.commit();
    }

    public static void saveAuthorizedUser(SocialAccount user) {
        // The session id is not written here, so loadAuthorizedUser keeps returning null until
        // setAuthSessionId is also called.
        SharedPreferences.Editor editor = pref.edit();
        // The provider is stored by enum name so loadAuthorizedUser can turn it back with valueOf.
        editor.putString(PREF_SERVICE_PROVIDER, user.getLoginType().name());
        editor.putString(PREF_USER_ACCESS_TOKEN, user.getAccessToken());
        // Without a new refresh token, any previously stored one is kept.
        if (user.getRefreshToken() != null) {
            editor.putString(PREF_USER_REFRESH_TOKEN, user.getRefreshToken());
        }
        editor.putString(PREF_USER_MID, user.getUserId());
        editor.putString(PREF_USER_PROFILE_URL, user.getHeadImageUrl());
        editor.putString(PREF_USER_NICKNAME, user.getNickname());
        AppLog.debug("LineDecoPreferenceHelper", "setAuthorizedUser:PREFERENCE_USER_LOGIN_EXPIRATION_TIME - " + user.getExpirationTime());
        editor.putLong(PREF_USER_LOGIN_EXPIRATION_TIME, user.getExpirationTime());
        editor.commit();
    }

    /**
     * session id 가 있는경우 로그인된 것으로 판명
     */
    public static SocialAccount loadAuthorizedUser() {
        SocialAccount user = null;
        // Returns null when there is no session id, no stored provider, or a provider name that
        // valueOf rejects.
        if (PreferenceHelper.getAuthSessionId() != null) {
            LoginProvider provider = null;
            try {
                String providerString = pref.getString(PREF_SERVICE_PROVIDER, null);
                // valueOf throws on an unknown name; the catch below logs it and leaves provider
                // null.
                provider = providerString != null ? LoginProvider.valueOf(providerString) : null;
            } catch (Exception e) {
                AppLog.error("LineDecoPreferenceHelper", e.getLocalizedMessage(), e);
            }

            if (provider != null) {
                user = new SocialAccount(provider);
                user.setAccessToken(pref.getString(PREF_USER_ACCESS_TOKEN, null));
                user.setRefreshToken(pref.getString(PREF_USER_REFRESH_TOKEN, null));
                user.setUserId(pref.getString(PREF_USER_MID, null));
                user.setHeadImageUrl(pref.getString(PREF_USER_PROFILE_URL, null));
                user.setNickname(pref.getString(PREF_USER_NICKNAME, null));
                // -1 stands in when no expiration was saved.
                user.setExpirationTime(pref.getLong(PREF_USER_LOGIN_EXPIRATION_TIME, -1));
            }
        }
        return user;
    }


    public static void saveLastNewBadge(NewBadge lastNewBadge) {
        SharedPreferences.Editor editor = pref.edit();
        // The badge is stored as JSON via DecoUtils, and getLastNewBadge parses it back.
        editor.putString(PREF_LAST_NEW_BADGE, DecoUtils.toJson(lastNewBadge));
        editor.commit();
    }

    public static NewBadge getLastNewBadge() {
        Object json = pref.getString(PREF_LAST_NEW_BADGE, null);
        // A missing or empty entry yields a fresh NewBadge, never null.
        return TextUtils.isEmpty((CharSequence) json) ? new NewBadge() : (NewBadge) DecoUtils.fromJson(json.toString(), NewBadge.class);
    }

    public static void setLastNewBadgeReadTime(TabTagQueue tab, long lastReadTime) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PREF_LAST_NEW_BADGE_READ_TIME + tab.toString(), lastReadTime);
        editor.commit();
    }

    public static Long getLastNewBadgeReadTime(TabTagQueue tab) {
        // 0 when the tab has never been marked read.
        return pref.getLong(PREF_LAST_NEW_BADGE_READ_TIME + tab.toString(), 0);
    }

    public static void setRateUsStatus(int status) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_RATE_US_STATUS, status);
        editor.commit();

        AppLog.error("LineDecoPreferenceHelper", "setRateUsStatus=" + status);
    }

    public static int getRateUsStatus() {
        return pref.getInt(PREF_RATE_US_STATUS, RATE_US_INIT);
    }

    public static String getLauncherPackageName() {
        // Null until a launcher package has been recorded.
        return pref.getString(PREF_LAUNCHER_PACKAGE_NAME, null);
    }

    public static void setLauncherPackageName(String packageName) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_LAUNCHER_PACKAGE_NAME, packageName);
        editor.commit();
    }

    public static int getLauncherVersionCode() {
        return pref.getInt(PREF_LAUNCHER_VERSION_CODE, 0);
    }

    public static void setLauncherVersionCode(int versionCode) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_LAUNCHER_VERSION_CODE, versionCode);
        editor.commit();
    }




    // Wallpaper에서 사용하는 pref....
    public static void setWallpaperChangeIconCreated(boolean created) {
        putValue(PREF_IS_WALLPAPER_CHANGE_ICON_CREATED, created);
    }

    public static boolean isWallpaperChangeIconCreated() {
        return pref.getBoolean(PREF_IS_WALLPAPER_CHANGE_ICON_CREATED, false);
    }

    public static void setIndexOfWallpaperChange(int index) {
        putValue(PREF_INDEX_OF_WALLPAPER_CHANGE, index);
    }

    public static int getIndexOfWallpaperChange() {
        return pref.getInt(PREF_INDEX_OF_WALLPAPER_CHANGE, 0);
    }

    public static int getWallpaperAnimationVisibleCount() {
        // Defaults to 2 until a count is stored.
        return pref.getInt(PREF_WALLPAPER_ANIMATION_VISIBLE_COUNT, 2);
    }

    public static void setWallpaperAnimationVisibleCount(int count) {
        putValue(PREF_WALLPAPER_ANIMATION_VISIBLE_COUNT, count);
    }

    public static boolean isWallpaperAnimationShowOnce() {
        return pref.getBoolean(PREF_WALLPAPER_ANIMATION_SHOW_ONCE, false);
    }

    public static void setWallpaperAnimationShowOnce(boolean showOnce) {
        putValue(PREF_WALLPAPER_ANIMATION_SHOW_ONCE, showOnce);
    }

    public static int getWallpaperMenuHideTime() {
        // Defaults to 3000 until a value is stored.
        return pref.getInt(PREF_WALLPAPER_MENU_HIDE_TIME, 3000);
    }

    public static void setWallpaperMenuHideTime(int time) {
        putValue(PREF_WALLPAPER_MENU_HIDE_TIME, time);
    }

    public static void setRandomWallpaperUrlList(String urlList) {
        putValue(PREF_RANDOM_WALLPAPER_URL_LIST, urlList);
    }

    public static String getRandomWallpaperUrlList() {
        return pref.getString(PREF_RANDOM_WALLPAPER_URL_LIST, null);
    }

    public static void setRandomWallpaperDownloadDate(long date) {
        putValue(PREF_RANDOM_WALLPAPER_DOWNLOAD_DATE, date);
    }

    public static long getRandomWallpaperDownloadDate() {
        // -1 means no random-wallpaper download has been recorded.
        return pref.getLong(PREF_RANDOM_WALLPAPER_DOWNLOAD_DATE, -1);
    }

    public static void setLinedecoBuildVersion(int version) {
        putValue(PREF_LINEDECO_BUILD_VERSION, version);
    }

    public static int getLinedecoBuildVersion() {
        // -1 until a build version is stored.
        return pref.getInt(PREF_LINEDECO_BUILD_VERSION, -1);
    }

    public static void setUseRandomWallpaper(int useWallpaper) {
        putValue(PREF_USE_RANDOM_WALLPAPER, useWallpaper);
    }

    public static int getUseRandomWallpaper() {
        // -1 until a random-wallpaper choice is stored.
        return pref.getInt(PREF_USE_RANDOM_WALLPAPER, -1);
    }

    public static boolean isWeatherUpdateDue() {
        // Reads the time kept by setLocalNotiTime(1001, ...); if nothing was stored, it is 0, so
        // the difference is huge and an update is due.
        long lastCheck = getLocalNotiTime(1001);
        long diff = System.currentTimeMillis() - lastCheck;
        // one week in the real environment, three minutes otherwise
        if (DefaultServerEnv.defaultEnv == ServerMode.REAL) {
            // For example, with the last check 8 days ago the difference exceeds 604,800,000 ms
            // and this returns true; the non-real branch uses 180,000 ms.
            return diff < 604800000L ? false : true;
        } else {
            return diff < 180000L ? false : true;
        }
    }

    public static void setWeatherData(String weatherData) {
        putValue(PREF_WEATHER_DATA, weatherData);
    }

    public static String getWeatherData() {
        return pref.getString(PREF_WEATHER_DATA, null);
    }

    public static void setWeatherUpdateTime(long time) {
        putValue(PREF_WEATHER_UPDATE_TIME, time);
    }

    public static int getWeatherTempType() {
        // 0 until a temperature type is stored.
        return pref.getInt(PREF_WEATHER_TEMP_TYPE, 0);
    }

    public static void setWeatherTempType(int value) {
        putValue(PREF_WEATHER_TEMP_TYPE, value);
    }

    public static boolean isAllowUseLocationData() {
        // Location use stays off until it is explicitly allowed.
        return pref.getBoolean(PREF_IS_ALLOW_USE_LOCATION_DATA, false);
    }

    public static void setAllowUseLocationData(boolean use) {
        putValue(PREF_IS_ALLOW_USE_LOCATION_DATA, use);
    }

    public static void setLocationData(String locationData) {
        putValue(PREF_LOCATION_DATA, locationData);
    }

    public static String getLocationData() {
        return pref.getString(PREF_LOCATION_DATA, null);
    }

    public static void setWeatherBgSeq(int bgSeq) {
        putValue(PREF_WEATHER_BG_SEQ, bgSeq);
    }

    public static int getWeatherBgSeq() {
        // -1 until a background sequence is stored.
        return pref.getInt(PREF_WEATHER_BG_SEQ, -1);
    }
}
