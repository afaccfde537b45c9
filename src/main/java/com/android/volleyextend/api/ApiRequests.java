/*
 * Builds a request spec for each server call the app makes: content lists, item details, counters,
 * billing, user accounts, events, offerwall campaigns and event logs. Each public method creates a
 * new ApiRequestSpec for one ApiEndpoint. It may fill path placeholders with applyPathParams, then
 * attach named values with addParams; the notice request instead appends a NameValuePair query.
 * Values that aren't arguments or constants are read at call time from application-wide statics
 * (LineDecoApplication, SessionManager, PreferenceHelper, StoreConfig, ServerMode), so the same
 * call can yield different specs as that state changes. The methods only build specs and leave
 * dispatching to callers. The logging methods all funnel through buildLogRequest, which wraps one
 * event's fields under a single logData entry.
 */
package com.android.volleyextend.api;

import android.net.Uri;
import android.os.Build;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.CategoryType;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.billing.StoreConfig;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.LocaleHelper;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.UuidUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.quatenex.common.android.billing.PaymentGateway;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds no fields of its own, so the public methods can be called in any order and from any
 * caller; all shared state they touch lives in the classes they read from.
 */
public class ApiRequests {

    /**
     * Strips the brackets from List.toString, so [3, 15, 27] becomes "3, 15, 27", keeping the
     * space after each comma; a null list yields null and an empty list yields an empty string.
     */
    private static String joinSeqs(List<Integer> seqs) {
        return seqs != null ? seqs.toString().replaceAll("\\[", "").replaceAll("\\]", "") : null;
    }

    /***************************************************************************
     * INFO API URL
     ***************************************************************************/
    public static ApiRequestSpec getNoticeRequest(String noticeNo) {
        // This is the only method here that builds a NameValuePair list and uses appendQuery; the
        // other methods hand a Map to addParams.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("noticeNo", noticeNo));
        params.add(new BasicNameValuePair("serviceCode", "linedeco"));
        params.add(new BasicNameValuePair("languageCode", ApiManager.getLanguage()));
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.GUIDE_NOTICE);
        ServerMode serverMode = ServerMode.getCurrent();
        if (serverMode.hasSameCode(ServerMode.DEV) || serverMode.hasSameCode(ServerMode.STAGE)) {
            request.setUri(Uri.parse(request.getUri().toString().replace("https://", "http://")));
        }
        // The query is appended after the URI has been reset, so the parameters attach to the
        // rewritten URI in DEV and STAGE as well as to the untouched one.
        request.appendQuery(params);

        return request;
    }

    public static ApiRequestSpec getStartInfoRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.START_INFO);
        Map<String, Object> params = new HashMap<>();
        // Tags go out only for a logged-in session; otherwise an empty map is still passed to
        // addParams, so the request carries no tags.
        if (SessionManager.isLoggedIn()) {
            params.put("tags", LineDecoApplication.themeManager.getTopTagsWithDate());
            // The debug log calls getTopTagsWithDate a second time, so what it prints comes from a
            // separate call, not from the object placed in params.
            AppLog.debug("getStartInfo", DecoUtils.toJson(LineDecoApplication.themeManager.getTopTagsWithDate()));
        }
        request.addParams(params);
        return request;
    }

    /**
     * Carries no parameters; the endpoint alone identifies the call, and the same holds for the
     * icon mapping request below.
     */
    public static ApiRequestSpec getMinimumVersionRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.MINIMUM_VERSION);
        return request;
    }

    public static ApiRequestSpec getIconMappingInfoRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.ICON_MAPPING_INFO);
        return request;
    }
    
    public static ApiRequestSpec getPopupBannerRequest() {
        Map<String, Object> params = new HashMap<>();
        // The time zone comes from LocaleHelper under the key "timezone", while the push and join
        // requests send LineDecoApplication.timeZoneId under "timezoneId"; the two sources and
        // keys are kept apart.
        params.put("timezone", LocaleHelper.getTimeZoneId());

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.POPUP_BANNER);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * INSTALL API URL
     ***************************************************************************/
    public static ApiRequestSpec getInstallFromRequest(String referer) {
        Map<String, Object> params = new HashMap<>();
        // The referer goes out as a plain string here, whereas the install completed request below
        // nests a whole map under the same key.
        params.put("referer", referer);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.INSTALL_FROM);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getInstallCompletedRequest(Map<String, String> referer) {
        Map<String, Object> params = new HashMap<>();
        // The caller's map is placed as one nested value, so its entries stay grouped under
        // "referer" rather than spread into the top level.
        params.put("referer", referer);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.INSTALL_COMPLETED);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getSupportLauncherIconTabListRequest(String packageName, String packageLabel) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("label", packageLabel);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.SUPPORT_LAUNCHER_ICON_TAB_LIST);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getSupportLauncherIconItemListRequest(int tabSeq, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The tab sequence is sent under the server key "categorySeq", and pageNo is passed
        // through unchanged, with no zero-to-one adjustment.
        params.put("categorySeq", tabSeq);
        params.put("pageNo", pageNo);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.SUPPORT_LAUNCHER_ICON_ITEM_LIST);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * PUSH API URL
     ***************************************************************************/
    public static ApiRequestSpec savePushDeviceTokenRequest(String registrationId) {
        Map<String, Object> params = new HashMap<>();
        // Pairs the new device token with the time zone id read from the application static at
        // call time.
        params.put("timezoneId", LineDecoApplication.timeZoneId);
        params.put("deviceToken", registrationId);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.PUSH_SAVE_DEVICE_TOKEN);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec setPushUseRequest(boolean useYn, String deviceToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        // The boolean is encoded as the integer 1 or 0, so the server sees a number and not true
        // or false.
        params.put("useYn", useYn ? 1 : 0);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.PUSH_USE_YN);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec reactPushRequest(long pushSeq) {
        Map<String, Object> params = new HashMap<>();
        // Takes a long sequence, while the retention request below takes an int for the same
        // "pushSeq" key.
        params.put("pushSeq", pushSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.REACT_PUSH);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec retentionPushRequest(int pushSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("pushSeq", pushSeq);
        // The device token is read from stored preferences, not passed in, so it reflects whatever
        // registration id was last saved.
        params.put("deviceToken", PreferenceHelper.getRegistrationId());

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.RETENTION_PUSH);
        request.addParams(params);
        return request;
    }

    /**
     * BANNER
     * */
    public static ApiRequestSpec reactBannerRequest(long bannerSeq) {
        Map<String, Object> params = new HashMap<>();
        // Reports a reaction to one banner, identified only by its sequence number.
        params.put("bannerSeq", bannerSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.REACT_BANNER);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * BROWSE API TOP
     ***************************************************************************/
    public static ApiRequestSpec getBrowseListRequest(int pageNo, int pageSize, int randomSeed, DecoListType decoListType) {
        // The list type's tag fills the "decoListType" placeholder in the endpoint path.
        Map<String, String> path = new HashMap<>();
        path.put("decoListType", decoListType.getTag());

        Map<String, Object> params = new HashMap<>();
        // BROWSEAPP lists take no paging at all, so for them pageNo, pageSize and randomSeed are
        // ignored; other types send the random seed under the key "appSeq".
        if (!decoListType.equals(DecoListType.BROWSEAPP)) {
            params.put("pageSize", pageSize);
            params.put("pageNo", pageNo);
            params.put("appSeq", randomSeed);
        }

        ApiRequestSpec request;
        // FEATURED and BROWSEAPP go to the app-list endpoint and every other type to the icon-list
        // endpoint; both get the same path placeholder filled.
        if (decoListType.equals(DecoListType.FEATURED) || decoListType.equals(DecoListType.BROWSEAPP))
            request = new ApiRequestSpec(ApiEndpoint.BROWSE_BY_APP_LIST);
        else
            request = new ApiRequestSpec(ApiEndpoint.BROWSE_BY_ICON_LIST);

        // Path placeholders are applied before the parameters are added, so the endpoint path is
        // complete by the time the values join it.
        request.applyPathParams(path);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getAppIconInfoRequest(String packageLabel, String packageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("label", packageLabel);
        params.put("packageName", packageName);
        // Sends the package label and name together with the stored device token, which is read
        // from preferences rather than passed in.
        params.put("deviceToken", PreferenceHelper.getRegistrationId());

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.APP_ICON_INFO);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * APP ICON
     ***************************************************************************/
    public static ApiRequestSpec getEtcFreeAppIconListRequest(int page) {
        Map<String, Object> params = new HashMap<>();
        // Only the page number is sent; no tab or app sequence narrows this list.
        params.put("pageNo", page);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.ETC_FREE_APP_ICON_LIST);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getTopFreeAppIconListRequest(int tabSeq, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        // The tab sequence travels under "appSeq"; the new-free request below has the same shape
        // and differs only in its endpoint.
        params.put("appSeq", tabSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TOP_FREE_APP_ICON_LIST);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getNewFreeAppIconListRequest(int tabSeq, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("appSeq", tabSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.NEW_FREE_APP_ICON_LIST);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * WIDGET
     ***************************************************************************/
    public static ApiRequestSpec getLimitedPeriodSaleWidgetListRequest() {
        // Needs no parameters; the endpoint alone selects the limited-period sale widgets.
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.LIMITED_PERIOD_SALE_WIDGET_LIST);
        return request;
    }

    /***************************************************************************
     * COMMON API URL
     ***************************************************************************/
    public static ApiRequestSpec getDecoListRequest(DecoType itemType, DecoListType listType, int pageNo, int pageSize, int filterType, int wallpaperSeq) {
        // Passing null seqs means the "seqs" parameter is never added for requests built through
        // this entry point.
        return getDecoListRequestWithSeqs(itemType, listType, pageNo, pageSize, filterType, wallpaperSeq, null);
    }

    public static ApiRequestSpec getDecoListRequestWithSeqs(DecoType itemType, DecoListType listType, int pageNo, int pageSize, int filterType, int wallpaperSeq, List<Integer> seqs) {
        // A page number of 0 is treated as page 1; since the RELATED and INCLUDED cases below send
        // pageNo as "themeSeq", a 0 there also becomes 1.
        if(pageNo == 0) pageNo = 1;

        Map<String, String> path = new HashMap<>();
        // Picks the method-name segment of the path: FAVORITE and DOWNLOAD share "getListBySeqs",
        // the two category types get "get" plus their tag, and the rest add a "List" suffix; a tag
        // of "Top" would give "getTopList".
        if (listType.equals(DecoListType.FAVORITE) || listType.equals(DecoListType.DOWNLOAD)) {
            path.put("path", "getListBySeqs");
        } else if (listType.equals(DecoListType.TOPCATEGORY) || listType.equals(DecoListType.NEWCATEGORY)) {
            path.put("path", "get" + listType.getTag());
        } else {
            path.put("path", "get" + listType.getTag() + "List");
        }

        Map<String, Object> params = new HashMap<>();
        // Which parameters are sent depends on the list type, and several cases deliberately fall
        // through, so a case's final parameter set is the union of its own lines and those of the
        // cases below it up to the next break.
        switch (listType) {
            case FREE:
                break;
            // Traced through: RELATEDICON sends themeSeq = pageNo, pageSize and iconSeq =
            // wallpaperSeq; INCLUDEDICON and RELATEDTHEME end with themeSeq and pageSize. None of
            // these three sends pageNo itself.
            case RELATEDICON:
                params.put("themeSeq", pageNo);
                params.put("pageSize", pageSize);
                params.put("iconSeq", wallpaperSeq);
                // falls through
            case INCLUDEDICON:
                params.put("themeSeq", pageNo);
                // falls through
            case RELATEDTHEME:
                params.put("themeSeq", pageNo);
                params.put("pageSize", pageSize);
                break;
            // For DOWNLOAD and FAVORITE the sequences are joined into one comma-separated string
            // when given, and control then falls into the default paging parameters.
            case DOWNLOAD:
            case FAVORITE:
                if (seqs != null) params.put("seqs", joinSeqs(seqs));
                // falls through
            default:
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                break;
        }
        // Both 0 and -1 mean no category filter; any other value, including other negatives, is
        // sent as "categorySeq".
        if (filterType != 0 && -1 != filterType) {
            params.put("categorySeq", filterType);
        }

        // RELATEDTHEME forces the theme endpoint whatever the item type; otherwise THEME,
        // WIDGETPACK and WALLPAPER pick their own endpoint and every other type falls back to the
        // icon list.
        ApiEndpoint endpoint = ApiEndpoint.ICON_LIST;
        if (itemType.equals(DecoType.THEME) || listType.equals(DecoListType.RELATEDTHEME)) {
            endpoint = ApiEndpoint.THEME_LIST;
        } else if (itemType.equals(DecoType.WIDGETPACK)) {
            endpoint = ApiEndpoint.WIDGETPACK_LIST;
        } else if (itemType.equals(DecoType.WALLPAPER)) {
            endpoint = ApiEndpoint.WALLPAPER_LIST;
        }

        ApiRequestSpec request = new ApiRequestSpec(endpoint);
        request.applyPathParams(path);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getWidgetpackRecommendedListRequest(int pageNo, int wallpaperSeq) {
        // Page 0 becomes page 1 as in the deco list; the wallpaper sequence argument is sent as
        // "themeSeq".
        if(pageNo == 0) pageNo = 1;
        
        Map<String, Object> params = new HashMap<>();
        params.put("themeSeq", wallpaperSeq);
        params.put("pageNo", pageNo);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.WIDGETPACK_RECOMMENDED_LIST);
        request.addParams(params);
        return request;
    }

    public static <T> ApiRequestSpec getFavoriteRequest(T deco, boolean isFavorite) {
        // The deco type is derived from the object itself, and that type chooses both the path
        // placeholder and the name of the sequence key, so one method serves every type DecoUtils
        // recognises.
        DecoType decoType = DecoUtils.getDecoType(deco);

        Map<String, String> path = new HashMap<>();
        path.put("decoType", decoType.getTag());

        Map<String, Object> params = new HashMap<>();
        params.put(DecoUtils.getSeqKey(decoType), DecoUtils.getDecoSeq(deco));

        // The flag picks between the add and cancel endpoints; path and parameters are identical
        // for both.
        ApiRequestSpec request = new ApiRequestSpec(isFavorite ? ApiEndpoint.FAVORITE : ApiEndpoint.FAVORITE_CANCEL);
        request.applyPathParams(path);
        request.addParams(params);

        return request;
    }

    public static <T> ApiRequestSpec increaseComponentCountRequest(int componentSeq) {
        Map<String, Object> params = new HashMap<>();
        // The component sequence is sent under "collectionSeq"; the download counterpart below
        // uses the same key and differs only in endpoint.
        params.put("collectionSeq", componentSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.COMPONENT_INCREASE_COUNT);
        request.addParams(params);
        return request;
    }

    public static <T> ApiRequestSpec increaseComponentDownloadCountRequest(int componentSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("collectionSeq", componentSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.COMPONENT_INCREASE_DOWNLOAD_COUNT);
        request.addParams(params);
        return request;
    }

    public static <T> ApiRequestSpec getShareIncreaseCountRequest(BaseDeco baseDeco, String mediaName) {

        Map<String, String> path = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        // A wallpaper collection is reported as a plain collection, with its sequence under
        // "collectionSeq"; every other type uses its own tag and its own sequence field name.
        if (baseDeco.getDecoType().equals(DecoType.WALLPAPER_COLLECTION)) {
            path.put("decoType", DecoType.COLLECTION.getTag());
            params.put("collectionSeq", baseDeco.getDecoSeq());
        } else {
            path.put("decoType", baseDeco.getDecoType().getTag());
            params.put(baseDeco.getSeqFiledName(), baseDeco.getDecoSeq());
        }
        // The share medium is added in both branches.
        params.put("shareMedia", mediaName);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.SHARE_INCREASE_COUNT);
        request.applyPathParams(path);
        request.addParams(params);

        return request;
    }
    /**
     * Counts one view of an item: the path gets the type tag and the fixed "View" segment, and the
     * item is keyed by the sequence name for its type.
     */
    public static <T> ApiRequestSpec getItemViewCountRequest(DecoType decoType, int iconSeq, int wallpaperSeq, int componentSeq, String dpi) {
        Map<String, String> path = new HashMap<>();
        path.put("decoType", decoType.getTag());
        path.put("type", "View");

        Map<String, Object> params = new HashMap<>();
        // Any nonzero wallpaper sequence, negative ones included, is sent as "beforeSeq"; only 0
        // leaves it out.
        if (wallpaperSeq != 0) {
            params.put("beforeSeq", wallpaperSeq);
        }
        // Unlike beforeSeq, the component sequence is sent only when strictly positive.
        if (componentSeq > 0) {
            params.put("componentSeq", componentSeq);
        }
        // Resolution matters only for icons, so other types never carry the dpi string.
        if (decoType.equals(DecoType.ICON)) {
            params.put("resolution", dpi);
        }
        // Despite its name, iconSeq is the item's sequence for any type; getSeqKey picks the key
        // that goes with the type.
        params.put(DecoUtils.getSeqKey(decoType), iconSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.ITEM_INCREASE_COUNT);
        request.applyPathParams(path);
        request.addParams(params);

        return request;
    }

    /**
     * Shares the increase-count endpoint with the view counter but reads type, sequence and theme
     * from the deco object instead of taking them as arguments.
     */
    public static <T> ApiRequestSpec getItemCountRequest(T deco, boolean withThemeSeq) {
        DecoType decoType = DecoUtils.getDecoType(deco);

        Map<String, String> path = new HashMap<>();
        path.put("decoType", decoType.getTag());
        // Themes and widget packs are counted as purchases; every other type is counted as a
        // download.
        path.put("type", decoType.equals(DecoType.THEME) || decoType.equals(DecoType.WIDGETPACK) ? "Purchase" : "Download");

        Map<String, Object> params = new HashMap<>();
        int decoSeq = DecoUtils.getDecoSeq(deco);
        String key = DecoUtils.getSeqKey(decoType);
        params.put(key, decoSeq);
        // The theme sequence is attached only when asked for and only when positive, so a deco
        // with no theme (0) sends just its own sequence.
        if (withThemeSeq) {
            int themeSeq = DecoUtils.getThemeSeq(deco);
            if (themeSeq > 0) {
                params.put("themeSeq", themeSeq);
            }
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.ITEM_INCREASE_COUNT);
        request.applyPathParams(path);
        request.addParams(params);

        return request;
    }

    /**
     * Each of the three tab counters sends only the tab sequence; the endpoint alone tells view,
     * download and share apart.
     */
    public static ApiRequestSpec increaseTabViewCountRequest(int tabSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TAB_INCREASE_VIEW_COUNT);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec increaseTabDownloadCountRequest(int tabSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TAB_INCREASE_DOWNLOAD_COUNT);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec increaseTabShareCountRequest(int tabSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TAB_INCREASE_SHARE_COUNT);
        request.addParams(params);
        return request;
    }

    public static <T> ApiRequestSpec increaseIconMassDownloadCountRequest(T theme, List<Integer> iconSeqList) {
        Map<String, Object> params = new HashMap<>();
        // The icon list is placed as a list object, not joined into a string as joinSeqs does for
        // the favorite and download lists.
        params.put("iconSeqList", iconSeqList);
        int themeSeq = DecoUtils.getThemeSeq(theme);
        // A theme sequence of 0 or below is left out, so icons downloaded outside a theme are
        // reported without one.
        if (themeSeq > 0) {
            params.put("themeSeq", themeSeq);
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.ICON_INCREASE_MASS_DOWNLOAD_COUNT);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * WALLPAPER API
     ***************************************************************************/
    public static ApiRequestSpec getWallpaperYouMightLikeRequest(int wallpaperSeq) {
        Map<String, Object> params = new HashMap<>();
        // Asks for wallpapers similar to the given one, keyed by its sequence alone.
        params.put("wallpaperSeq", wallpaperSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.WALLPAPER_YOUMIGHTALSOLIKE);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getCollectionItemTypeRequest(int collectionSeq) {
        Map<String, Object> params = new HashMap<>();
        // Looks up the item type of a collection from its sequence alone.
        params.put("collectionSeq", collectionSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.COLLECTION_GET_ITEMTYPE);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getCollectionDetailRequest(int collectionSeq, int pageNo, int randomSeed) {
        Map<String, Object> params = new HashMap<>();
        // Page and random seed are optional: a page of 0 or below and a seed of 0 are left out,
        // letting the server apply its own defaults.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        params.put("collectionSeq", collectionSeq);
        if (randomSeed != 0) {
            params.put("randomSeed", randomSeed);
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.COLLECTION_DETAIL);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getUnifiedCollectionDetailRequest(int categorySeq, int itemTypeNo, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The category sequence goes out as "groupSeq" and the item type number as "itemOrder".
        params.put("pageNo", pageNo);
        params.put("groupSeq", categorySeq);
        params.put("itemOrder", itemTypeNo);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.UNIFIED_COLLECTION_DETAIL);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getCategoryListRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.CATEGORY_LIST);
        Map<String, Object> map = new HashMap<>();
        // The widget id list read from the application static is sent as the tag sequence list;
        // the tab and category detail requests below reuse the same static.
        map.put("tagSeqList", LineDecoApplication.widgetIds);
        request.addParams(map);
        return request;
    }

    public static ApiRequestSpec getWallpaperRotateListRequest() {
        // Needs no parameters.
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.WALLPAPER_ROTATE_LIST);
        return request;
    }

    /***************************************************************************
     * BILLING API URL
     ***************************************************************************/
    public static ApiRequestSpec getItemStateRequest(DecoType decoType, int wallpaperSeq, int themeSeq, boolean reserve) {

        Map<String, Object> params = new HashMap<>();
        ApiEndpoint endpoint = ApiEndpoint.ITEM_STATE;
        // The wallpaperSeq argument is sent as the generic "itemSeq" whatever the deco type; the
        // "seperated" key is sent exactly as spelled.
        params.put("itemType", decoType.getTypeNo());
        params.put("itemSeq", wallpaperSeq);
        params.put("themeSeq", themeSeq);
        params.put("seperated", reserve);

        ApiRequestSpec request = new ApiRequestSpec(endpoint);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getDecoDetailRequest(DecoType decoType, int decoSeq, int wallpaperSeq, int componentSeq, String dpi) {

        // Same optional rules as the view counter: any nonzero wallpaper sequence becomes
        // beforeSeq, and only a positive component sequence is sent.
        Map<String, Object> params = new HashMap<>();
        if (wallpaperSeq != 0) {
            params.put("beforeSeq", wallpaperSeq);
        }
        if (componentSeq > 0) {
            params.put("componentSeq", componentSeq);
        }

        // The wallpaper endpoint is the starting value, so any type the switch doesn't name is
        // fetched as a wallpaper detail.
        ApiEndpoint endpoint = ApiEndpoint.WALLPAPER_DETAIL;
        switch (decoType) {
            case ICON:
                endpoint = ApiEndpoint.ICON_DETAIL;
                params.put("iconSeq", decoSeq);
                params.put("resolution", dpi);
                break;
            case THEME:
                endpoint = ApiEndpoint.THEME_DETAIL;
                params.put("themeSeq", decoSeq);
                break;
            case WIDGETPACK:
                // Widget packs use the widget detail endpoint but key their sequence as
                // "themeSeq", the same key themes use.
                endpoint = ApiEndpoint.WIDGET_DETAIL;
                params.put("themeSeq", decoSeq);
                break;
            case GALLERY:
                endpoint = ApiEndpoint.GALLERY_DETAIL;
                params.put("gallerySeq", decoSeq);
                break;
            // Every remaining type, for example WALLPAPER_COLLECTION, is sent to the wallpaper
            // detail endpoint with its sequence under "wallpaperSeq".
            default:
                params.put("wallpaperSeq", decoSeq);
                break;
        }

        ApiRequestSpec request = new ApiRequestSpec(endpoint);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getWallpaperRelatedListRequest(int wallpaperSeq, int page) {
        Map<String, Object> params = new HashMap<>();
        ApiEndpoint endpoint = ApiEndpoint.WALLPAPER_RELATED_LIST;
        // Wallpaper and gallery related lists have the same shape and differ only in endpoint and
        // sequence key.
        params.put("wallpaperSeq", wallpaperSeq);
        params.put("pageNo", page);
        ApiRequestSpec request = new ApiRequestSpec(endpoint);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getGalleryRelatedListRequest(int gallerySeq, int page) {
        Map<String, Object> params = new HashMap<>();
        ApiEndpoint endpoint = ApiEndpoint.GALLERY_RELATED_LIST;
        params.put("gallerySeq", gallerySeq);
        params.put("pageNo", page);
        ApiRequestSpec request = new ApiRequestSpec(endpoint);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getUseItemDetailRequest(DecoType decoType, int itemSeq, String dpi) {

        Map<String, Object> params = new HashMap<>();

        // Unlike getDecoDetailRequest, this switch has no GALLERY case, so a gallery item reaches
        // the wallpaper use-item endpoint through the default branch.
        ApiEndpoint endpoint = ApiEndpoint.USE_ITEM_WALLPAPER_DETAIL;
        switch (decoType) {
            case ICON:
                endpoint = ApiEndpoint.USE_ITEM_ICON_DETAIL;
                params.put("iconSeq", itemSeq);
                params.put("resolution", dpi);
                break;
            case THEME:
                endpoint = ApiEndpoint.USE_ITEM_THEME_DETAIL;
                params.put("themeSeq", itemSeq);
                break;
            case WIDGETPACK:
                endpoint = ApiEndpoint.USE_ITEM_WIDGETPACK_DETAIL;
                params.put("themeSeq", itemSeq);
                break;
            default:
                params.put("wallpaperSeq", itemSeq);
                break;
        }

        ApiRequestSpec request = new ApiRequestSpec(endpoint);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getBillingTotalPaymentRequest() {
        // Needs no parameters; the totals come for whichever session the request is sent in.
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_TOTALPAYMENT);
        return request;
    }

    public static ApiRequestSpec getBillingPurchaseRequest(int decoType, int decoSeq) {
        Map<String, Object> params = new HashMap<>();
        // The type arrives already as its integer number, unlike getItemStateRequest which
        // converts a DecoType itself.
        params.put("itemType", decoType);
        params.put("itemSeq", decoSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_PURCHASE);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getBillingPurchaseReserveRequest(String skuId, String receipt, String signature) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", skuId);
        // The store code is added only when the configured store equals that one payment gateway;
        // for other stores only the product id is sent.
        if (StoreConfig.store.equals(PaymentGateway.ALIPAY)) {
            params.put("appStoreCode", "AL_GGL");
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_PURCHASERESERVE);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getBillingProductListRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_PRODUCTLIST);
        return request;
    }

    public static ApiRequestSpec getBillingCoinBalanceRequest() {
        // An empty map is still passed to addParams, so the spec goes through the same parameter
        // step as the other requests but carries no values.
        HashMap<String, Object> params = new HashMap<>();
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_COINBALANCE);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getBillingPurchaseHistoryRequest(int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The purchase and payment histories take the same paging pair and differ only in
        // endpoint.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_PURCHASEHISTORY);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getBillingPaymentHistoryRequest(int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.BILLING_PAYMENTHISTORY);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * USER API URL
     ***************************************************************************/

    public static ApiRequestSpec uploadUserDataRequest() {
        // Builds a nested body: "favorite" and "download" each map a type tag to that type's
        // sequence list, for icons, wallpapers, themes and widget packs.
        final Map<String, Object> params = new HashMap<String, Object>();

        Map<String, Object> favorite = new HashMap<String, Object>();
        // Favorite lists come from the settings manager.
        favorite.put(DecoType.ICON.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.ICON));
        favorite.put(DecoType.WALLPAPER.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.WALLPAPER));
        favorite.put(DecoType.THEME.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.THEME));
        favorite.put(DecoType.WIDGETPACK.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.WIDGETPACK));

        Map<String, Object> download = new HashMap<String, Object>();
        // Download lists come from the session manager, so the two groups are read from different
        // stores.
        download.put(DecoType.ICON.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.ICON));
        download.put(DecoType.WALLPAPER.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.WALLPAPER));
        download.put(DecoType.THEME.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.THEME));
        download.put(DecoType.WIDGETPACK.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.WIDGETPACK));

        params.put("favorite", favorite);
        params.put("download", download);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.USER_UPLOADDATA);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getUserDataListRequest(DecoType decoType, DecoListType listType, int pageNo, int pageSize) {
        // Page 0 is treated as page 1.
        if(pageNo==0) pageNo=1 ;
        
        Map<String, String> path = new HashMap<>();
        path.put("decoListType", listType.getTag());

        ApiRequestSpec request;
        // Icons, wallpapers and widget packs have their own endpoints; every other type falls back
        // to the theme list.
        if (decoType.equals(DecoType.ICON))
            request = new ApiRequestSpec(ApiEndpoint.USER_DATA_ICON_LIST);
        else if (decoType.equals(DecoType.WALLPAPER))
            request = new ApiRequestSpec(ApiEndpoint.USER_DATA_WALLPAPER_LIST);
        else if (decoType.equals(DecoType.WIDGETPACK))
            request = new ApiRequestSpec(ApiEndpoint.USER_DATA_WIDGETPACK_LIST);
        else
            request = new ApiRequestSpec(ApiEndpoint.USER_DATA_THEME_LIST);

        request.applyPathParams(path);

        Map<String, Object> params = new HashMap<>();
        // The type number is sent as well, even though the endpoint already depends on the type.
        params.put("itemType", decoType.getTypeNo());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getUserDataCountRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.USER_DATA_COUNT);
        return request;
    }

    public static ApiRequestSpec joinUserRequest(LoginProvider loginProvider, SocialAccount socialAccount, String referer) {
        Map<String, Object> params = new HashMap<>();

        // The account fields are copied as given, so a null field from the social account is
        // placed into the map as a null value.
        params.put("accessToken", socialAccount.getAccessToken());
        params.put("profile", socialAccount.getHeadImageUrl());
        params.put("nickname", socialAccount.getNickname());
        params.put("openId", socialAccount.getOpenId());
        params.put("regionCode", ApiManager.getCountry());
        params.put("snsCode", loginProvider.getName());
        params.put("gender", socialAccount.getSex());
        params.put("country", socialAccount.getCountry());
        params.put("province", socialAccount.getProvince());
        params.put("city", socialAccount.getCity());
        params.put("timezoneId", LineDecoApplication.timeZoneId);
        // The referer goes out under the key "referrer" and only when StringUtils.isNotBlank
        // accepts it.
        if (StringUtils.isNotBlank(referer)) {
            params.put("referrer", referer);
        }
        // The device token is attached only when a registration id has been stored.
        String registrationId = PreferenceHelper.getRegistrationId();
        if (StringUtils.isNotEmpty(registrationId))
            params.put("deviceToken", registrationId);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.USER_JOIN);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec loginUserRequest(LoginProvider loginProvider, String accessToken, String openId) {
        Map<String, Object> params = new HashMap<>();

        // Login sends only the token, the provider name and the open id; the profile fields are
        // sent at join time.
        params.put("accessToken", accessToken);
        params.put("snsCode", loginProvider.getName());
        params.put("openId", openId);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.USER_LOGIN);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getUserMyInfoRequest() {
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.USER_MY_INFO);
        return request;
    }

    /**
     * Trades the provider's authorization code for an access token; the provider is identified by
     * its name under "snsCode".
     */
    public static final ApiRequestSpec getAccessTokenRequest(LoginProvider provider, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("snsCode", provider.getName());
        params.put("code", code);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.USER_GET_ACCESS_TOKEN);
        request.addParams(params);
        return request;
    }

    /***************************************************************************
     * LINE EVENT API URL
     ***************************************************************************/
    public static ApiRequestSpec getEventDetailRequest(int eventSeq) {
        Map<String, Object> params = new HashMap<>();
        // Fetches one event by sequence.
        params.put("eventSeq", eventSeq);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.EVENT_DETAIL);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec inviteEventRequest(int eventSeq, List<String> lineFriends) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        // The friend id list is placed as a list object; the friend status request below sends the
        // same payload to another endpoint.
        params.put("lineFriends", lineFriends);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.EVENT_INVITE);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getEventFriendStatusRequest(int eventSeq, List<String> lineFriends) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        params.put("lineFriends", lineFriends);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.EVENT_FRIEND_STATUS);
        request.addParams(params);
        return request;
    }
    
    public static ApiRequestSpec getEventDetailViewRequest(int eventSeq, int scale,int height) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        // The scale argument is sent under the key "width".
        params.put("width", scale);
        params.put("height", height);
        params.put("timezone", LocaleHelper.getTimeZoneId());

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.EVENT_DETAIL_VIEW);
        request.addParams(params);
        // The stored auth session id is set as the raw Cookie header value on the spec's header
        // map, alongside the parameters; the dismiss request below does the same.
        request.getHeaders().put("Cookie", PreferenceHelper.getAuthSessionId());
        return request;
    }

    public static ApiRequestSpec dismissEventDetailViewRequest(int eventSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        params.put("timezone", LocaleHelper.getTimeZoneId());

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.DISMISS_DETAIL_VIEW);
        request.addParams(params);
        request.getHeaders().put("Cookie", PreferenceHelper.getAuthSessionId());
        return request;
    }

    /***************************************************************************
     * TAB & Category
     ***************************************************************************/
    public static ApiRequestSpec getTabListRequest() {
        // Needs no parameters.
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TAB_LIST);
        return request;
    }

    public static ApiRequestSpec getTabItemListRequest(TabType tabType, int tabSeq, int pageNo, int randomSeed) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);
        params.put("pageNo", pageNo);
        // A null tab type is allowed and simply sends no tags; only PERSONAL tabs include the
        // widget id list.
        if (tabType != null && tabType.equals(TabType.PERSONAL)) {
            params.put("tags", LineDecoApplication.widgetIds);
        }
        // A random seed of 0 means no seed is sent.
        if (randomSeed != 0) {
            params.put("randomSeed", randomSeed);
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TAB_ITEM_LIST);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getTopFreeListForLauncherRequest(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The top-free and new-free launcher lists take only a page number and differ only in
        // endpoint.
        params.put("pageNo", pageNo);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.TOP_FREE_LIST_FOR_LAUNCHER);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getNewFreeListForLauncherRequest(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.NEW_FREE_LIST_FOR_LAUNCHER);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getCategoryDetailListRequest(int tabSeq, int pageNo, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("categorySeq", tabSeq);
        params.put("pageNo", pageNo);
        // The integer type is compared with the item type number of the PERSONAL category; only
        // then is the widget id list attached.
        if (CategoryType.PERSONAL.getItemTypeNo() == type) {
            params.put("tagSeqList", LineDecoApplication.widgetIds);
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.CATEGORY_DETAIL_LIST);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getCategoryTagDetailListRequest(int tabSeq, int menuSeq, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("categorySeq", tabSeq);
        // The tab sequence becomes "categorySeq" and the menu sequence becomes "tagSeq".
        params.put("tagSeq", menuSeq);
        params.put("pageNo", pageNo);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.CATEGORY_TAG_DETAIL_LIST);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec sendMessageRequest(List<String> idList, int templateId, BaseMessageContent messageContext) {
        Map<String, Object> params = new HashMap<>();
        params.put("idList", idList);
        params.put("templateId", templateId);
        // The message content is serialized to a JSON string first, so the server receives it as
        // one string value rather than a nested object.
        params.put("contents", DecoUtils.toJson(messageContext));

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.MESSAGE_SEND);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getWallpaperTagRequest(DecoType decoType, String hashTag, int pageNo, int randomSeed) {
        Map<String, Object> params = new HashMap<>();
        // A page of 0 or below and a seed of 0 are left out, matching the collection detail
        // request.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        params.put("tagName", hashTag);
        params.put("itemType", decoType.getTypeNo());
        if (randomSeed != 0) {
            params.put("randomSeed", randomSeed);
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.WALLPAPER_TAG);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getDetailListRequest(DecoType decoType, String query, int pageNo, boolean isCount) {

        Map<String, Object> params = new HashMap<>();
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        // Sends the current language and region with the query; "itemCounts" carries the boolean
        // flag as is.
        params.put("query", query);
        params.put("itemType", decoType.getTypeNo());
        params.put("itemCounts", isCount);
        params.put("languageCode", ApiManager.getLanguage());
        params.put("regionCode", ApiManager.getCountry());

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.DETAIL_LIST);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getSuggestionListRequest(String query) {
        Map<String, Object> params = new HashMap<>();
        // Sends only the partial query text.
        params.put("query", query);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.SUGGESTION_LIST);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getPopularQueryListRequest() {
        // Needs no parameters.
        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.POPULAR_QUERY_LIST);

        return request;
    }

    /***************************************************************************
     * Third Party Offerwall
     ***************************************************************************/
    public static ApiRequestSpec getCampaignListRequest(String osType, String offerwallCode) {
        Map<String, Object> params = new HashMap<>();
        // The device id is sent as "puid" when set and non-empty; otherwise UuidUtil.getMacAddress
        // supplies it. Four more methods below repeat this same block, so a change here must be
        // made in all of them.
        params.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            params.put("puid", LineDecoApplication.deviceId);
        } else {
            params.put("puid", UuidUtil.getMacAddress(LineDecoApplication.getAppContext()));
        }
        params.put("from", osType);
        params.put("fromDetail", offerwallCode);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.CAMPAIGN_LIST);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec getAppRecommendCampaignListRequest() {
        Map<String, Object> params = new HashMap<>();
        // Same identity block as the campaign list, without source fields.
        params.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            params.put("puid", LineDecoApplication.deviceId);
        } else {
            params.put("puid", UuidUtil.getMacAddress(LineDecoApplication.getAppContext()));
        }

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.APP_RECOMMEND_CAMPAIGN_LIST);
        request.addParams(params);

        return request;
    }

    public static ApiRequestSpec createUserCampaignTicketRequest(Map<String, Object> params) {
        Map<String, Object> p = new HashMap<>();

        p.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            p.put("puid", LineDecoApplication.deviceId);
        } else {
            p.put("puid", UuidUtil.getMacAddress(LineDecoApplication.getAppContext()));
        }

        // The caller's ticket map is nested whole under "userCampaignTicket" beside the identity
        // fields.
        p.put("userCampaignTicket", params);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.CREATE_USER_CAMPAIGN_TICKET);
        request.addParams(p);

        return request;
    }

    public static ApiRequestSpec completeEventRequest(Map<String, Object> params) {
        Map<String, Object> p = new HashMap<>();

        p.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            p.put("puid", LineDecoApplication.deviceId);
        } else {
            p.put("puid", UuidUtil.getMacAddress(LineDecoApplication.getAppContext()));
        }

        // Uses the same completion endpoint as the app-recommend variant below, which sends extra
        // reward fields.
        p.put("userCampaignTicket", params);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.EVENT_COMPLETED);
        request.addParams(p);

        return request;
    }

    public static ApiRequestSpec completeAppRecommendEventRequest(Map<String, Object> params, int coin) {
        Map<String, Object> p = new HashMap<>();

        p.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            p.put("puid", LineDecoApplication.deviceId);
        } else {
            p.put("puid", UuidUtil.getMacAddress(LineDecoApplication.getAppContext()));
        }

        p.put("userCampaignTicket", params);
        // The reward type and offerwall type are fixed strings; only the reward amount comes from
        // the caller.
        p.put("rewardType", "ITEM");
        p.put("rewardValue", coin);
        p.put("offerwallType", "APP_RECOMMEND");

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.EVENT_COMPLETED);
        request.addParams(p);

        return request;
    }
    
    /***************************************************************************
     * LINELog
     ***************************************************************************/
    public static ApiRequestSpec logChargeCoinList(String from) {
        // Goes through writeLog, so the log entry carries an event id but no event group id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        return writeLog("Charge.Coin.List", params);
    }

    public static ApiRequestSpec logChargeCoinButtonClick(String from, int coinAmount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("coinAmount", coinAmount);
        return writeLog("Charge.Coin.ButtonClick", params);
    }

    public static ApiRequestSpec logChargeCoinFinish(boolean success, int reasonCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Success sends only the result string; failure also sends the numeric reason code, for
        // example result "failure" and reason 3.
        params.put("result", success ? "success" : "failure");
        if (!success) {
            params.put("reason", reasonCode);
        }
        return writeLog("Charge.Coin.Finish", params);
    }

    public static ApiRequestSpec logViewPaidItem(int itemType, int itemSeq, String from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        // The source is sent under "itemSubType", and only when it isn't null.
        if (from != null) {
            params.put("itemSubType", from);
        }
        return writeLog("View.Paid.Item", params);
    }

    public static ApiRequestSpec logPurchaseClick(int itemType, int itemSeq) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        return writeLog("Detail.Purchase.Click", params);
    }

    /**
     * @param reason
     * @param coinBalance
     *            -1 to leave the balance out of the log
     */
    public static ApiRequestSpec logPurchaseFail(String reason, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        // Only exactly -1 leaves the balance out; any other value, including other negatives, is
        // logged.
        if (coinBalance != -1) {
            params.put("coinBalance", coinBalance);
        }
        return writeLog("Detail.Purchase.Fail", params);
    }

    public static ApiRequestSpec logChargeDialog(boolean result, int itemType, int itemSeq, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        // The charge dialog and purchase confirm logs have the same shape and differ only in event
        // id.
        params.put("result", result ? "ok" : "cancel");
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        params.put("coinBalance", coinBalance);
        return writeLog("Detail.Charge.Dialog", params);
    }

    public static ApiRequestSpec logPurchaseConfirm(boolean result, int itemType, int itemSeq, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", result ? "ok" : "cancel");
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        params.put("coinBalance", coinBalance);
        return writeLog("Detail.Purchase.Confirm", params);
    }

    public static ApiRequestSpec logPurchaseResult(boolean result, int itemType, int itemSeq, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", result ? "success" : "failure");
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        // On failure the fourth argument is logged under "reason"; on success it isn't logged at
        // all.
        if (!result) {
            params.put("reason", coinBalance);
        }
        return writeLog("Detail.Purchase.Result", params);
    }

    public static ApiRequestSpec logInstalledLauncher(String packageName, int versionCode, String versionName, String readUri, String writeUri, String cpUri, HashMap<String, String> grantedData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("versionCode", versionCode);
        params.put("versionName", versionName);
        params.put("readPermission", readUri);
        params.put("writePermission", writeUri);
        params.put("cpUri", cpUri);
        // Manufacturer and model are upper-cased with Locale.US, so the logged text doesn't vary
        // with the device's locale.
        if (Build.MANUFACTURER != null) {
            params.put("manufacturer", Build.MANUFACTURER.toUpperCase(Locale.US));
        }
        if (Build.MODEL != null) {
            params.put("model", Build.MODEL.toUpperCase(Locale.US));
        }
        // Table info is added only when the map is non-null and non-empty.
        if (grantedData != null && !grantedData.isEmpty()) {
            params.put("tableInfo", grantedData);
        }
        // Unlike writeLog, these launcher and dialog logs pass an explicit event group id.
        return buildLogRequest("DecoLauncherInfo", "InstalledLauncher", params);
    }

    // 레이팅 버튼 클릭
    public static ApiRequestSpec logRateUsButtonClick(String from, boolean clickOkButton) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        // The boolean becomes the string "OK" or "CANCEL".
        params.put("buttonType", clickOkButton ? "OK" : "CANCEL");
        return buildLogRequest("DecoRateUsDialog", "DecoRateUsButtonClick", params);
    }

    // 랜덤 배경화면 변경 로그
    public static ApiRequestSpec logRandomWallpaperChange(String wallpaperType) {
        // With null data the log entry holds only the group id and the event id, here taken from
        // the wallpaper type argument.
        return buildLogRequest("RandomWallpaperChange", wallpaperType, (HashMap<String, Object>) null);
    }

    // 날씨 위젯 로그
    public static ApiRequestSpec logWeatherWidget(String resId) {
        // The resource id string itself is used as the event id.
        return buildLogRequest("weatherWidget", resId, (HashMap<String, Object>) null);
    }

    public static ApiRequestSpec logStartAppIconActivity() {
        return buildLogRequest("DecoAppIconInfo", "StartAppIconActivity", (HashMap<String, Object>) null);
    }

    public static ApiRequestSpec logShowIconPush() {
        return buildLogRequest("DecoAppIconInfo", "ShowIconPush", (HashMap<String, Object>) null);
    }

    public static ApiRequestSpec logEnterOfferwall() {
        // Records only that the offerwall was entered, with no extra fields.
        return buildLogRequest("offerwall", "enterOfferwall", (HashMap<String, Object>) null);
    }

    public static ApiRequestSpec logAppRecommendPossibleCampaignCount(int total, int possible) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("totalCampaignCount", total);
        params.put("possibleCampaignCount", possible);
        return buildLogRequest("offerwall", "AppRecommendPossibleCampaignCount", params);
    }

    public static ApiRequestSpec logClickIconItem(String from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        return buildLogRequest("DecoAppIconInfo", "ClickIconItem", params);
    }

    /**
     * Passes a null group so that the event id alone identifies these logs.
     */
    private static ApiRequestSpec writeLog(String event, HashMap<String, Object> data) {
        return buildLogRequest(null, event, data);
    }

    private static ApiRequestSpec buildLogRequest(String eventGroupId, String eventId, HashMap<String, Object> data) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> logMap = new HashMap<>();
        // The group id is added only when StringUtils.isEmpty doesn't report it empty.
        if (!StringUtils.isEmpty(eventGroupId)) {
            logMap.put("EventGroupID", eventGroupId);
        }
        logMap.put("EventID", eventId);
        // Caller data is copied after EventID into the same flat map, so a data key named
        // "EventID" or "EventGroupID" would overwrite that field; for example
        // logChargeCoinFinish(false, 3) yields EventID "Charge.Coin.Finish", result "failure" and
        // reason 3.
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                logMap.put(entry.getKey(), entry.getValue());
            }
        }

        // The whole entry is nested under one "logData" key, so every log event goes to the single
        // write-log endpoint.
        params.put("logData", logMap);

        ApiRequestSpec request = new ApiRequestSpec(ApiEndpoint.WRITE_LOG);
        request.addParams(params);
        return request;
    }

    public static ApiRequestSpec getWeatherWidgetStateItemListRequest() {
        // Needs no parameters; the endpoint alone selects the weather widget state list.
        return new ApiRequestSpec(ApiEndpoint.GET_WEATHER_WIDGET_STATE_ITEM_LIST);
    }
}
