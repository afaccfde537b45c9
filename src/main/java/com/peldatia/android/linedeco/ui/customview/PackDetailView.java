/*
 * Shows a theme pack's detail card: a paged preview with an indicator, campaign banners, and an
 * EndpageButtonSet whose buttons depend on price, purchase, download and app-recommend state.
 * initViews inflates the layout and points every banner and button at one PackDetailClickListener,
 * which forwards actions to the UseButtonListener the caller supplies. bind refreshes the preview,
 * buttons, like state and banners in that order. The recommendAppDownload flag is read by both
 * updateButtons and the banner helper, so it must be set through setIsRecommendAppDownload before
 * bind.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.elrovik.pager.SimpleViewPagerIndicator;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.preview.ThemeDetailPreview;
import com.peldatia.android.linedeco.ui.preview.pager.PreviewAdapter;
import com.peldatia.android.linedeco.util.DecoUtils;

import java.util.List;

public class PackDetailView extends FrameLayout {
    /**
     * Read by updateButtons and bindDetail; it stays false until setIsRecommendAppDownload is
     * called.
     */
    boolean recommendAppDownload;

    private ViewPager pager;
    private SimpleViewPagerIndicator indicator;
    private EndpageButtonSet buttonSet;

    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * initViews attaches them.
     */
    View.OnClickListener clickListener = new PackDetailClickListener(this);
    ViewPager.OnPageChangeListener pageChangeListener = new PackPreviewPageListener(this);

    private View installBanner;     // 앱 설치 유도 배너 영역
    private View executeBanner;     // 앱 실행 유도 배너 영역
    private View completedBanner;   // 앱 설치/실행 유도 이벤트 완료 배너 영역

    /**
     * Package-visible so PackDetailClickListener can hide it when the offerwall banner is tapped.
     */
    ImageView bannerImage;

    /**
     * Null until setUseButtonListener is called; the click listener checks for null before each
     * forward.
     */
    UseButtonListener useButtonListener;

    private LayoutInflater inflater;
    Context context;

    public PackDetailView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    private void initViews(){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater nothing is inflated, and every view field stays null.
        if (inflater == null){
            return;
        }
        inflater.inflate(R.layout.new_card_item_detail_pack_preview, this);

        pager = (ViewPager) findViewById(R.id.awd_viewPager_representative);
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.awd_viewPager_indicator);

        bannerImage = (ImageView) findViewById(R.id.awd_banner_james);
        bannerImage.setOnClickListener(clickListener);

        installBanner = findViewById(R.id.recommend_app_install_banner);
        installBanner.setOnClickListener(clickListener);

        executeBanner = findViewById(R.id.recommend_app_execute_banner);
        executeBanner.setOnClickListener(clickListener);

        completedBanner = findViewById(R.id.recommend_app_event_completed_banner);
        completedBanner.setOnClickListener(clickListener);

        buttonSet = (EndpageButtonSet) findViewById(R.id.pack_detail_button_set);

        buttonSet.getFavoriteButton().setOnClickListener(clickListener);
        buttonSet.getShareButton().setOnClickListener(clickListener);
        buttonSet.getDownloadButton().setOnClickListener(clickListener);
        buttonSet.getPurchaseButton().setOnClickListener(clickListener);

        buttonSet.getInstallAppButton().setOnClickListener(clickListener);
        buttonSet.getExecuteAppButton().setOnClickListener(clickListener);
        buttonSet.getAppRecommnedRewardButton().setOnClickListener(clickListener);
    }

    public void setUseButtonListener(UseButtonListener listener){
        this.useButtonListener = listener;
    }

    public void bind(BaseTheme theme, BaseCampaign baseCampaign, boolean showRewardButton) {
        updatePreview(theme);
        updateButtons(theme, baseCampaign, showRewardButton);
        updateFavorite(theme);
        bindDetail(theme, baseCampaign, showRewardButton);
    }

    /**
     * Public on its own, so the banners can be refreshed without rebuilding the preview pager or
     * the buttons.
     */
    public void bindDetail(BaseTheme theme, BaseCampaign baseCampaign, boolean showRewardButton) {
        CampaignBannerHelper.updateBanner(this, theme, baseCampaign, recommendAppDownload, showRewardButton);
    }

    private void updatePreview(BaseTheme theme) {
        if (theme == null) return;

        List<String> previews = theme.getPreview();

        // A missing or empty preview list leaves the pager and indicator as they were.
        if (previews == null || previews.size() <= 0) return;

        // A new adapter is built on every call and replaces whatever the pager showed.
        PreviewAdapter adapter = new PreviewAdapter();
        // With three previews of a LIMITED_PERIOD_FREE theme, only page 0 gets the free overlay;
        // other price types get no overlay.
        for (int i = 0; i < previews.size(); i++) {
            // 1번째 항목에만 무료 오버레이 이미지를 붙여줌.
            ThemeDetailPreview preview = new ThemeDetailPreview(previews.get(i),
                    (i == 0 && theme.getPriceType() == DecoPriceType.LIMITED_PERIOD_FREE));
            adapter.getItems().add(preview);
        }
        pager.setAdapter(adapter);
        if (previews.size() > 0) {
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(pageChangeListener);
            indicator.populateIndicators();
            // With a single preview the indicator is still wired up, but it is not made visible
            // here.
            if (previews.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateButtons(BaseTheme theme, BaseCampaign baseCampaign, boolean showRewardButton) {
        if (theme == null || buttonSet == null) {
            return;
        }
        boolean isPremium = DecoUtils.isPaid(theme);
        boolean isPurchased = theme.isPurchased();
        boolean isAppRecommend = theme.isAppRecommend();
        boolean isDownloaded = theme.isDownloaded();

        // Precedence: the reward button wins outright. Next, an app-recommend theme that is not
        // yet downloaded or purchased gets a campaign button. Otherwise the normal theme buttons
        // are shown.
        if (showRewardButton) {
            buttonSet.showRewardButton();
            return;
        }
        //앱리콘인데 다운로드/구매 안함 -> 캠페인 타입에 따른 버튼
        if (isAppRecommend && !isDownloaded && !isPurchased) {
            // A logged-out user gets the CPI_INSTALL layout. A logged-in user gets the campaign's
            // own type, and with no campaign falls through to the normal buttons below.
            if (!SessionManager.isLoggedIn()) {
                buttonSet.setRecommendButtonByCampaign(recommendAppDownload, CampaignType.CPI_INSTALL);
                return;
            }

            if (baseCampaign != null) {
                CampaignType campaignType = baseCampaign.getCampaignType();
                buttonSet.setRecommendButtonByCampaign(recommendAppDownload, campaignType);
                return;
            }
        }

        buttonSet.updateButtons(DecoType.THEME, isPremium, isPurchased, false);
        // Only an unpurchased paid theme gets a price text, built from the price and the
        // discounted price by CampaignBannerHelper.
        if(isPremium && !isPurchased) {
            buttonSet.setPrice(CampaignBannerHelper.buildStrikethroughText(theme.getPrice(), theme.getDiscountedPrice()));
        }
    }


    public void updateFavorite(BaseTheme theme) {
        // The like state is whether ApiManager finds the theme in its cache.
        boolean isFavorite = ApiManager.isInCache(theme);
        buttonSet.setLikeState(isFavorite);
    }

    /**
     * Only the favorite button is affected.
     */
    public void setEnableFavoriteButton(boolean enabled) {
        buttonSet.getFavoriteButton().setEnabled(enabled);
    }

    public void setIsRecommendAppDownload(boolean recommendAppDownload) {
        this.recommendAppDownload = recommendAppDownload;
    }
}
