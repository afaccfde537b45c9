/*
 * Central static entry point through which the app talks to its server API. Most public methods
 * build an ApiRequestSpec with a statically imported ApiRequests factory, wrap it with
 * buildRequest, and hand it to the shared LineDecoApplication request queue through
 * enqueueRequest. Some methods instead start a background task (save, clear, tag-rank and local
 * list builders) or answer straight from ApiCacheManager. Locale, user key, API key and the last
 * detail id fetched for each DecoType are kept in static fields that later requests read, so
 * setLocale, setUserKey and setApiKey should run before the requests that use them.
 * Fire-and-forget count and log requests pass dummyCallback or null, so their responses never
 * reach a caller.
 */
package com.peldatia.android.linedeco.api;

import static com.android.volleyextend.api.ApiRequests.*;

import android.app.AlertDialog;
import android.content.Context;

import com.android.volleyextend.api.ApiRequest;
import com.android.volleyextend.api.ApiRequestSpec;
import com.android.volleyextend.api.ApiRequestFactory;
import com.android.volleyextend.imageloader.CacheWriteRequest;
import com.android.volleyextend.imageloader.ImageDownloadRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategoryList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionBridge;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseGetItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.bean.serverapi.BaseInitialStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.bean.serverapi.BaseMinimumVersion;
import com.peldatia.android.linedeco.bean.serverapi.BaseNonPagingList;
import com.peldatia.android.linedeco.bean.serverapi.BasePaymentHistory;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseReserve;
import com.peldatia.android.linedeco.bean.serverapi.BasePush;
import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.bean.serverapi.BaseQueryList;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.bean.serverapi.BaseSuggestion;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconItemList;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTotalPayment;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWechatUserInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperList;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApiManager {
    /**
     * Language code as last given to setLocale; "in_ID" is stored as "id_ID".
     */
    private static String language = "en_US";
    /**
     * Country code stored exactly as given; isIndia and isKorea compare it without regard to case.
     */
    private static String country = "US";
    /**
     * Sent with deco detail, view-count and use-item detail requests; set through setUserKey.
     */
    private static String userKey = "";
    private static String apiKey = "";
    /**
     * Page size for deco lists (fetchDecoListInternal callers) and fetchDecoListPage.
     */
    private static int defaultPageSize = 30;
    /**
     * Page size for both purchase-history and payment-history requests.
     */
    private static int historyPageSize = 25;
    private static int smallPageSize = 12;
    /**
     * Last detail id requested for each DecoType, written by fetchDecoAndCache. A type with no
     * entry reads as 0, so the first detail request of a type sends 0 as its previous id.
     */
    private static HashMap<DecoType, Integer> decoCountMap = new HashMap();
    /**
     * Shared callback handed to every TagRankTask that submitAsyncList starts.
     */
    private static ResultCallback<Boolean> booleanCallback = new NoOpBooleanCallback();
    /**
     * Shared callback for count and report requests whose result the caller never sees. Unlike
     * passing null to buildRequest, this still gives the request a listener pair.
     */
    private static ResultCallback<Dummy> dummyCallback = new LogResultCallback();
    /**
     * Suggestion requests sent so far and not yet cancelled. It is emptied only by
     * cancelPendingSuggestions, so finished requests stay here until the next search or cancel
     * call.
     */
    private static List<ApiRequest<BaseSuggestion>> suggestionRequests = new ArrayList();

    /**
     * Performs no null check: the equalsIgnoreCase call is made on languageCode itself, so a null
     * argument throws. A mixed-case "IN_id" is also rewritten to "id_ID".
     */
    public static void setLocale(String languageCode, String countryCode) {
        language = languageCode;
        if (languageCode.equalsIgnoreCase("in_ID")) {
            language = "id_ID";
        }
        country = countryCode;
    }

    public static void setUserKey(String key) {
        userKey = key;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getCountry() {
        return country;
    }

    /**
     * True for "IN", "in" or any other casing of that code.
     */
    public static boolean isIndia() {
        return ("IN".equalsIgnoreCase(ApiManager.country));
    }

    public static boolean isKorea() {
        return ("KR".equalsIgnoreCase(ApiManager.country));
    }

    /**
     * The key is also written to the debug log each time it is set.
     */
    public static void setApiKey(String key) {
        apiKey = key;
        AppLog.debug("ApiManager", key);
    }

    public static String getApiKey() {
        return apiKey;
    }

    // Current time masked with a fixed value.
    public static long getCurrentTimeToken() {
        // Because the mask is applied with XOR, XOR-ing the token with the same constant again
        // gives back the millisecond time.
        return 0x14442111L ^ System.currentTimeMillis();
    }

    /**
     * Delegates the whole save or update to the application's session manager. No request is sent.
     */
    public static <T> void saveToCache(T item) {
        LineDecoApplication.sessionManager.saveOrUpdate(item);
    }

    /**
     * Starts a ClearCacheTask and returns true straight away. The return value says only that the
     * task was started, not how it ended; the outcome reaches the callback. The single
     * empty-string argument only fills the task's parameter array.
     */
    public static boolean executeBooleanTask(ResultCallback<Boolean> callback) {
        new ClearCacheTask(callback).execute(new String[]{""});
        return true;
    }

    /**
     * The context argument is not used. The uuid goes only into the notice request.
     */
    public static void fetchGuide(Context context, String uuid, ResultCallback<BaseGuide> callback) {
        enqueueRequest(buildRequest(getNoticeRequest(uuid), callback));
    }

    /**
     * Requests icon mapping info and routes the result through IconMappingCallback, which in the
     * end reports a Boolean to the caller's callback.
     */
    public static <T> void requestBooleanResult(ResultCallback<Boolean> callback) {
        enqueueRequest(buildRequest(getIconMappingInfoRequest(), new IconMappingCallback(callback)));
    }

    /**
     * Same icon mapping request as requestBooleanResult, but the result goes to
     * IconMappingSaveCallback, which also holds the given context.
     */
    public static <T> void requestWithContext(Context context, ResultCallback<Boolean> resultCallback) {
        enqueueRequest(buildRequest(getIconMappingInfoRequest(), new IconMappingSaveCallback(context, resultCallback)));
    }

    /**
     * Runs IconSaveTask in the background. The result arrives on the callback, not here.
     */
    public static void applyIcon(BaseIcon icon, ResultCallback<Boolean> callback) {
        new IconSaveTask(callback, icon).execute(new String[]{""});
    }

    /**
     * Answers from the local settings manager's favorite store; no server call is made.
     */
    public static <T> boolean isInCache(T key) {
        return LineDecoApplication.settingsManager.isFavorite(key);
    }

    /**
     * Passes a null callback, so buildRequest attaches no listeners and the server response is
     * dropped.
     */
    public static <T> void fetchByFlag(T key, boolean sort) {
        enqueueRequest(buildRequest(getFavoriteRequest(key, sort), null));
    }

    public static <T> void submitRequest(T key, ResultCallback<Boolean> callback) {
        new ObjectSaveTask(callback, key).execute(new String[]{""});
    }

    /**
     * Always sends pattern 0 and always asks for a view-count request as well.
     */
    public static void fetchWidgetPack(int progress, ResultCallback<BaseWidgetPack> callback) {
        fetchDecoAndCache(DecoType.WIDGETPACK, progress, 0, true, callback);
    }

    public static void fetchIcon(boolean success, int index, int pattern, ResultCallback<BaseIcon> callback) {
        fetchDecoAndCache(DecoType.ICON, index, pattern, success, callback);
    }

    public static void fetchTheme(boolean success, int index, int pattern, ResultCallback<BaseTheme> callback) {
        fetchDecoAndCache(DecoType.THEME, index, pattern, success, callback);
    }

    /**
     * callCallback does not decide whether callback runs; callback is called in both branches. It
     * only decides whether a view-count request is sent too.
     */
    public static void fetchWallpaper(boolean callCallback, int index, int pattern, ResultCallback<BaseWallpaper> callback) {
        BaseWallpaper wall;
        // On a cache hit the callback runs at once, on the calling thread, and no detail request
        // is sent. decoCountMap is also left unchanged, so the view-count request below carries
        // the id stored before this call.
        if (ApiCacheManager.hasWallpaper(index)) {
            wall = ApiCacheManager.getWallpaper(index);
            // Marks the wallpaper as coming from the cache so the receiver can tell it apart from
            // a fresh server copy. fetchGallery sets no such flag on its cached item.
            wall.setCachedData(true);
            callback.onResult(wall);
            if (callCallback) {
                requestDecoPage(DecoType.WALLPAPER, index, pattern);
            }
        } else {
            // Cache miss: sends a detail request, and a view-count request if callCallback is set,
            // then records index in decoCountMap.
            fetchDecoAndCache(DecoType.WALLPAPER, index, pattern, callCallback, callback);
        }
    }

    /**
     * Works like fetchWallpaper: a cache hit calls back at once, and callCallback only controls
     * the view-count request.
     */
    public static void fetchGallery(boolean callCallback, int index, int pattern, ResultCallback<BaseGallery> callback) {
        BaseGallery item;
        if (ApiCacheManager.hasGallery(index)) {
            item = ApiCacheManager.getGallery(index);
            callback.onResult(item);
            if (callCallback) {
                requestDecoPage(DecoType.GALLERY, index, pattern);
            }
        } else {
            fetchDecoAndCache(DecoType.GALLERY, index, pattern, callCallback, callback);
        }
    }

    public static void fetchNonPagingList(int code, ResultCallback<BaseNonPagingList> callback) {
        enqueueRequest(buildRequest(getWallpaperYouMightLikeRequest(code), callback));
    }

    public static void fetchCellList(int code, int pattern, ResultCallback<BaseCellList> callback) {
        enqueueRequest(buildRequest(getWallpaperRelatedListRequest(code, pattern), callback));
    }

    public static void fetchCellListByRange(int start, int count, ResultCallback<BaseCellList> callback) {
        enqueueRequest(buildRequest(getGalleryRelatedListRequest(start, count), callback));
    }

    /**
     * These list fetchers differ only in DecoType. All send defaultPageSize, page 0 and item type
     * 0; only fetchWallpaperList passes a caller-chosen page.
     */
    public static void fetchWidgetPackList(DecoListType decoListType, int index, ResultCallback<BaseWidgetPackList> callback) {
        fetchDecoListInternal(DecoType.WIDGETPACK, decoListType, index, defaultPageSize, 0, 0, callback);
    }

    public static void fetchThemeList(DecoListType decoListType, int index, ResultCallback<BaseThemeList> callback) {
        fetchDecoListInternal(DecoType.THEME, decoListType, index, defaultPageSize, 0, 0, callback);
    }

    public static void fetchIconList(DecoListType decoListType, int index, ResultCallback<BaseIconList> callback) {
        fetchDecoListInternal(DecoType.ICON, decoListType, index, defaultPageSize, 0, 0, callback);
    }

    public static void fetchWallpaperList(DecoListType decoListType, int index, int page, ResultCallback<BaseWallpaperList> callback) {
        fetchDecoListInternal(DecoType.WALLPAPER, decoListType, index, defaultPageSize, page, 0, callback);
    }

    /**
     * ICONUSED never reaches the server: fetchDecoListInternal builds this list in a
     * LocalDecoListTask.
     */
    public static void fetchUsedIconList(int index, ResultCallback<BaseIconList> callback) {
        fetchDecoListInternal(DecoType.ICON, DecoListType.ICONUSED, index, defaultPageSize, 0, 0, callback);
    }

    public static void fetchWidgetPackListByRange(int start, int count, ResultCallback<BaseWidgetPackList> callback) {
        enqueueRequest(buildRequest(getWidgetpackRecommendedListRequest(start, count), callback));
    }

    /**
     * Sends a browse request directly, without the favorite, download and local branching of
     * fetchDecoListInternal.
     */
    public static <T> void fetchDecoListPage(DecoListType decoListType, int index, int decoCode, ResultCallback<T> callback) {
        enqueueRequest(buildRequest(getBrowseListRequest(index, defaultPageSize, decoCode, decoListType), callback));
    }

    public static <T> void fetchBySearch(String key, String itemCode, ResultCallback<T> callback) {
        enqueueRequest(buildRequest(getAppIconInfoRequest(key, itemCode), callback));
    }

    public static <T> void fetchById(int itemId, ResultCallback<T> callback) {
        enqueueRequest(buildRequest(getEtcFreeAppIconListRequest(itemId), callback));
    }

    /**
     * The factory gets the arguments in the order (tag, itemId), the reverse of this method's
     * parameters.
     */
    public static <T> void fetchByIdPair(int itemId, int tag, ResultCallback<T> callback) {
        enqueueRequest(buildRequest(getTopFreeAppIconListRequest(tag, itemId), callback));
    }

    /**
     * Uses the same swapped (tag, itemId) order as fetchByIdPair, with the request for the newest
     * items in place of the top ones.
     */
    public static <T> void fetchByIdPairReversed(int itemId, int tag, ResultCallback<T> callback) {
        enqueueRequest(buildRequest(getNewFreeAppIconListRequest(tag, itemId), callback));
    }

    public static void fetchCategoryList(ResultCallback<BaseCategoryList> callback) {
        enqueueRequest(buildRequest(getCategoryListRequest(), callback));
    }

    public static void fetchItemType(int code, ResultCallback<BaseGetItemType> callback) {
        enqueueRequest(buildRequest(getCollectionItemTypeRequest(code), callback));
    }

    /**
     * page goes to the request as its offset and the position is fixed at 0.
     */
    public static void fetchCollectionDetail(int collectionId, int page, ResultCallback<BaseCollectionDetail> callback) {
        fetchCollectionDetailPage(collectionId, page, 0, callback);
    }

    public static void fetchCollectionDetailPage(int code, int offset, int position, ResultCallback<BaseCollectionDetail> callback) {
        enqueueRequest(buildRequest(getCollectionDetailRequest(code, offset, position), callback));
    }

    public static void fetchCollectionBridge(int code, int offset, int position, ResultCallback<BaseCollectionBridge> callback) {
        enqueueRequest(buildRequest(getUnifiedCollectionDetailRequest(code, offset, position), callback));
    }

    /**
     * The tag request is always built for DecoType.WALLPAPER, whatever the code.
     */
    public static void fetchWallpaperCollection(String code, int offset, int position, ResultCallback<BaseCollectionDetail> callback) {
        enqueueRequest(buildRequest(getWallpaperTagRequest(DecoType.WALLPAPER, code, offset, position), callback));
    }

    public static void fetchDecoCells(DecoType decoType, String tag, int count, boolean flag, ResultCallback<BaseCellList> resultCallback) {
        enqueueRequest(buildRequest(getDetailListRequest(decoType, tag, count, flag), resultCallback));
    }

    public static void fetchDefaultCells(ResultCallback<BaseCellList> callback) {
        enqueueRequest(buildRequest(getLimitedPeriodSaleWidgetListRequest(), callback));
    }

    /**
     * Only the latest query's request stays live. Earlier ones are cancelled before the new one is
     * queued, so results for an old query cannot arrive after it has been replaced.
     */
    public static void searchSuggestions(String query, ResultCallback<BaseSuggestion> callback) {
        ApiRequestSpec request = getSuggestionListRequest(query);
        // Cancelling comes after the spec is built but before the new request is created, so the
        // new request is never in the list while it is being cleared.
        cancelPendingSuggestions();
        ApiRequest suggestionRequest = buildRequest(request, callback);
        // Tracked before it is queued, so a cancelPendingSuggestions call made right after this
        // method always reaches it.
        suggestionRequests.add(suggestionRequest);
        enqueueRequest(suggestionRequest);
    }

    /**
     * Also safe to call when nothing is pending; the list is then just empty. Requests that
     * already finished are cancelled again without harm to the list.
     */
    public static void cancelPendingSuggestions() {
        for (ApiRequest pendingRequest : suggestionRequests) {
            pendingRequest.cancel();
        }
        suggestionRequests.clear();
    }

    public static void fetchQueryList(ResultCallback<BaseQueryList> callback) {
        enqueueRequest(buildRequest(getPopularQueryListRequest(), callback));
    }

    /**
     * Reports a mass icon download count; the response goes to dummyCallback.
     */
    public static <T> void submitWithList(T key, List<Integer> count) {
        enqueueRequest(buildRequest(increaseIconMassDownloadCountRequest(key, count), dummyCallback));
    }

    public static <T> void submitWithFlag(T key, boolean success) {
        enqueueRequest(buildRequest(getItemCountRequest(key, success), dummyCallback));
    }

    /**
     * Sends a view count for pageId together with the id stored in decoCountMap for the type, or 0
     * if none. For example, after fetchIcon(…, 5, …) a later view count for ICON carries 5 as its
     * stored id.
     */
    private static void requestDecoPage(DecoType decoType, int pageId, int decoId) {
        int id = decoCountMap.containsKey(decoType) ? decoCountMap.get(decoType) : 0;
        enqueueRequest(buildRequest(getItemViewCountRequest(decoType, pageId, id, decoId, userKey), dummyCallback));
    }

    /**
     * A null or empty id list starts no task. Otherwise tag rank points are sent in a background
     * TagRankTask whose result goes to the shared booleanCallback.
     */
    public static void submitAsyncList(TagAction action, List<Integer> ids) {
        if ((ids != null) && (ids.size() != 0)) {
            new TagRankTask(booleanCallback, action, ids).execute(new String[]{""});
        }
    }

    /**
     * Adds one tag rank point per id through the local theme manager, with no request. A null or
     * empty list does nothing.
     */
    public static void applyListLocally(TagAction action, List<Integer> ids, boolean mock) {
        if ((ids != null) && (ids.size() != 0)) {
            Iterator listIterator = ids.iterator();
            while (listIterator.hasNext()) {
                int id = (Integer) listIterator.next();
                LineDecoApplication.themeManager.addTagRankPoint(action, id);
            }
        }
    }

    /**
     * Only a tab view-count increase is sent for the id; the response goes to dummyCallback.
     */
    public static <T> void deleteById(int id) {
        enqueueRequest(buildRequest(increaseTabViewCountRequest(id), dummyCallback));
    }

    public static <T> void cancelItem(int id) {
        enqueueRequest(buildRequest(increaseTabDownloadCountRequest(id), dummyCallback));
    }

    public static <T> void reportItem(int id) {
        enqueueRequest(buildRequest(increaseTabShareCountRequest(id), dummyCallback));
    }

    /**
     * Saves the push token on the server; fire-and-forget via dummyCallback. registerPushToken
     * below also sends the on/off state and returns its result.
     */
    public static void savePushDeviceToken(String token) {
        enqueueRequest(buildRequest(savePushDeviceTokenRequest(token), dummyCallback));
    }

    public static void registerPushToken(boolean state, String token, ResultCallback<BasePushToken> callback) {
        enqueueRequest(buildRequest(setPushUseRequest(state, token), callback));
    }

    public static void reactPush(long id) {
        enqueueRequest(buildRequest(reactPushRequest(id), dummyCallback));
    }

    public static void fetchPush(int id, ResultCallback<BasePush> callback) {
        enqueueRequest(buildRequest(retentionPushRequest(id), callback));
    }

    /**
     * Sends a banner reaction for the id through dummyCallback.
     */
    public static void removeByTimestamp(long id) {
        enqueueRequest(buildRequest(reactBannerRequest(id), dummyCallback));
    }

    public static void fetchTotalPayment(ResultCallback<BaseTotalPayment> callback) {
        enqueueRequest(buildRequest(getBillingTotalPaymentRequest(), callback));
    }

    public static void fetchPurchase(int index, int offset, ResultCallback<BasePurchase> callback) {
        enqueueRequest(buildRequest(getBillingPurchaseRequest(index, offset), callback));
    }

    public static void reservePurchase(String email, String product, String uuid, ResultCallback<BasePurchaseReserve> callback) {
        enqueueRequest(buildRequest(getBillingPurchaseReserveRequest(email, product, uuid), callback));
    }

    public static void fetchProductList(ResultCallback<BasePurchaseProductList> callback) {
        enqueueRequest(buildRequest(getBillingProductListRequest(), callback));
    }

    public static void fetchCoinBalance(ResultCallback<BasePurchaseCoinBalance> callback) {
        enqueueRequest(buildRequest(getBillingCoinBalanceRequest(), callback));
    }

    /**
     * Both history fetchers page with historyPageSize, so page n asks for 25 entries.
     */
    public static void fetchPurchaseHistory(int page, ResultCallback<BasePurchaseHistory> callback) {
        enqueueRequest(buildRequest(getBillingPurchaseHistoryRequest(page, historyPageSize), callback));
    }

    public static void fetchPaymentHistory(int page, ResultCallback<BasePaymentHistory> callback) {
        enqueueRequest(buildRequest(getBillingPaymentHistoryRequest(page, historyPageSize), callback));
    }

    /**
     * Picks how a deco list is produced. FAVORITE and DOWNLOAD use the server's user-data list
     * when the user's data is uploaded, else local seq lists. ICONUSED always uses a local task.
     * Any other list type goes straight to the server. page and itemType only reach the seq-based
     * and plain list requests.
     */
    private static <T> void fetchDecoListInternal(DecoType decoType, DecoListType decoListType, int index, int count, int page, int itemType, ResultCallback<T> callback) {
        boolean isUploaded;
        boolean isCached;
        // Both conditions must hold. Uploaded data without a login still takes the local branch.
        if (PreferenceHelper.isUserDataUploaded() && SessionManager.isLoggedIn()) {
            isUploaded = true;
        } else {
            isUploaded = false;
        }
        AppLog.debug("ApiManager", "getDecoList:isUploadData:" + isUploaded);
        AppLog.debug("ApiManager", "getDecoList:decoListType:" + decoListType.getTag());
        // Each branch either queues a request and returns, or sets isCached and breaks to the
        // local task below.
        switch (decoListType) {
            case FAVORITE:
                AppLog.debug("ApiManager", "getDecoList:favorite:isUploadData" + isUploaded);
                if (isUploaded) {
                    enqueueRequest(buildRequest(getUserDataListRequest(decoType, decoListType, index, count), callback));
                    return;
                }
                // Favorites read from settingsManager. For example, not logged in with 3 favorite
                // seqs in this page range, the 3 seqs go into the list request. With 0, the local
                // task runs with isCached true.
                List seqs = LineDecoApplication.settingsManager.fetchDecos(decoType, index, count, true);
                if (seqs.size() > 0) {
                    enqueueRequest(buildRequest(getDecoListRequestWithSeqs(decoType, decoListType, index, count, page, itemType, seqs), callback));
                    return;
                }
                // True only on the empty favorite and empty download paths; ICONUSED sets false.
                isCached = true;
                break;
            case DOWNLOAD:
                AppLog.debug("ApiManager", "getDecoList:download:isUploadData" + isUploaded);
                if (isUploaded) {
                    enqueueRequest(buildRequest(getUserDataListRequest(decoType, decoListType, index, count), callback));
                    return;
                }
                // Same flow as FAVORITE, but the seq list comes from sessionManager's download
                // records.
                List downloadSeqs = LineDecoApplication.sessionManager.fetchDecos(decoType, index, count, true);
                if (downloadSeqs.size() > 0) {
                    enqueueRequest(buildRequest(getDecoListRequestWithSeqs(decoType, decoListType, index, count, page, itemType, downloadSeqs), callback));
                    return;
                }
                isCached = true;
                break;
            // Skips the server entirely and builds the local list with isCached false.
            case ICONUSED:
                isCached = false;
                break;
            // Any other list type, such as a plain browse or ranking list, is a single server
            // request with no local lookup.
            default:
                enqueueRequest(buildRequest(getDecoListRequest(decoType, decoListType, index, count, page, itemType), callback));
                return;
        }
        // No server list request was sent; build the list in a background task.
        new LocalDecoListTask(callback, isCached, decoType, decoListType, index, count).execute(new String[]{""});
    }

    /**
     * Pages a list held by ApiCacheManager in a background DecoListTask. If dataMap is null or
     * empty, the method returns without starting a task or calling callback.
     */
    public static void fetchSequenced(HashMap<SortType, Object> dataMap, ListType listType, int index, ResultCallback<PageInfo> callback) {
        int seq = -1;
        // SortType.SEQ and SortType.CATEGORY_TYPE are optional keys; each falls back to -1 when
        // absent. Their values must be Integers, or the cast throws.
        if ((dataMap != null && !dataMap.isEmpty())) {
            if (dataMap.containsKey(SortType.SEQ)) {
                seq = (Integer) dataMap.get(SortType.SEQ);
            }
            PageInfo pageInfo = new PageInfo();
            // When the cache reports no more items, callback gets an empty PageInfo at once, on
            // the caller's thread.
            if (!ApiCacheManager.isHasMore(seq, listType)) {
                callback.onResult(pageInfo);
                return;
            }
            // The total is read before the task starts, so the task works from this count and not
            // from one read later.
            int totalCount = ApiCacheManager.getTotalCount(seq, listType);
            int categoryType = -1;
            if (dataMap.containsKey(SortType.CATEGORY_TYPE)) {
                categoryType = (Integer) dataMap.get(SortType.CATEGORY_TYPE);
            }
            new DecoListTask(callback, listType, seq, totalCount, index, dataMap, categoryType, pageInfo).execute(new String[0]);
        }
    }

    /**
     * The key argument is not used; only seq and listType select the cached list.
     */
    public static void fetchIndexed(int seq, String key, ListType listType, int count, ResultCallback<PageInfo> callback) {
        PageInfo pageInfo;
        // Unlike fetchSequenced, exhaustion here is reported as null, so callbacks must accept a
        // null PageInfo.
        if (!ApiCacheManager.isHasMore(seq, listType)) {
            callback.onResult(null);
        } else {
            pageInfo = new PageInfo();
            // As in fetchSequenced, the total count is read on the caller's thread before the
            // GalleryTask starts.
            int totalCount = ApiCacheManager.getTotalCount(seq, listType);
            new GalleryTask(callback, listType, seq, totalCount, count, pageInfo).execute(new String[0]);
        }
    }

    /**
     * isCached does not choose a cache path here; it only controls the view-count request. The
     * detail request carries the id last stored for the type, and id becomes the stored value only
     * after both requests are queued.
     */
    private static <T> void fetchDecoAndCache(DecoType decoType, int id, int offset, boolean isCached, ResultCallback<T> callback) {
        // For example, fetchTheme(false, 12, …) after an earlier theme fetch of 7 sends 7 with the
        // id 12, then stores 12.
        int type = decoCountMap.containsKey(decoType) ? decoCountMap.get(decoType) : 0;
        enqueueRequest(buildRequest(getDecoDetailRequest(decoType, id, type, offset, userKey), callback));
        // Before the put, so the view-count request carries the previous id as well.
        if (isCached) {
            requestDecoPage(decoType, id, offset);
        }
        // Runs on every call, even if the request later fails, so the stored id follows the last
        // request made, not the last success.
        decoCountMap.put(decoType, id);
    }

    public static void fetchDecoById(String key) {
        enqueueRequest(buildRequest(getInstallFromRequest(key), dummyCallback));
    }

    /**
     * Sends install-completion parameters; the response goes to dummyCallback.
     */
    public static void postParams(Map<String, String> params) {
        enqueueRequest(buildRequest(getInstallCompletedRequest(params), dummyCallback));
    }

    public static void fetchLauncherTabs(String key, String a, ResultCallback<BaseSupportLauncherIconTabList> callback) {
        enqueueRequest(buildRequest(getSupportLauncherIconTabListRequest(key, a), callback));
    }

    public static void fetchLauncherItems(int index, int page, ResultCallback<BaseSupportLauncherIconItemList> callback) {
        enqueueRequest(buildRequest(getSupportLauncherIconItemListRequest(index, page), callback));
    }

    // Outside the release server mode, warns when the start request carries no install UUID.
    private static void showUuidAlertIfMissing(Context context, ApiRequestSpec request) {
        boolean success;
        // In the release server mode nothing is checked and no dialog is shown.
        if (!ServerMode.getCurrent().hasSameCode(ServerMode.REAL)) {
            Map params = request.getParams();
            String uuid;
            Map install;
            // Every level must be present: the params map, the "installStatus" map inside it, and
            // a non-empty "uuid" string. If any is missing, the UUID counts as missing.
            if (params != null && (install = (Map) params.get("installStatus"))
                    != null && (uuid = (String) install.get("uuid"))
                    != null && 0 < uuid.length()) {
                success = true;
            } else {
                success = false;
            }
            if (!success) {
                // The context must be able to host an AlertDialog. The dialog text is a fixed
                // hard-coded string, and the button only dismisses it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setPositiveButton("확인", new DismissDialogListener());
                dialog.setMessage("UUID가 전달되지 않고 있습니다.");
                dialog.show();
            }
        }
    }

    /**
     * Ids of 0 or below are not reported. fetchInfo has no such guard.
     */
    public static void fetchPositive(int id) {
        if (id > 0) {
            enqueueRequest(buildRequest(increaseComponentCountRequest(id), dummyCallback));
        }
    }

    /**
     * Sends a component download count for any id, including 0 or negative ones.
     */
    public static void fetchInfo(int id) {
        enqueueRequest(buildRequest(increaseComponentDownloadCountRequest(id), dummyCallback));
    }

    public static void submitDeco(BaseDeco deco, String a) {
        enqueueRequest(buildRequest(getShareIncreaseCountRequest(deco, a), dummyCallback));
    }

    /**
     * Fetches a use-item detail with the current userKey. Unlike fetchDecoAndCache, it neither
     * reads nor updates decoCountMap.
     */
    public static <T> void fetchDecoById(DecoType decoType, int id, ResultCallback<T> callback) {
        enqueueRequest(buildRequest(getUseItemDetailRequest(decoType, id, userKey), callback));
    }

    public static void fetchItemState(DecoType type, int seq, int index, boolean favorite, ResultCallback<BaseItemState> callback) {
        enqueueRequest(buildRequest(getItemStateRequest(type, seq, index, favorite), callback));
    }

    /**
     * Builds but does not queue the request; callers pass the result to enqueueRequest, and may
     * keep it to cancel it later.
     */
    public static <T> ApiRequest<T> buildRequest(ApiRequestSpec request, ResultCallback<T> callback) {
        // A null callback gives a request with no listeners, so the server response is dropped.
        // The log* methods below rely on this.
        if (callback == null) {
            return ApiRequestFactory.create(request, null, null);
        }
        // The caller's callback is wrapped twice. The second wrapper also keeps the request spec,
        // next to the callback it reports to.
        return ApiRequestFactory.create(request, new WallpaperCallback(callback), new ApiErrorListener(request, callback));
    }

    /**
     * The UUID check runs before queuing but does not stop it; the start request is sent even when
     * the alert is shown.
     */
    public static <T> void fetchInitialStart(Context context, ResultCallback<BaseInitialStartInfo> callback) {
        ApiRequestSpec startInfoRequest = getStartInfoRequest();
        showUuidAlertIfMissing(context, startInfoRequest);
        enqueueRequest(buildRequest(startInfoRequest, callback));
    }

    public static <T> void fetchPopupBanners(ResultCallback<BasePopupBannerList> callback) {
        enqueueRequest(buildRequest(getPopupBannerRequest(), callback));
    }

    public static <T> void fetchMinimumVersion(ResultCallback<BaseMinimumVersion> callback) {
        enqueueRequest(buildRequest(getMinimumVersionRequest(), callback));
    }

    public static <T> void fetchUserByBi(LoginProvider provider, SocialAccount account, String uuid, ResultCallback<BaseUser> callback) {
        enqueueRequest(buildRequest(joinUserRequest(provider, account, uuid), callback));
    }

    public static <T> void fetchUserByCredentials(LoginProvider loginProvider, String userId, String authToken, ResultCallback<BaseUser> callback) {
        enqueueRequest(buildRequest(loginUserRequest(loginProvider, userId, authToken), callback));
    }

    public static <T> void fetchCurrentUser(ResultCallback<BaseUser> callback) {
        enqueueRequest(buildRequest(getUserMyInfoRequest(), callback));
    }

    public static <T> void fetchWechatUser(LoginProvider provider, String code, ResultCallback<BaseWechatUserInfo> callback) {
        enqueueRequest(buildRequest(getAccessTokenRequest(provider, code), callback));
    }

    /**
     * Returns the queued request so the caller can keep or cancel it. The callback is reached only
     * through UserDataSyncCallback.
     */
    public static ApiRequest<BaseUserDataCount> fetchUserDataCount(ResultCallback<BaseUserDataCount> callback) {
        ApiRequest baseRequest;
        baseRequest = buildRequest(uploadUserDataRequest(), new UserDataSyncCallback(callback));
        enqueueRequest(baseRequest);
        return baseRequest;
    }

    public static <T> void fetchEvent(int id, ResultCallback<BaseEvent> callback) {
        enqueueRequest(buildRequest(getEventDetailRequest(id), callback));
    }

    public static <T> void fetchEventsList(int id, List<String> ids, ResultCallback<BaseEvent> callback) {
        enqueueRequest(buildRequest(inviteEventRequest(id, ids), callback));
    }

    public static <T> void fetchLineFriendStatus(int id, List<String> msid, ResultCallback<BaseLineFriendStatus> callback) {
        enqueueRequest(buildRequest(getEventFriendStatusRequest(id, msid), callback));
    }

    public static <T> void fetchStringResult(int id, int page, int itemId, ResultCallback<String> callback) {
        enqueueRequest(buildRequest(getEventDetailViewRequest(id, page, itemId), callback));
    }

    public static <T> void fetchDummy(int id, ResultCallback<Dummy> exportData) {
        enqueueRequest(buildRequest(dismissEventDetailViewRequest(id), exportData));
    }

    public static <T> void fetchTabList(ResultCallback<BaseTabList> callback) {
        enqueueRequest(buildRequest(getTabListRequest(), callback));
    }

    public static <T> void fetchTabCells(TabType tabType, int index, int page, int seq, ResultCallback<BaseCellList> callback) {
        enqueueRequest(buildRequest(getTabItemListRequest(tabType, index, page, seq), callback));
    }

    public static <T> void fetchCampaigns(String campaignId, String code, ResultCallback<BaseCampaignList> callback) {
        enqueueRequest(buildRequest(getCampaignListRequest(campaignId, code), callback));
    }

    public static <T> void fetchCampaignList(ResultCallback<BaseCampaignList> callback) {
        enqueueRequest(buildRequest(getAppRecommendCampaignListRequest(), callback));
    }

    public static <T> void postMapDummy(Map<java.lang.String, java.lang.Object> params, ResultCallback<Dummy> exportData) {
        enqueueRequest(buildRequest(createUserCampaignTicketRequest(params), exportData));
    }

    public static <T> void postMapResponse(Map<String, Object> params, ResultCallback<BaseResponse> exportData) {
        enqueueRequest(buildRequest(completeEventRequest(params), exportData));
    }

    public static <T> void postMapWithIndex(Map<String, Object> params, int id, ResultCallback<BaseResponse> exportData) {
        enqueueRequest(buildRequest(completeAppRecommendEventRequest(params, id), exportData));
    }

    /**
     * Both TOP helpers forward to fetchTabCells. The Default form fixes the seq to 0.
     */
    public static <T> void fetchTopCells(int id, int page, int index, ResultCallback<BaseCellList> callback) {
        fetchTabCells(TabType.TOP, id, page, index, callback);
    }

    public static <T> void fetchTopCellsDefault(int id, int page, ResultCallback<BaseCellList> exportData) {
        fetchTabCells(TabType.TOP, id, page, 0, exportData);
    }

    public static <T> void fetchCellsThree(int id, int page, int index, ResultCallback<BaseCellList> exportData) {
        enqueueRequest(buildRequest(getCategoryDetailListRequest(id, page, index), exportData));
    }

    public static <T> void fetchCellsThreeAlt(int id, int page, int index, ResultCallback<BaseCellList> exportData) {
        enqueueRequest(buildRequest(getCategoryTagDetailListRequest(id, page, index), exportData));
    }

    public static <T> void fetchCellsByIndex(int index, ResultCallback<BaseCellList> exportData) {
        enqueueRequest(buildRequest(getTopFreeListForLauncherRequest(index), exportData));
    }

    public static <T> void fetchCellsByIndexAlt(int index, ResultCallback<BaseCellList> exportData) {
        enqueueRequest(buildRequest(getNewFreeListForLauncherRequest(index), exportData));
    }

    public static <T> void sendMessage(List<String> msid, int id, BaseMessageContent content, ResultCallback<Dummy> exportData) {
        enqueueRequest(buildRequest(sendMessageRequest(msid, id, content), exportData));
    }

    /**
     * Like fetchUserDataCount, it returns the queued request so the caller can cancel the
     * wallpaper rotation fetch.
     */
    public static <T> ApiRequest fetchWallpaperChanges(ResultCallback<BaseWallpaperChangeList> callback) {
        ApiRequest baseRequest;
        baseRequest = buildRequest(getWallpaperRotateListRequest(), callback);
        enqueueRequest(baseRequest);
        return baseRequest;
    }

    /**
     * This and the following log methods pass a null callback, so each sends one logging request
     * whose response is dropped.
     */
    public static <T> void fetchByCode(String code) {
        enqueueRequest(buildRequest(logChargeCoinList(code), null));
    }

    public static <T> void postStringInt(String a, int id) {
        enqueueRequest(buildRequest(logChargeCoinButtonClick(a, id), null));
    }

    public static <T> void postBoolInt(boolean success, int id) {
        enqueueRequest(buildRequest(logChargeCoinFinish(success, id), null));
    }

    public static <T> void postIntPair(int id, int index) {
        enqueueRequest(buildRequest(logPurchaseClick(id, index), null));
    }

    /**
     * Same as postIntPairString with a null string argument.
     */
    public static <T> void postIntPairAlt(int id, int index) {
        postIntPairString(id, index, null);
    }

    public static <T> void postIntPairString(int id, int index, String a) {
        enqueueRequest(buildRequest(logViewPaidItem(id, index, a), null));
    }

    /**
     * Sends the purchase-failure log with id -1 in place of a caller-given id; postStringIntAlt
     * takes the id.
     */
    public static <T> void postNameOnly(String a) {
        enqueueRequest(buildRequest(logPurchaseFail(a, -1), null));
    }

    public static <T> void postStringIntAlt(String a, int id) {
        enqueueRequest(buildRequest(logPurchaseFail(a, id), null));
    }

    public static <T> void postFlagTriple(boolean success, int id, int index, int extra) {
        enqueueRequest(buildRequest(logChargeDialog(success, id, index, extra), null));
    }

    public static <T> void postFlagTripleAlt(boolean success, int id, int index, int extra) {
        enqueueRequest(buildRequest(logPurchaseConfirm(success, id, index, extra), null));
    }

    public static <T> void postFlagTripleAltTwo(boolean success, int id, int index, int extra) {
        enqueueRequest(buildRequest(logPurchaseResult(success, id, index, extra), null));
    }

    public static <T> void postDeviceInfo(String packageName, int versionCode, String versionName, String readUri, String writeUri, String cpUri, HashMap<String, String> params) {
        enqueueRequest(buildRequest(logInstalledLauncher(packageName, versionCode, versionName, readUri, writeUri, cpUri, params), null));
    }

    public static <T> void postStringFlag(String a, boolean state) {
        enqueueRequest(buildRequest(logRateUsButtonClick(a, state), null));
    }

    public static <T> void postStringOnly(String a) {
        enqueueRequest(buildRequest(logRandomWallpaperChange(a), null));
    }

    public static <T> void postStringOnlyAlt(String name) {
        enqueueRequest(buildRequest(logWeatherWidget(name), null));
    }

    public static <T> void postEmpty() {
        enqueueRequest(buildRequest(logStartAppIconActivity(), null));
    }

    public static <T> void postEmptyAlt() {
        enqueueRequest(buildRequest(logShowIconPush(), null));
    }

    public static <T> void postStringKey(String key) {
        enqueueRequest(buildRequest(logClickIconItem(key), null));
    }

    public static void postDefault() {
        enqueueRequest(buildRequest(logEnterOfferwall(), null));
    }

    public static void postIntPairThree(int first, int second) {
        enqueueRequest(buildRequest(logAppRecommendPossibleCampaignCount(first, second), null));
    }

    public static <T> void fetchWeatherWallpapers(ResultCallback<WeatherWallpaperList> callback) {
        enqueueRequest(buildRequest(getWeatherWidgetStateItemListRequest(), callback));
    }

    /**
     * Every request built in this class goes through here into the single application-wide queue,
     * so a queue that is not yet set up fails every request method.
     */
    public static <T> void enqueueRequest(ApiRequest<T> request) {
        LineDecoApplication.requestQueue.add(request);
    }

    /**
     * The image enqueue helpers add raw Volley or image-loader requests directly, without
     * buildRequest's callback wrapping.
     */
    public static <T> void enqueueVolley(com.android.volley.toolbox.ImageRequest volleyRequest) {
        LineDecoApplication.requestQueue.add(volleyRequest);
    }

    public static <T> void enqueueImage(ImageDownloadRequest imageDownloadRequest) {
        LineDecoApplication.requestQueue.add(imageDownloadRequest);
    }

    public static <T> void enqueueImageAlt(CacheWriteRequest cacheWriteRequest) {
        LineDecoApplication.requestQueue.add(cacheWriteRequest);
    }

    /**
     * Returns a new empty list object of the type that matches decoType, for example BaseIconList
     * for ICON. The cast to T is unchecked, so the caller's expected type must match, or a
     * ClassCastException occurs where the value is used.
     */
    static <T> T getCachedDecoList(DecoType decoType) {
        BaseResponse response;
        switch (decoType) {
            case WIDGETPACK:
                response = new BaseWidgetPackList();
                break;
            case THEME:
                response = new BaseThemeList();
                break;
            case ICON:
                response = new BaseIconList();
                break;
            // WALLPAPER and every other type not listed, such as GALLERY, get a BaseWallpaperList.
            default:
                response = new BaseWallpaperList();
                break;
        }
        return (T) response;
    }
}
