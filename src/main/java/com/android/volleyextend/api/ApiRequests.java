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
 * Static builders for every server request. Each one picks an endpoint, fills any path values and
 * adds the parameters. Nothing is sent from here.
 */
public class ApiRequests {

    /**
     * Turns the list's toString form into a bare comma list. For example [3, 17, 42] becomes "3,
     * 17, 42", with the spaces kept. An empty list gives "" and a null list gives null.
     */
    private static String joinSeqs(List<Integer> seqs) {
        return seqs != null ? seqs.toString().replaceAll("\\[", "").replaceAll("\\]", "") : null;
    }

    /***************************************************************************
     * INFO API URL
     ***************************************************************************/
    public static ApiRequest2 getNoticeRequest(String noticeNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("noticeNo", noticeNo));
        params.add(new BasicNameValuePair("serviceCode", "linedeco"));
        params.add(new BasicNameValuePair("languageCode", ApiManager.getLanguage()));
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.GUIDE_NOTICE);
        ServerMode serverMode = ServerMode.getCurrent();
        if (serverMode.hasSameCode(ServerMode.DEV) || serverMode.hasSameCode(ServerMode.STAGE)) {
            request2.setUri(Uri.parse(request2.getUri().toString().replace("https://", "http://")));
        }
        // This request sends its fields through appendQuery as name/value pairs. The other
        // builders here use addParams.
        request2.appendQuery(params);

        return request2;
    }

    public static ApiRequest2 getStartInfoRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.START_INFO);
        Map<String, Object> params = new HashMap<>();
        // Tags are sent only for a logged-in session. Otherwise an empty map is still added.
        if (SessionManager.isLoggedIn()) {
            params.put("tags", LineDecoApplication.themeManager.getTopTagsWithDate());
            AppLog.debug("getStartInfo", DecoUtils.toJson(LineDecoApplication.themeManager.getTopTagsWithDate()));
        }
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getMinimumVersionRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.MINIMUM_VERSION);
        return request2;
    }

    public static ApiRequest2 getIconMappingInfoRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.ICON_MAPPING_INFO);
        return request2;
    }
    
    public static ApiRequest2 getPopupBannerRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("timezone", LocaleHelper.getTimeZoneId());

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.POPUP_BANNER);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * INSTALL API URL
     ***************************************************************************/
    public static ApiRequest2 getInstallFromRequest(String referer) {
        Map<String, Object> params = new HashMap<>();
        params.put("referer", referer);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.INSTALL_FROM);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getInstallCompletedRequest(Map<String, String> referer) {
        Map<String, Object> params = new HashMap<>();
        params.put("referer", referer);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.INSTALL_COMPLETED);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getSupportLauncherIconTabListRequest(String packageName, String packageLabel) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("label", packageLabel);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.SUPPORT_LAUNCHER_ICON_TAB_LIST);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getSupportLauncherIconItemListRequest(int tabSeq, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The tab seq is sent under the categorySeq key.
        params.put("categorySeq", tabSeq);
        params.put("pageNo", pageNo);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.SUPPORT_LAUNCHER_ICON_ITEM_LIST);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * PUSH API URL
     ***************************************************************************/
    public static ApiRequest2 savePushDeviceTokenRequest(String registrationId) {
        Map<String, Object> params = new HashMap<>();
        // The time zone here comes from the application field. The banner and event requests use
        // LocaleHelper instead.
        params.put("timezoneId", LineDecoApplication.timeZoneId);
        params.put("deviceToken", registrationId);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.PUSH_SAVE_DEVICE_TOKEN);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 setPushUseRequest(boolean useYn, String deviceToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        // The flag is sent as 1 or 0, not as a boolean.
        params.put("useYn", useYn ? 1 : 0);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.PUSH_USE_YN);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 reactPushRequest(long pushSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("pushSeq", pushSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.REACT_PUSH);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 retentionPushRequest(int pushSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("pushSeq", pushSeq);
        // The device token is read from preferences and may be null or empty.
        params.put("deviceToken", PreferenceHelper.getRegistrationId());

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.RETENTION_PUSH);
        request2.addParams(params);
        return request2;
    }

    /**
     * BANNER
     * */
    public static ApiRequest2 reactBannerRequest(long bannerSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("bannerSeq", bannerSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.REACT_BANNER);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * BROWSE API TOP
     ***************************************************************************/
    public static ApiRequest2 getBrowseListRequest(int pageNo, int pageSize, int randomSeed, DecoListType decoListType) {
        Map<String, String> path = new HashMap<>();
        path.put("decoListType", decoListType.getTag());

        Map<String, Object> params = new HashMap<>();
        // BROWSEAPP sends no query parameters. Every other list type sends the same three keys in
        // the order shown.
        if (!decoListType.equals(DecoListType.BROWSEAPP)) {
            params.put("pageSize", pageSize);
            params.put("pageNo", pageNo);
            params.put("appSeq", randomSeed);
        }

        ApiRequest2 request2;
        // FEATURED and BROWSEAPP share the app list endpoint. Every other list type uses the icon
        // list endpoint.
        if (decoListType.equals(DecoListType.FEATURED) || decoListType.equals(DecoListType.BROWSEAPP))
            request2 = new ApiRequest2(ApiEndpoint.BROWSE_BY_APP_LIST);
        else
            request2 = new ApiRequest2(ApiEndpoint.BROWSE_BY_ICON_LIST);

        // The decoListType path value is filled from the list type's tag before the parameters are
        // added.
        request2.applyPathParams(path);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getAppIconInfoRequest(String packageLabel, String packageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("label", packageLabel);
        params.put("packageName", packageName);
        params.put("deviceToken", PreferenceHelper.getRegistrationId());

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.APP_ICON_INFO);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * APP ICON
     ***************************************************************************/
    public static ApiRequest2 getEtcFreeAppIconListRequest(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.ETC_FREE_APP_ICON_LIST);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getTopFreeAppIconListRequest(int tabSeq, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        // The tab seq is sent under the appSeq key.
        params.put("appSeq", tabSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TOP_FREE_APP_ICON_LIST);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getNewFreeAppIconListRequest(int tabSeq, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("appSeq", tabSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.NEW_FREE_APP_ICON_LIST);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * WIDGET
     ***************************************************************************/
    public static ApiRequest2 getLimitedPeriodSaleWidgetListRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.LIMITED_PERIOD_SALE_WIDGET_LIST);
        return request2;
    }

    /***************************************************************************
     * COMMON API URL
     ***************************************************************************/
    public static ApiRequest2 getDecoListRequest(DecoType itemType, DecoListType listType, int pageNo, int pageSize, int filterType, int wallpaperSeq) {
        return getDecoListRequestWithSeqs(itemType, listType, pageNo, pageSize, filterType, wallpaperSeq, null);
    }

    public static ApiRequest2 getDecoListRequestWithSeqs(DecoType itemType, DecoListType listType, int pageNo, int pageSize, int filterType, int wallpaperSeq, List<Integer> seqs) {
        // Page 0 is sent as 1. Other values, negatives included, pass through unchanged.
        if(pageNo == 0) pageNo = 1;

        Map<String, String> path = new HashMap<>();
        // Builds the path segment. FAVORITE and DOWNLOAD always use getListBySeqs. TOPCATEGORY and
        // NEWCATEGORY give "get" plus the tag. Every other list type also gets a "List" suffix, so
        // a tag T becomes getTList.
        if (listType.equals(DecoListType.FAVORITE) || listType.equals(DecoListType.DOWNLOAD)) {
            path.put("path", "getListBySeqs");
        } else if (listType.equals(DecoListType.TOPCATEGORY) || listType.equals(DecoListType.NEWCATEGORY)) {
            path.put("path", "get" + listType.getTag());
        } else {
            path.put("path", "get" + listType.getTag() + "List");
        }

        Map<String, Object> params = new HashMap<>();
        // Several cases fall through on purpose. RELATEDICON sends themeSeq, pageSize and iconSeq;
        // INCLUDEDICON and RELATEDTHEME send themeSeq and pageSize. In all three, pageNo is sent
        // as themeSeq and wallpaperSeq as iconSeq. Later cases re-put the same keys with the same
        // values, so the overwrite changes nothing. FREE sends no paging keys at all.
        switch (listType) {
            case FREE:
                break;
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
            // DOWNLOAD and FAVORITE add the joined seqs only when a list is given, then fall
            // through to default for pageNo and pageSize. A null list sends paging alone.
            case DOWNLOAD:
            case FAVORITE:
                if (seqs != null) params.put("seqs", joinSeqs(seqs));
                // falls through
            default:
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                break;
        }
        // Both 0 and -1 mean no category filter, so categorySeq is left out for either.
        if (filterType != 0 && -1 != filterType) {
            params.put("categorySeq", filterType);
        }

        // A RELATEDTHEME list goes to the theme endpoint whatever the item type. After that the
        // item type decides, and ICON_LIST is the fallback for any type not named here.
        ApiEndpoint endpoint = ApiEndpoint.ICON_LIST;
        if (itemType.equals(DecoType.THEME) || listType.equals(DecoListType.RELATEDTHEME)) {
            endpoint = ApiEndpoint.THEME_LIST;
        } else if (itemType.equals(DecoType.WIDGETPACK)) {
            endpoint = ApiEndpoint.WIDGETPACK_LIST;
        } else if (itemType.equals(DecoType.WALLPAPER)) {
            endpoint = ApiEndpoint.WALLPAPER_LIST;
        }

        ApiRequest2 request2 = new ApiRequest2(endpoint);
        request2.applyPathParams(path);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getWidgetpackRecommendedListRequest(int pageNo, int wallpaperSeq) {
        // Page 0 is sent as 1.
        if(pageNo == 0) pageNo = 1;
        
        Map<String, Object> params = new HashMap<>();
        // The wallpaperSeq argument is sent under the themeSeq key.
        params.put("themeSeq", wallpaperSeq);
        params.put("pageNo", pageNo);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.WIDGETPACK_RECOMMENDED_LIST);
        request2.addParams(params);
        return request2;
    }

    public static <T> ApiRequest2 getFavoriteRequest(T deco, boolean isFavorite) {
        // The deco type picks both the path segment and the name of the seq key, so both always
        // match one type.
        DecoType decoType = DecoUtils.getDecoType(deco);

        Map<String, String> path = new HashMap<>();
        path.put("decoType", decoType.getTag());

        Map<String, Object> params = new HashMap<>();
        params.put(DecoUtils.getSeqKey(decoType), DecoUtils.getDecoSeq(deco));

        // true adds a favorite, false cancels one. Both take the same path and parameters.
        ApiRequest2 request2 = new ApiRequest2(isFavorite ? ApiEndpoint.FAVORITE : ApiEndpoint.FAVORITE_CANCEL);
        request2.applyPathParams(path);
        request2.addParams(params);

        return request2;
    }

    public static <T> ApiRequest2 increaseComponentCountRequest(int componentSeq) {
        Map<String, Object> params = new HashMap<>();
        // The component seq is sent under the collectionSeq key.
        params.put("collectionSeq", componentSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.COMPONENT_INCREASE_COUNT);
        request2.addParams(params);
        return request2;
    }

    public static <T> ApiRequest2 increaseComponentDownloadCountRequest(int componentSeq) {
        Map<String, Object> params = new HashMap<>();
        // The component seq is sent under the collectionSeq key.
        params.put("collectionSeq", componentSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.COMPONENT_INCREASE_DOWNLOAD_COUNT);
        request2.addParams(params);
        return request2;
    }

    public static <T> ApiRequest2 getShareIncreaseCountRequest(BaseDeco baseDeco, String mediaName) {

        Map<String, String> path = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        // A wallpaper collection is counted as a plain COLLECTION, keyed by collectionSeq. Other
        // types use their own tag and seq field name.
        if (baseDeco.getDecoType().equals(DecoType.WALLPAPER_COLLECTION)) {
            path.put("decoType", DecoType.COLLECTION.getTag());
            params.put("collectionSeq", baseDeco.getDecoSeq());
        } else {
            path.put("decoType", baseDeco.getDecoType().getTag());
            params.put(baseDeco.getSeqFiledName(), baseDeco.getDecoSeq());
        }
        params.put("shareMedia", mediaName);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.SHARE_INCREASE_COUNT);
        request2.applyPathParams(path);
        request2.addParams(params);

        return request2;
    }
    /**
     * Uses the same endpoint as getItemCountRequest. The type path value View is what tells the
     * two apart.
     */
    public static <T> ApiRequest2 getItemViewCountRequest(DecoType decoType, int iconSeq, int wallpaperSeq, int componentSeq, String dpi) {
        Map<String, String> path = new HashMap<>();
        path.put("decoType", decoType.getTag());
        path.put("type", "View");

        Map<String, Object> params = new HashMap<>();
        // beforeSeq is sent for any non-zero value, negatives included, but componentSeq only when
        // it is positive.
        if (wallpaperSeq != 0) {
            params.put("beforeSeq", wallpaperSeq);
        }
        if (componentSeq > 0) {
            params.put("componentSeq", componentSeq);
        }
        // Resolution is sent for icons only.
        if (decoType.equals(DecoType.ICON)) {
            params.put("resolution", dpi);
        }
        params.put(DecoUtils.getSeqKey(decoType), iconSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.ITEM_INCREASE_COUNT);
        request2.applyPathParams(path);
        request2.addParams(params);

        return request2;
    }

    public static <T> ApiRequest2 getItemCountRequest(T deco, boolean withThemeSeq) {
        DecoType decoType = DecoUtils.getDecoType(deco);

        Map<String, String> path = new HashMap<>();
        path.put("decoType", decoType.getTag());
        // Themes and widget packs count as Purchase. Every other type counts as Download.
        path.put("type", decoType.equals(DecoType.THEME) || decoType.equals(DecoType.WIDGETPACK) ? "Purchase" : "Download");

        Map<String, Object> params = new HashMap<>();
        int decoSeq = DecoUtils.getDecoSeq(deco);
        String key = DecoUtils.getSeqKey(decoType);
        params.put(key, decoSeq);
        // themeSeq is added only when asked for and when the looked-up seq is positive.
        if (withThemeSeq) {
            int themeSeq = DecoUtils.getThemeSeq2(deco);
            if (themeSeq > 0) {
                params.put("themeSeq", themeSeq);
            }
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.ITEM_INCREASE_COUNT);
        request2.applyPathParams(path);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 increaseTabViewCountRequest(int tabSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TAB_INCREASE_VIEW_COUNT);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 increaseTabDownloadCountRequest(int tabSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TAB_INCREASE_DOWNLOAD_COUNT);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 increaseTabShareCountRequest(int tabSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TAB_INCREASE_SHARE_COUNT);
        request2.addParams(params);
        return request2;
    }

    public static <T> ApiRequest2 increaseIconMassDownloadCountRequest(T theme, List<Integer> iconSeqList) {
        Map<String, Object> params = new HashMap<>();
        params.put("iconSeqList", iconSeqList);
        int themeSeq = DecoUtils.getThemeSeq2(theme);
        // The icon seq list is sent as is. themeSeq is added only when it is positive.
        if (themeSeq > 0) {
            params.put("themeSeq", themeSeq);
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.ICON_INCREASE_MASS_DOWNLOAD_COUNT);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * WALLPAPER API
     ***************************************************************************/
    public static ApiRequest2 getWallpaperYouMightLikeRequest(int wallpaperSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("wallpaperSeq", wallpaperSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.WALLPAPER_YOUMIGHTALSOLIKE);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getCollectionItemTypeRequest(int collectionSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("collectionSeq", collectionSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.COLLECTION_GET_ITEMTYPE);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getCollectionDetailRequest(int collectionSeq, int pageNo, int randomSeed) {
        Map<String, Object> params = new HashMap<>();
        // pageNo is left out when it is 0 or less, and randomSeed when it is 0.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        params.put("collectionSeq", collectionSeq);
        if (randomSeed != 0) {
            params.put("randomSeed", randomSeed);
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.COLLECTION_DETAIL);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getUnifiedCollectionDetailRequest(int categorySeq, int itemTypeNo, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The category seq is sent as groupSeq and the item type number as itemOrder.
        params.put("pageNo", pageNo);
        params.put("groupSeq", categorySeq);
        params.put("itemOrder", itemTypeNo);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.UNIFIED_COLLECTION_DETAIL);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getCategoryListRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.CATEGORY_LIST);
        Map<String, Object> map = new HashMap<>();
        // The application's widget ids are sent as the tag seq list.
        map.put("tagSeqList", LineDecoApplication.widgetIds);
        request2.addParams(map);
        return request2;
    }

    public static ApiRequest2 getWallpaperRotateListRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.WALLPAPER_ROTATE_LIST);
        return request2;
    }

    /***************************************************************************
     * BILLING API URL
     ***************************************************************************/
    public static ApiRequest2 getItemStateRequest(DecoType decoType, int wallpaperSeq, int themeSeq, boolean reserve) {

        Map<String, Object> params = new HashMap<>();
        ApiEndpoint endpoint = ApiEndpoint.ITEM_STATE;
        // The item type is sent as its type number and wallpaperSeq as itemSeq. The reserve flag
        // goes out under the key "seperated", spelled as shown.
        params.put("itemType", decoType.getTypeNo());
        params.put("itemSeq", wallpaperSeq);
        params.put("themeSeq", themeSeq);
        params.put("seperated", reserve);

        ApiRequest2 request2 = new ApiRequest2(endpoint);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getDecoDetailRequest(DecoType decoType, int decoSeq, int wallpaperSeq, int componentSeq, String dpi) {

        Map<String, Object> params = new HashMap<>();
        // Same rules as the view count: beforeSeq for any non-zero value, componentSeq only when
        // it is positive.
        if (wallpaperSeq != 0) {
            params.put("beforeSeq", wallpaperSeq);
        }
        if (componentSeq > 0) {
            params.put("componentSeq", componentSeq);
        }

        // WALLPAPER_DETAIL with the wallpaperSeq key is the fallback for any type not named below.
        // THEME and WIDGETPACK both key the seq as themeSeq.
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
                endpoint = ApiEndpoint.WIDGET_DETAIL;
                params.put("themeSeq", decoSeq);
                break;
            case GALLERY:
                endpoint = ApiEndpoint.GALLERY_DETAIL;
                params.put("gallerySeq", decoSeq);
                break;
            default:
                params.put("wallpaperSeq", decoSeq);
                break;
        }

        ApiRequest2 request2 = new ApiRequest2(endpoint);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getWallpaperRelatedListRequest(int wallpaperSeq, int page) {
        Map<String, Object> params = new HashMap<>();
        ApiEndpoint endpoint = ApiEndpoint.WALLPAPER_RELATED_LIST;
        params.put("wallpaperSeq", wallpaperSeq);
        params.put("pageNo", page);
        ApiRequest2 request2 = new ApiRequest2(endpoint);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getGalleryRelatedListRequest(int gallerySeq, int page) {
        Map<String, Object> params = new HashMap<>();
        ApiEndpoint endpoint = ApiEndpoint.GALLERY_RELATED_LIST;
        params.put("gallerySeq", gallerySeq);
        params.put("pageNo", page);
        ApiRequest2 request2 = new ApiRequest2(endpoint);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getUseItemDetailRequest(DecoType decoType, int itemSeq, String dpi) {

        Map<String, Object> params = new HashMap<>();

        // There is no GALLERY case here, so a gallery item takes the wallpaper default. Only icons
        // send a resolution.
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

        ApiRequest2 request2 = new ApiRequest2(endpoint);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getBillingTotalPaymentRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_TOTALPAYMENT);
        return request2;
    }

    public static ApiRequest2 getBillingPurchaseRequest(int decoType, int decoSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemType", decoType);
        params.put("itemSeq", decoSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_PURCHASE);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getBillingPurchaseReserveRequest(String skuId, String receipt, String signature) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", skuId);
        // appStoreCode is sent only for the ALIPAY store. Otherwise only productId goes out.
        if (StoreConfig.store.equals(PaymentGateway.ALIPAY)) {
            params.put("appStoreCode", "AL_GGL");
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_PURCHASERESERVE);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getBillingProductListRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_PRODUCTLIST);
        return request2;
    }

    public static ApiRequest2 getBillingCoinBalanceRequest() {
        // An empty map is still added, the same as a request with no parameters.
        HashMap<String, Object> params = new HashMap<>();
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_COINBALANCE);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getBillingPurchaseHistoryRequest(int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_PURCHASEHISTORY);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getBillingPaymentHistoryRequest(int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.BILLING_PAYMENTHISTORY);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * USER API URL
     ***************************************************************************/

    public static ApiRequest2 uploadUserDataRequest() {
        final Map<String, Object> params = new HashMap<String, Object>();

        // Favorites come from settingsManager and downloads from sessionManager. Each is keyed by
        // the tag of one of four deco types, and no other types are uploaded.
        Map<String, Object> favorite = new HashMap<String, Object>();
        favorite.put(DecoType.ICON.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.ICON));
        favorite.put(DecoType.WALLPAPER.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.WALLPAPER));
        favorite.put(DecoType.THEME.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.THEME));
        favorite.put(DecoType.WIDGETPACK.getTag(), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.WIDGETPACK));

        Map<String, Object> download = new HashMap<String, Object>();
        download.put(DecoType.ICON.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.ICON));
        download.put(DecoType.WALLPAPER.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.WALLPAPER));
        download.put(DecoType.THEME.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.THEME));
        download.put(DecoType.WIDGETPACK.getTag(), LineDecoApplication.sessionManager.getDecoSeqsByType(DecoType.WIDGETPACK));

        params.put("favorite", favorite);
        params.put("download", download);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.USER_UPLOADDATA);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getUserDataListRequest(DecoType decoType, DecoListType listType, int pageNo, int pageSize) {
        // Page 0 is sent as 1.
        if(pageNo==0) pageNo=1 ;
        
        Map<String, String> path = new HashMap<>();
        path.put("decoListType", listType.getTag());

        ApiRequest2 request2;
        // Icon, wallpaper and widget pack have their own endpoints. Any other type, theme
        // included, uses the theme list endpoint.
        if (decoType.equals(DecoType.ICON))
            request2 = new ApiRequest2(ApiEndpoint.USER_DATA_ICON_LIST);
        else if (decoType.equals(DecoType.WALLPAPER))
            request2 = new ApiRequest2(ApiEndpoint.USER_DATA_WALLPAPER_LIST);
        else if (decoType.equals(DecoType.WIDGETPACK))
            request2 = new ApiRequest2(ApiEndpoint.USER_DATA_WIDGETPACK_LIST);
        else
            request2 = new ApiRequest2(ApiEndpoint.USER_DATA_THEME_LIST);

        request2.applyPathParams(path);

        Map<String, Object> params = new HashMap<>();
        params.put("itemType", decoType.getTypeNo());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getUserDataCountRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.USER_DATA_COUNT);
        return request2;
    }

    public static ApiRequest2 joinUserRequest(LoginProvider loginProvider, SocialAccount socialAccount, String referer) {
        Map<String, Object> params = new HashMap<>();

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
        // The parameter is named referer, but the key sent is referrer. It is left out when it is
        // null, empty or only whitespace.
        if (StringUtils.isNotBlank(referer)) {
            params.put("referrer", referer);
        }
        String registrationId = PreferenceHelper.getRegistrationId();
        // The check here is isNotEmpty, not isNotBlank, so a registration id made only of
        // whitespace is still sent.
        if (StringUtils.isNotEmpty(registrationId))
            params.put("deviceToken", registrationId);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.USER_JOIN);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 loginUserRequest(LoginProvider loginProvider, String accessToken, String openId) {
        Map<String, Object> params = new HashMap<>();

        params.put("accessToken", accessToken);
        params.put("snsCode", loginProvider.getName());
        params.put("openId", openId);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.USER_LOGIN);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getUserMyInfoRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.USER_MY_INFO);
        return request2;
    }

    public static final ApiRequest2 getAccessTokenRequest(LoginProvider provider, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("snsCode", provider.getName());
        params.put("code", code);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.USER_GET_ACCESS_TOKEN);
        request2.addParams(params);
        return request2;
    }

    /***************************************************************************
     * LINE EVENT API URL
     ***************************************************************************/
    public static ApiRequest2 getEventDetailRequest(int eventSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.EVENT_DETAIL);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 inviteEventRequest(int eventSeq, List<String> lineFriends) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        params.put("lineFriends", lineFriends);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.EVENT_INVITE);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getEventFriendStatusRequest(int eventSeq, List<String> lineFriends) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        params.put("lineFriends", lineFriends);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.EVENT_FRIEND_STATUS);
        request2.addParams(params);
        return request2;
    }
    
    /**
     * The scale argument is sent as width.
     */
    public static ApiRequest2 getEventDetailViewRequest(int eventSeq, int scale,int height) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        params.put("width", scale);
        params.put("height", height);
        params.put("timezone", LocaleHelper.getTimeZoneId());

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.EVENT_DETAIL_VIEW);
        request2.addParams(params);
        // The stored cookie is attached as a header on this request, on top of the query
        // parameters.
        request2.getHeaders().put("Cookie", PreferenceHelper.getAuthSessionId());
        return request2;
    }

    public static ApiRequest2 dismissEventDetailViewRequest(int eventSeq) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventSeq", eventSeq);
        params.put("timezone", LocaleHelper.getTimeZoneId());

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.DISMISS_DETAIL_VIEW);
        request2.addParams(params);
        // The stored cookie is attached here as well, the same as for the detail view.
        request2.getHeaders().put("Cookie", PreferenceHelper.getAuthSessionId());
        return request2;
    }

    /***************************************************************************
     * TAB & Category
     ***************************************************************************/
    public static ApiRequest2 getTabListRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TAB_LIST);
        return request2;
    }

    public static ApiRequest2 getTabItemListRequest(TabType tabType, int tabSeq, int pageNo, int randomSeed) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabSeq", tabSeq);
        params.put("pageNo", pageNo);
        // Tags are sent only for the PERSONAL tab type. A null tab type is allowed and sends no
        // tags.
        if (tabType != null && tabType.equals(TabType.PERSONAL)) {
            params.put("tags", LineDecoApplication.widgetIds);
        }
        // randomSeed is left out when it is 0.
        if (randomSeed != 0) {
            params.put("randomSeed", randomSeed);
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TAB_ITEM_LIST);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getTopFreeListForLauncherRequest(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.TOP_FREE_LIST_FOR_LAUNCHER);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getNewFreeListForLauncherRequest(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.NEW_FREE_LIST_FOR_LAUNCHER);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getCategoryDetailListRequest(int tabSeq, int pageNo, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("categorySeq", tabSeq);
        params.put("pageNo", pageNo);
        // The type is compared against PERSONAL's item type number. Only a match adds the widget
        // ids as tagSeqList.
        if (CategoryType.PERSONAL.getItemTypeNo() == type) {
            params.put("tagSeqList", LineDecoApplication.widgetIds);
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.CATEGORY_DETAIL_LIST);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getCategoryTagDetailListRequest(int tabSeq, int menuSeq, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("categorySeq", tabSeq);
        params.put("tagSeq", menuSeq);
        params.put("pageNo", pageNo);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.CATEGORY_TAG_DETAIL_LIST);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 sendMessageRequest(List<String> idList, int templateId, BaseMessageContent messageContext) {
        Map<String, Object> params = new HashMap<>();
        params.put("idList", idList);
        params.put("templateId", templateId);
        // The message content is serialized to a single value before it is sent.
        params.put("contents", DecoUtils.toJson(messageContext));

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.MESSAGE_SEND);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getWallpaperTagRequest(DecoType decoType, String hashTag, int pageNo, int randomSeed) {
        Map<String, Object> params = new HashMap<>();
        // pageNo is left out when it is 0 or less, and randomSeed when it is 0.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        params.put("tagName", hashTag);
        params.put("itemType", decoType.getTypeNo());
        if (randomSeed != 0) {
            params.put("randomSeed", randomSeed);
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.WALLPAPER_TAG);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getDetailListRequest(DecoType decoType, String query, int pageNo, boolean isCount) {

        Map<String, Object> params = new HashMap<>();
        // pageNo is left out when it is 0 or less. The language and region from ApiManager are
        // always sent.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        params.put("query", query);
        params.put("itemType", decoType.getTypeNo());
        params.put("itemCounts", isCount);
        params.put("languageCode", ApiManager.getLanguage());
        params.put("regionCode", ApiManager.getCountry());

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.DETAIL_LIST);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getSuggestionListRequest(String query) {
        Map<String, Object> params = new HashMap<>();
        params.put("query", query);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.SUGGESTION_LIST);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getPopularQueryListRequest() {
        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.POPULAR_QUERY_LIST);

        return request2;
    }

    /***************************************************************************
     * Third Party Offerwall
     ***************************************************************************/
    public static ApiRequest2 getCampaignListRequest(String osType, String offerwallCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            params.put("puid", LineDecoApplication.deviceId);
        } else {
            params.put("puid", UuidUtil.getMacAddress2(LineDecoApplication.getAppContext()));
        }
        params.put("from", osType);
        params.put("fromDetail", offerwallCode);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.CAMPAIGN_LIST);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 getAppRecommendCampaignListRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            params.put("puid", LineDecoApplication.deviceId);
        } else {
            params.put("puid", UuidUtil.getMacAddress2(LineDecoApplication.getAppContext()));
        }

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.APP_RECOMMEND_CAMPAIGN_LIST);
        request2.addParams(params);

        return request2;
    }

    public static ApiRequest2 createUserCampaignTicketRequest(Map<String, Object> params) {
        Map<String, Object> p = new HashMap<>();

        p.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            p.put("puid", LineDecoApplication.deviceId);
        } else {
            p.put("puid", UuidUtil.getMacAddress2(LineDecoApplication.getAppContext()));
        }

        // The caller's map is nested whole under userCampaignTicket, not merged into the top
        // level.
        p.put("userCampaignTicket", params);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.CREATE_USER_CAMPAIGN_TICKET);
        request2.addParams(p);

        return request2;
    }

    public static ApiRequest2 completeEventRequest(Map<String, Object> params) {
        Map<String, Object> p = new HashMap<>();

        p.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            p.put("puid", LineDecoApplication.deviceId);
        } else {
            p.put("puid", UuidUtil.getMacAddress2(LineDecoApplication.getAppContext()));
        }

        p.put("userCampaignTicket", params);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.EVENT_COMPLETED);
        request2.addParams(p);

        return request2;
    }

    public static ApiRequest2 completeAppRecommendEventRequest(Map<String, Object> params, int coin) {
        Map<String, Object> p = new HashMap<>();

        p.put("adid", LineDecoApplication.advertisingId);
        if (LineDecoApplication.deviceId != null && !LineDecoApplication.deviceId.isEmpty()) {
            p.put("puid", LineDecoApplication.deviceId);
        } else {
            p.put("puid", UuidUtil.getMacAddress2(LineDecoApplication.getAppContext()));
        }

        p.put("userCampaignTicket", params);
        // Uses the same EVENT_COMPLETED endpoint as completeEventRequest, with fixed reward fields
        // added. The coin count is sent as rewardValue.
        p.put("rewardType", "ITEM");
        p.put("rewardValue", coin);
        p.put("offerwallType", "APP_RECOMMEND");

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.EVENT_COMPLETED);
        request2.addParams(p);

        return request2;
    }
    
    /***************************************************************************
     * LINELog
     ***************************************************************************/
    public static ApiRequest2 logChargeCoinList(String from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        return writeLog("Charge.Coin.List", params);
    }

    public static ApiRequest2 logChargeCoinButtonClick(String from, int coinAmount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("coinAmount", coinAmount);
        return writeLog("Charge.Coin.ButtonClick", params);
    }

    public static ApiRequest2 logChargeCoinFinish(boolean success, int reasonCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", success ? "success" : "failure");
        // reason is sent only on failure.
        if (!success) {
            params.put("reason", reasonCode);
        }
        return writeLog("Charge.Coin.Finish", params);
    }

    public static ApiRequest2 logViewPaidItem(int itemType, int itemSeq, String from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        // from is sent as itemSubType, and only when it is not null.
        if (from != null) {
            params.put("itemSubType", from);
        }
        return writeLog("View.Paid.Item", params);
    }

    public static ApiRequest2 logPurchaseClick(int itemType, int itemSeq) {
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
    public static ApiRequest2 logPurchaseFail(String reason, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        if (coinBalance != -1) {
            params.put("coinBalance", coinBalance);
        }
        return writeLog("Detail.Purchase.Fail", params);
    }

    public static ApiRequest2 logChargeDialog(boolean result, int itemType, int itemSeq, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", result ? "ok" : "cancel");
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        params.put("coinBalance", coinBalance);
        return writeLog("Detail.Charge.Dialog", params);
    }

    public static ApiRequest2 logPurchaseConfirm(boolean result, int itemType, int itemSeq, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", result ? "ok" : "cancel");
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        params.put("coinBalance", coinBalance);
        return writeLog("Detail.Purchase.Confirm", params);
    }

    public static ApiRequest2 logPurchaseResult(boolean result, int itemType, int itemSeq, int coinBalance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", result ? "success" : "failure");
        params.put("itemType", itemType);
        params.put("itemSeq", itemSeq);
        // On failure the fourth argument is logged under the reason key. On success nothing but
        // result, itemType and itemSeq is sent.
        if (!result) {
            params.put("reason", coinBalance);
        }
        return writeLog("Detail.Purchase.Result", params);
    }

    public static ApiRequest2 logInstalledLauncher(String packageName, int versionCode, String versionName, String readUri, String writeUri, String cpUri, HashMap<String, String> grantedData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("versionCode", versionCode);
        params.put("versionName", versionName);
        params.put("readPermission", readUri);
        params.put("writePermission", writeUri);
        params.put("cpUri", cpUri);
        // Upper-casing with Locale.US keeps the value the same whatever the device's default
        // locale is.
        if (Build.MANUFACTURER != null) {
            params.put("manufacturer", Build.MANUFACTURER.toUpperCase(Locale.US));
        }
        if (Build.MODEL != null) {
            params.put("model", Build.MODEL.toUpperCase(Locale.US));
        }
        // tableInfo is sent only when there is at least one entry.
        if (grantedData != null && !grantedData.isEmpty()) {
            params.put("tableInfo", grantedData);
        }
        return buildLogRequest("DecoLauncherInfo", "InstalledLauncher", params);
    }

    // 레이팅 버튼 클릭
    public static ApiRequest2 logRateUsButtonClick(String from, boolean clickOkButton) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("buttonType", clickOkButton ? "OK" : "CANCEL");
        return buildLogRequest("DecoRateUsDialog", "DecoRateUsButtonClick", params);
    }

    // 랜덤 배경화면 변경 로그
    public static ApiRequest2 logRandomWallpaperChange(String wallpaperType) {
        // The wallpaper type is used as the event id, and no extra data is sent.
        return buildLogRequest("RandomWallpaperChange", wallpaperType, (HashMap<String, Object>) null);
    }

    // 날씨 위젯 로그
    public static ApiRequest2 logWeatherWidget(String resId) {
        return buildLogRequest("weatherWidget", resId, (HashMap<String, Object>) null);
    }

    public static ApiRequest2 logStartAppIconActivity() {
        return buildLogRequest("DecoAppIconInfo", "StartAppIconActivity", (HashMap<String, Object>) null);
    }

    public static ApiRequest2 logShowIconPush() {
        return buildLogRequest("DecoAppIconInfo", "ShowIconPush", (HashMap<String, Object>) null);
    }

    public static ApiRequest2 logEnterOfferwall() {
        return buildLogRequest("offerwall", "enterOfferwall", (HashMap<String, Object>) null);
    }

    public static ApiRequest2 logAppRecommendPossibleCampaignCount(int total, int possible) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("totalCampaignCount", total);
        params.put("possibleCampaignCount", possible);
        return buildLogRequest("offerwall", "AppRecommendPossibleCampaignCount", params);
    }

    public static ApiRequest2 logClickIconItem(String from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        return buildLogRequest("DecoAppIconInfo", "ClickIconItem", params);
    }

    /**
     * Logs without a group: EventGroupID is never sent from here.
     */
    private static ApiRequest2 writeLog(String event, HashMap<String, Object> data) {
        return buildLogRequest(null, event, data);
    }

    /**
     * Every log request goes to WRITE_LOG with a single logData object. EventGroupID is left out
     * when null or empty. EventID is always present, even when null.
     */
    private static ApiRequest2 buildLogRequest(String eventGroupId, String eventId, HashMap<String, Object> data) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> logMap = new HashMap<>();
        if (!StringUtils.isEmpty(eventGroupId)) {
            logMap.put("EventGroupID", eventGroupId);
        }
        logMap.put("EventID", eventId);
        // Data entries are copied flat into the same map after EventID. A data key named EventID
        // or EventGroupID therefore replaces the value set above.
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                logMap.put(entry.getKey(), entry.getValue());
            }
        }

        params.put("logData", logMap);

        ApiRequest2 request2 = new ApiRequest2(ApiEndpoint.WRITE_LOG);
        request2.addParams(params);
        return request2;
    }

    public static ApiRequest2 getWeatherWidgetStateItemListRequest() {
        return new ApiRequest2(ApiEndpoint.GET_WEATHER_WIDGET_STATE_ITEM_LIST);
    }
}
