/*
 * Catalogs server endpoints as enum constants and turns each one into a request address and a
 * result type. Each constant holds a relative path, a result bean class, an auth flag, a target
 * server and a path category. buildUri asks buildBaseUri for the scheme and environment host, adds
 * a prefix chosen by the server and category pair, then adds the constant's path. getResultType
 * looks up the result class's simple name in a static table of generic Types that is filled once
 * when the enum loads and never changes afterwards. Constants are fixed at construction and the
 * class keeps no mutable state, so its methods can be called in any order.
 */
package com.android.volleyextend.api;

import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.LineDecoBaseResult;
import com.peldatia.android.linedeco.bean.serverapi.BaseAppList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategoryList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionBridge;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseComponent;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseGetItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconMappingList;
import com.peldatia.android.linedeco.bean.serverapi.BaseInitialStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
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
import com.peldatia.android.linedeco.bean.serverapi.LastSlidingMenuNewDateTime;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperList;
import com.peldatia.android.linedeco.bean.tumblr.TumblrObjByServer;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constant passes, in order, the relative path, the result bean class, whether a token is
 * needed, the server type and the path category. Paths may contain brace placeholders such as
 * {decoType}. buildUri appends the path as already encoded and never fills the placeholders, so
 * the returned Uri still contains the braces.
 */
public enum ApiEndpoint {
    /**
     * Magazine endpoints get no service prefix, so this resolves straight under the help host as
     * notice/viewNotice.json.
     */
    GUIDE_NOTICE                        ("notice/viewNotice.json",                                      BaseGuide.class,                           false,  ServerType.MAGAZINE,       ApiPathType.DECO_AUTH),
    /**
     * LastSlidingMenuNewDateTime has no typeMap entry, so getResultType returns null here.
     */
    NOTICE_LAST_NOTICE_YMDT             ("notice/lastNoticeYmdt.json",                                  LastSlidingMenuNewDateTime.class,           false, ServerType.MAGAZINE,         ApiPathType.DECO_AUTH),
    START_INFO                          ("common/getStartInfo.json",                                    BaseInitialStartInfo.class,                 true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    MINIMUM_VERSION                     ("common/getMinimumVersion.json",                               BaseMinimumVersion.class,                   true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    COMPONENT                           ("common/getComponent.json",                                    BaseComponent.class,                        true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    /**
     * Dummy.class is shared by many calls in this list. typeMap holds an entry for Dummy, so
     * getResultType still returns a Type for these constants.
     */
    NOTIFY_RUN                          ("common/notifyRun.json",                                       Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    PUSH_USE_YN                         ("push/setUseYn.json",                                          BasePushToken.class,                        true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    PUSH_SAVE_DEVICE_TOKEN              ("push/saveDeviceToken.json",                                   Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    REACT_PUSH                          ("push/reactPush.json",                                         Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    RETENTION_PUSH                      ("push/getRetentionPush.json",                                  BasePush.class,                             true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    INSTALL_FROM                        ("common/installFrom.json",                                     Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    INSTALL_COMPLETED                   ("install/installCompleted.json",                               Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    /**
     * FAVORITE and FAVORITE_CANCEL keep {decoType} as the first path segment. For example, a
     * caller replacing it with X would reach service/v2/X/doFavorite.json; buildUri itself leaves
     * the braces in place.
     */
    FAVORITE                            ("{decoType}/doFavorite.json",                                  Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    FAVORITE_CANCEL                     ("{decoType}/cancelFavorite.json",                              Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    CATEGORY_LIST                       ("category/getCategoryList.json",                               BaseCategoryList.class,                     true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    /**
     * WALLPAPER_ROTATE_ITEM reuses BaseWallpaper, the same result class as WALLPAPER_DETAIL. Both
     * constants resolve to the same generic Type in typeMap.
     */
    WALLPAPER_ROTATE_ITEM               ("recommender/getWallpaperRotateDetail.json",                   BaseWallpaper.class,                        true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    WALLPAPER_ROTATE_LIST               ("recommender/getWallpaperRotateList.json",                     BaseWallpaperChangeList.class,              true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),

    ICON_INCREASE_MASS_DOWNLOAD_COUNT   ("icon/increaseMassDownloadCount.json",                         Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    /**
     * This path carries two placeholders, {decoType} as the folder and {type} inside the file
     * name. Both survive buildUri unchanged.
     */
    ITEM_INCREASE_COUNT                 ("{decoType}/increase{type}Count.json",                         Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    SHARE_INCREASE_COUNT                ("{decoType}/increaseShareCount.json",                          Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),

    COMPONENT_INCREASE_COUNT            ("collection/increaseViewCount.json",                           Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    COMPONENT_INCREASE_DOWNLOAD_COUNT   ("collection/increaseDownloadCount.json",                       Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),

    TAB_INCREASE_VIEW_COUNT             ("tab/increaseViewCount.json",                                  Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    TAB_INCREASE_DOWNLOAD_COUNT         ("tab/increaseDownloadCount.json",                              Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    TAB_INCREASE_SHARE_COUNT            ("tab/increaseShareCount.json",                                 Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),

    POPUP_BANNER                        ("popup/getPopupBannerList.json",                               BasePopupBannerList.class,                  true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    REACT_BANNER                        ("common/clickBanner.json",                                     Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.DECO_AUTH),

    /**
     * These three gallery calls pass false for the auth flag but still use DECO_AUTH, so they get
     * the same service/v2/ prefix. The flag is only read through isAuthRequired and never affects
     * the address built here.
     */
    GALLERY_INCREASE_VIEW_COUNT         ("gallery/increaseViewCount.json",                              Dummy.class,                                false, ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    GALLERY_POST_BY_ID                  ("gallery/getTumblrPostById.json",                              TumblrObjByServer.class,                    false, ServerType.DECO_API,         ApiPathType.DECO_AUTH),
    GALLERY_POST_LIST                   ("gallery/getTumblrPosts.json",                                 TumblrObjByServer.class,                    false, ServerType.DECO_API,         ApiPathType.DECO_AUTH),

    /**
     * USER_GET_ACCESS_TOKEN maps to BaseWechatUserInfo. That key is written twice in the static
     * block, so getResultType returns the type from the later write.
     */
    USER_GET_ACCESS_TOKEN               ("user/getAccessToken.json",                                    BaseWechatUserInfo.class,                   true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_JOIN                           ("user/join.json",                                              BaseUser.class,                             true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_LOGIN                          ("user/login.json",                                             BaseUser.class,                             true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_MY_INFO                        ("user/getMyInfo.json",                                         BaseUser.class,                             true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_UPLOADDATA                     ("user/uploadUserData.json",                                    BaseUserDataCount.class,                    true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    EVENT_DETAIL                        ("event/getDetail.json",                                        BaseEvent.class,                            true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    EVENT_INVITE                        ("event/doEvent.json",                                          BaseEvent.class,                            true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    EVENT_FRIEND_STATUS                 ("event/getFriendStatus.json",                                  BaseLineFriendStatus.class,                 true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    /**
     * HTML is grouped with DECO and DECO_AUTH under DECO_API, so this resolves to
     * service/v2/event/webView/getDetailView.json. Under DECO_API, only LOG changes the prefix.
     */
    EVENT_DETAIL_VIEW                   ("event/webView/getDetailView.json",                            Dummy.class,                                true, ServerType.DECO_API,          ApiPathType.HTML),
    DISMISS_DETAIL_VIEW                 ("event/webView/dismissDetailView.json",                        Dummy.class,                                true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    /**
     * The billing calls run on DECO_API like the rest, not on BILLINGGATEWAY. Their addresses
     * therefore carry the service/v2/ prefix, for example service/v2/purchase/reserve.json.
     */
    BILLING_TOTALPAYMENT                ("purchase/totalPayment.json",                                  BaseTotalPayment.class,                     true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BILLING_PURCHASERESERVE             ("purchase/reserve.json",                                       BasePurchaseReserve.class,                  true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BILLING_PURCHASE                    ("purchase/purchase.json",                                      BasePurchase.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BILLING_PRODUCTLIST                 ("purchase/productList.json",                                   BasePurchaseProductList.class,              true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BILLING_COINBALANCE                 ("purchase/coinBalance.json",                                   BasePurchaseCoinBalance.class,              true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BILLING_PURCHASEHISTORY             ("purchase/purchaseHistory.json",                               BasePurchaseHistory.class,                  true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BILLING_PAYMENTHISTORY              ("purchase/paymentHistory.json",                                BasePaymentHistory.class,                   true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),


    ICON_MAPPING_INFO                   ("icon/getIconMappingInfo.json",                                BaseIconMappingList.class,                  true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    /**
     * BROWSE_BY_APP_LIST and BROWSE_BY_ICON_LIST share the path icon/get{decoListType}.json. They
     * differ only in result class, so the chosen constant decides how the reply is typed, not
     * where it is sent.
     */
    BROWSE_BY_APP_LIST                  ("icon/get{decoListType}.json",                                 BaseAppList.class,                          true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    BROWSE_BY_ICON_LIST                 ("icon/get{decoListType}.json",                                 BaseIconList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    APP_ICON_INFO                       ("push/getIconPush.json",                                       BasePush.class,                             true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    ETC_FREE_APP_ICON_LIST              ("icon/getEtcFreeList.json",                                    BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    TOP_FREE_APP_ICON_LIST              ("icon/getTopFreeListByAppSeq.json",                            BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    NEW_FREE_APP_ICON_LIST              ("icon/getNewFreeListByAppSeq.json",                            BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    ICON_DETAIL                         ("icon/getDetail.json",                                         BaseIcon.class,                             true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    THEME_DETAIL                        ("theme/getDetail.json",                                        BaseTheme.class,                            true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    WALLPAPER_DETAIL                    ("wallpaper/getDetail.json",                                    BaseWallpaper.class,                        true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    ITEM_STATE                          ("user/getItemState.json",                                      BaseItemState.class,                        true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    WALLPAPER_RELATED_LIST              ("wallpaper/getRelatedList.json",                               BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    WALLPAPER_YOUMIGHTALSOLIKE          ("wallpaper/getYouMightAlsoLike.json",                          BaseNonPagingList.class,                    true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    WIDGET_DETAIL                       ("widgetPack/getDetail.json",                                   BaseWidgetPack.class,                       true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    GALLERY_DETAIL                      ("gallery/getDetail.json",                                      BaseGallery.class,                          true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    GALLERY_RELATED_LIST                ("gallery/getRelatedList.json",                                 BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    USE_ITEM_ICON_DETAIL                ("icon/useItem.json",                                           BaseIcon.class,                             true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USE_ITEM_THEME_DETAIL               ("theme/useItem.json",                                          BaseTheme.class,                            true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USE_ITEM_WALLPAPER_DETAIL           ("wallpaper/useItem.json",                                      BaseWallpaper.class,                        true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USE_ITEM_WIDGETPACK_DETAIL          ("widgetPack/useItem.json",                                     BaseWidgetPack.class,                       true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    /**
     * The whole file name is the {path} placeholder. One constant per item kind therefore covers
     * several list calls in the same folder, each typed by that kind's list class.
     */
    ICON_LIST                           ("icon/{path}.json",                                            BaseIconList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    THEME_LIST                          ("theme/{path}.json",                                           BaseThemeList.class,                        true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    WIDGETPACK_LIST                     ("widgetPack/{path}.json",                                      BaseWidgetPackList.class,                   true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    WALLPAPER_LIST                      ("wallpaper/{path}.json",                                       BaseWallpaperList.class,                    true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    WIDGETPACK_RECOMMENDED_LIST         ("widgetPack/getRecommendedWidgetPackList.json",                BaseWidgetPackList.class,                   true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    /**
     * These four constants share one path and add a literal s after the placeholder. For example,
     * substituting X for {decoListType} gives user/getXs.json; the result class picks the list
     * bean.
     */
    USER_DATA_ICON_LIST                 ("user/get{decoListType}s.json",                                BaseIconList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_DATA_THEME_LIST                ("user/get{decoListType}s.json",                                BaseThemeList.class,                        true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_DATA_WIDGETPACK_LIST           ("user/get{decoListType}s.json",                                BaseWidgetPackList.class,                   true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_DATA_WALLPAPER_LIST            ("user/get{decoListType}s.json",                                BaseWallpaperList.class,                    true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    USER_DATA_COUNT                     ("user/getCounts.json",                                         BaseUserDataCount.class,                    true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    COLLECTION_DETAIL                   ("collection/getDetailList.json",                               BaseCollectionDetail.class,                 true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    COLLECTION_GET_ITEMTYPE             ("collection/getItemType.json",                                 BaseGetItemType.class,                      true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    UNIFIED_COLLECTION_DETAIL           ("collection/getUnifiedCollectionDetailList.json",              BaseCollectionBridge.class,                 true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    /**
     * WALLPAPER_TAG calls the tag folder but reuses BaseCollectionDetail. Its reply is typed the
     * same way as COLLECTION_DETAIL.
     */
    WALLPAPER_TAG                       ("tag/getDetailList.json",                                      BaseCollectionDetail.class,                 true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    TAB_LIST                            ("tab/getTabList.json",                                         BaseTabList.class,                          true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    TAB_ITEM_LIST                       ("tab/getTabItemList.json",                                     BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    CATEGORY_DETAIL_LIST                ("category/getDetailList.json",                                 BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    CATEGORY_TAG_DETAIL_LIST            ("category/getTagDetailList.json",                              BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    TOP_FREE_LIST_FOR_LAUNCHER          ("wallpaper/getTopFreeCellList.json",                           BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    NEW_FREE_LIST_FOR_LAUNCHER          ("wallpaper/getNewFreeCellList.json",                           BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),


    MESSAGE_SEND                        ("message/send.json",                                           Dummy.class,                                true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    DETAIL_LIST                         ("search/getDetailList.json",                                   BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    SUGGESTION_LIST                     ("search/getSuggestion.json",                                   BaseSuggestion.class,                       true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    POPULAR_QUERY_LIST                  ("search/getPopularQueryList.json",                             BaseQueryList.class,                        true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    CREATE_USER_CAMPAIGN_TICKET         ("v2/offerwall/createUserCampaignTicket.json",                  Dummy.class,                                true, ServerType.OFFERWALL_API,     ApiPathType.DECO_AUTH),
    EVENT_COMPLETED                     ("v2/offerwall/eventCompleted.json",                            Dummy.class,                                true, ServerType.OFFERWALL_API,     ApiPathType.DECO_AUTH),
    APP_RECOMMEND_CAMPAIGN_LIST         ("v2/offerwall/getAppRecommendCampaignList.json",               BaseCampaignList.class,                     true, ServerType.OFFERWALL_API,     ApiPathType.DECO_AUTH),
    CAMPAIGN_LIST                       ("v2/offerwall/getAsyncCampaignList.json",                      BaseCampaignList.class,                     true, ServerType.OFFERWALL_API,     ApiPathType.DECO_AUTH),

    /**
     * LOG on DECO_API adds service/ without v2/. The resulting path is
     * service/analytics/writeLog.json.
     */
    WRITE_LOG                           ("analytics/writeLog.json",                                     Dummy.class,                                true,  ServerType.DECO_API,         ApiPathType.LOG),

    /**
     * These support calls nest three folders deep in the path. The builder appends the whole
     * string as one encoded piece after service/v2/.
     */
    SUPPORT_LAUNCHER_ICON_TAB_LIST      ("support/linelauncher/icon/getTabList.json",                   BaseSupportLauncherIconTabList.class,       true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    SUPPORT_LAUNCHER_ICON_ITEM_LIST     ("support/linelauncher/icon/getItemList.json",                  BaseSupportLauncherIconItemList.class,      true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),

    LIMITED_PERIOD_SALE_WIDGET_LIST     ("sale/getLimitedPeriodSaleWidgetList.json",                    BaseCellList.class,                         true, ServerType.DECO_API,          ApiPathType.DECO_AUTH),
    /**
     * The semicolon ends the constant list. A constant added here needs its result class's simple
     * name in typeMap, or getResultType returns null for it.
     */
    GET_WEATHER_WIDGET_STATE_ITEM_LIST  ("widgetPack/getWeatherWidgetStateItemList.json",               WeatherWallpaperList.class,                 true, ServerType.DECO_API,          ApiPathType.DECO_AUTH);

    /**
     * Relative path with optional placeholders. It is assigned only by the constructor and
     * appended last by buildUri.
     */
    private String path;
    /**
     * Bean class for the reply. Its simple name is also the key getResultType uses in typeMap.
     */
    private Class<? extends LineDecoBaseResult> resultClass;
    /**
     * True when the constant was declared as needing an access token. buildUri ignores it; it is
     * exposed through isAuthRequired.
     */
    private boolean authRequired;
    /**
     * Server the call goes to. buildBaseUri uses it to choose the authority, and buildUri uses it
     * to choose the prefix.
     */
    private ServerType host;
    /**
     * Path category. Together with host, it decides which prefix buildUri inserts before the path.
     */
    private ApiPathType category;

    /**
     * Keyed by class simple name rather than by Class. Two bean classes with the same simple name
     * in different packages would therefore share one entry.
     */
    private static final Map<String, Type> typeMap;
    static {
        // Enum constants are built before this static block runs. The constructor therefore cannot
        // read typeMap, and lookups only work once class loading has finished.
        Map<String, Type> tempMap = new HashMap<String, Type>();

        // Each ResponseType instance is created only to call getType. The stored Type is what
        // getResultType hands back for constants whose result class has this simple name.
        tempMap.put(BaseCellList.class.getSimpleName(), new CellListResponseType().getType());
        tempMap.put(Dummy.class.getSimpleName(), new DummyResponseType().getType());
        tempMap.put(BaseInitialStartInfo.class.getSimpleName(), new InitialStartInfoResponseType().getType());
        tempMap.put(BaseMinimumVersion.class.getSimpleName(), new MinimumVersionResponseType().getType());
        tempMap.put(BaseComponent.class.getSimpleName(), new ComponentResponseType().getType());

        tempMap.put(BasePushToken.class.getSimpleName(), new PushTokenResponseType().getType());
        tempMap.put(BaseCategoryList.class.getSimpleName(), new CategoryListResponseType().getType());
        tempMap.put(BasePush.class.getSimpleName(), new PushResponseType().getType());
        tempMap.put(BasePopupBannerList.class.getSimpleName(), new PopupBannerListResponseType().getType());

        tempMap.put(BaseEvent.class.getSimpleName(), new EventResponseType().getType());
        tempMap.put(BaseGuide.class.getSimpleName(), new GuideResponseType().getType());
        tempMap.put(BaseLineFriendStatus.class.getSimpleName(), new LineFriendStatusResponseType().getType());

        tempMap.put(BaseUser.class.getSimpleName(), new UserResponseType().getType());
        tempMap.put(BaseUserDataCount.class.getSimpleName(), new UserDataCountResponseType().getType());

        tempMap.put(BaseTotalPayment.class.getSimpleName(), new TotalPaymentResponseType().getType());
        tempMap.put(BasePurchaseReserve.class.getSimpleName(), new PurchaseReserveResponseType().getType());
        tempMap.put(BasePurchase.class.getSimpleName(), new PurchaseResponseType().getType());
        tempMap.put(BasePurchaseProductList.class.getSimpleName(), new PurchaseProductListResponseType().getType());
        tempMap.put(BasePurchaseCoinBalance.class.getSimpleName(), new PurchaseCoinBalanceResponseType().getType());
        tempMap.put(BasePurchaseHistory.class.getSimpleName(), new PurchaseHistoryResponseType().getType());
        tempMap.put(BasePaymentHistory.class.getSimpleName(), new PaymentHistoryResponseType().getType());

        tempMap.put(TumblrObjByServer.class.getSimpleName(), new TumblrResponseType().getType());
        tempMap.put(BaseTabList.class.getSimpleName(), new TabListResponseType().getType());
        tempMap.put(BaseIconMappingList.class.getSimpleName(), new IconMappingListResponseType().getType());
        tempMap.put(BaseAppList.class.getSimpleName(), new AppListResponseType().getType());
        tempMap.put(BaseItemState.class.getSimpleName(), new ItemStateResponseType().getType());

        tempMap.put(BaseIconList.class.getSimpleName(), new IconListResponseType().getType());
        tempMap.put(BaseIcon.class.getSimpleName(), new IconResponseType().getType());
        tempMap.put(BaseThemeList.class.getSimpleName(), new ThemeListResponseType().getType());
        tempMap.put(BaseTheme.class.getSimpleName(), new ThemeResponseType().getType());
        tempMap.put(BaseWallpaperList.class.getSimpleName(), new WallpaperListResponseType().getType());
        tempMap.put(BaseWallpaper.class.getSimpleName(), new WallpaperResponseType().getType());

        tempMap.put(BaseCollectionDetail.class.getSimpleName(), new CollectionDetailResponseType().getType());
        tempMap.put(BaseNonPagingList.class.getSimpleName(), new NonPagingListResponseType().getType());
        tempMap.put(BaseGetItemType.class.getSimpleName(), new GetItemTypeResponseType().getType());

        tempMap.put(BaseWidgetPack.class.getSimpleName(), new WidgetPackResponseType().getType());
        tempMap.put(BaseWidgetPackList.class.getSimpleName(), new WidgetPackListResponseType().getType());
        tempMap.put(BaseSuggestion.class.getSimpleName(), new SuggestionResponseType().getType());
        tempMap.put(BaseGallery.class.getSimpleName(), new GalleryResponseType().getType());
        tempMap.put(BaseCampaignList.class.getSimpleName(), new CampaignListResponseType().getType());
        tempMap.put(BaseQueryList.class.getSimpleName(), new QueryListResponseType().getType());
        tempMap.put(BaseWechatUserInfo.class.getSimpleName(), new WechatUserInfoResponseType().getType());
        // The key written on the line above is written again here. HashMap.put replaces the
        // earlier value, so BaseWechatUserInfo lookups return the WechatUserInfoAltResponseType
        // type.
        tempMap.put(BaseWechatUserInfo.class.getSimpleName(), new WechatUserInfoAltResponseType().getType());

        tempMap.put(BaseSupportLauncherIconTabList.class.getSimpleName(), new LauncherIconTabListResponseType().getType());
        tempMap.put(BaseSupportLauncherIconItemList.class.getSimpleName(), new LauncherIconItemListResponseType().getType());

        tempMap.put(BaseWallpaperChangeList.class.getSimpleName(), new WallpaperChangeListResponseType().getType());
        tempMap.put(BaseCollectionBridge.class.getSimpleName(), new CollectionBridgeResponseType().getType());
        tempMap.put(WeatherWallpaperList.class.getSimpleName(), new WeatherWallpaperListResponseType().getType());
        // Wrapping in an unmodifiable view makes later put calls throw. Only tempMap, which is
        // local to this block, could change the contents, so the table is effectively frozen after
        // class load.
        typeMap = Collections.unmodifiableMap(tempMap);

    }
    /**
     * Both prefixes end in a slash. Android's Uri.Builder adds no extra separator after a path
     * that already ends in one, so the segments join without a doubled slash.
     */
    private static final String v2Prefix = "v2/";
    /**
     * These are compile-time String constants, so the Java compiler inlines them. They can be used
     * by buildUri even though they are declared after the static block.
     */
    private static final String servicePrefix = "service/";

    /**
     * The parameter named needAccessToken is stored as authRequired, and resultType is stored as
     * resultClass. Nothing is validated, so a null host or category only fails later in the switch
     * statements of buildUri.
     */
    ApiEndpoint(String path, Class<? extends LineDecoBaseResult> resultType, boolean needAccessToken, ServerType host, ApiPathType category) {
        this.path = path;
        this.resultClass = resultType;
        this.authRequired = needAccessToken;
        this.host = host;
        this.category = category;
    }

    public Uri buildUri() {
        Uri.Builder base = buildBaseUri(host);
        switch (host) {
            case DECO_API:
                // Under DECO_API, LOG gets service/, while DECO_AUTH, DECO and HTML get
                // service/v2/. Any other category falls to default and adds no prefix.
                switch (category) {
                    case LOG:
                        // Log calls sit one level higher than the other service calls. WRITE_LOG
                        // ends up at service/analytics/writeLog.json.
                        base.appendEncodedPath(servicePrefix);
                        break;

                    case DECO_AUTH:
                    case DECO:
                    case HTML:
                        // The two prefixes are joined into one encoded string, service/v2/, so
                        // they are appended in a single step.
                        base.appendEncodedPath(servicePrefix + v2Prefix);
                        break;
                    default:
                        break;
                }
                break;
            case OFFERWALL_API:
                // Every OFFERWALL_API category listed here adds the same service/ prefix; LOG only
                // repeats it in its own case. HTML and any other category fall to default with no
                // prefix.
                switch (category) {
                    case DECO:
                    case DECO_AUTH:
                        base.appendEncodedPath(servicePrefix);
                        break;

                    case LOG:
                        base.appendEncodedPath(servicePrefix);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // appendEncodedPath takes the string as already escaped. Slashes inside the path stay as
        // separators and braces stay literal, rather than being percent-encoded as appendPath
        // would do.
        base.appendEncodedPath(path);
        // The built Uri is turned to a string and parsed again. The returned object is therefore a
        // string-backed Uri whose parts, such as the port, are parsed from that text.
        Uri uri = Uri.parse(base.build().toString());

        // getPort returns -1 when the authority has no explicit port. A port shows here only when
        // the environment host string carries one, as in host:port.
        AppLog.debug("Api", "Uri.parse(builder.build().toString()):" + uri + ", port : "+uri.getPort());
        return uri;
    }

    /**
     * Public and static, so the bare scheme and host can be built for any ServerType without an
     * endpoint constant. The path and query are left empty for the caller.
     */
    public static Uri.Builder buildBaseUri(ServerType host) {
        Uri.Builder builder = new Uri.Builder();
        // The scheme is http only when ServerMode reports local mode; every other mode uses https.
        // The scheme does not depend on which host is chosen below.
        if (ServerMode.isLocal()) {
            builder.scheme("http");
        } else {
            builder.scheme("https");
        }

        // Each ServerType reads its own environment-keyed map from LineDecoApplication, using the
        // same ServerMode.getCurrent value as the key. A ServerType with no case here leaves the
        // authority unset.
        switch (host) {
            case DECO_API:
                // encodedAuthority takes the map value as already escaped, so a value such as
                // host:port is used as written. The value is whatever entry the map holds for the
                // current mode.
                builder.encodedAuthority(LineDecoApplication.apiHostByEnv.get(ServerMode.getCurrent()));
                break;
            case OFFERWALL_API:
                builder.encodedAuthority(LineDecoApplication.adApiHostByEnv.get(ServerMode.getCurrent()));
                break;
            case MAGAZINE:
                // Taken as already encoded too, so a host:port keeps its colon.
                builder.encodedAuthority(LineDecoApplication.helpHostByEnv.get(ServerMode.getCurrent()));
                break;
            case BILLINGGATEWAY:
                // BILLINGGATEWAY resolves its host here. buildUri has no prefix case for it, so a
                // constant on this server would get its path straight after the host.
                builder.encodedAuthority(LineDecoApplication.txHostByEnv.get(ServerMode.getCurrent()));
                break;
            default:
                break;
        }
        return builder;
    }

    /**
     * Returns the bean class declared with the constant. Several constants return the same class,
     * for example BaseCellList for many list calls.
     */
    public Class<? extends LineDecoBaseResult> getResultClass() {
        return resultClass;
    }

    public ApiPathType getCategory() {
        return category;
    }

    public ServerType getHost() {
        return host;
    }

    /**
     * Only five constants return false: GUIDE_NOTICE, NOTICE_LAST_NOTICE_YMDT and the three
     * GALLERY calls declared with false. Every other constant returns true.
     */
    public boolean isAuthRequired() {
        return authRequired;
    }

    /**
     * This looks up the generic Type by the result class's simple name. It returns null when
     * typeMap has no entry for that name, as for LastSlidingMenuNewDateTime.
     */
    public Type getResultType() {
        // The key is the class's simple name, so two constants with the same result class always
        // get the same Type. Each constant resolves to a non-null Type except
        // NOTICE_LAST_NOTICE_YMDT.
        return typeMap.get(resultClass.getSimpleName());
    }

}
