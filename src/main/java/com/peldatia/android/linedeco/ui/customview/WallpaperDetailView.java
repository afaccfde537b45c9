/*
 * Shows one wallpaper's detail card: a large image, a purchase notice, an optional promotional
 * banner, an EndpageButtonSet and a horizontal also-like list. bind stores the wallpaper, then
 * loads the images, sets the action buttons, the like state and the banner. The notice rules and
 * the button rules check purchase, app-recommend, login, campaign and paid state in the same
 * order. Package-visible fields share state with helpers: AlsoLikeAdapter uses the inflater for
 * rows, and AlsoLikeItemClickListener reads the wallpaper and the also-like items. The layout
 * listeners call notifyAlsoLikeOffset, which reports how far the also-like block runs below the
 * screen.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyDownloadImageView;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.StringUtils;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

public class WallpaperDetailView extends FrameLayout {
    protected static final String TAG = WallpaperDetailView.class.getSimpleName();

    private View.OnClickListener itemClickListener;

    private VolleyDownloadImageView detailImage;
    private LinearLayout messageBox;
    private TextView noticeText;

    private LinearLayout bannerLayout;
    private RatioImageView bannerImage;
    private FontTextView bannerTitle;
    private FontTextView bannerSubcopy;

    private EndpageButtonSet buttonSet;

    Context context;
    BaseWallpaper wallpaper;
    /**
     * Set only through setAlsoLikeItemList, separately from the list given to setAlsoLike. The
     * item click listener reads this one.
     */
    List<BaseCell> alsoLikeItems;
    /**
     * AlsoLikeAdapter also uses this to inflate its rows, so it must be non-null before
     * setAlsoLike.
     */
    LayoutInflater inflater;
    private RatioHListView alsoLikeList;
    private CustomLinearLayout alsoLikeLayout;

    public WallpaperDetailView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the layout is never inflated, and all view fields stay null.
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.layout.new_card_item_detail_image, this);

        detailImage = (VolleyDownloadImageView) findViewById(R.id.original_wallpaper);
        // The image is as wide as the screen and 80% as tall, truncated, so a 1080×1920 screen
        // gives 1080×1536.
        android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(context), (int) (DisplayUtils.getScreenHeight(context) * 0.8));
        detailImage.setLayoutParams(layoutParams);

        messageBox = (LinearLayout) findViewById(R.id.message_box_layout);
        noticeText = (TextView) findViewById(R.id.fwd_textView_purchase_item_notice_messge);

        bannerLayout = (LinearLayout) findViewById(R.id.layout_banner);
        bannerImage = (RatioImageView) findViewById(R.id.awdp_imageView_banner);
        bannerTitle = (FontTextView) findViewById(R.id.awdp_banner_title);
        bannerSubcopy = (FontTextView) findViewById(R.id.awdp_banner_subcopy);

        buttonSet = (EndpageButtonSet) findViewById(R.id.itemdetail_button_set);

        alsoLikeLayout = (CustomLinearLayout) findViewById(R.id.you_might_also_like_layout);
        alsoLikeList = (RatioHListView) findViewById(R.id.cc_content);

    }

    /**
     * The field must be set before loadImages, because updateMessage inside it reads
     * this.wallpaper, not the argument. wallpaper must be non-null, since getBanner is called on
     * it directly.
     */
    public void bind(BaseWallpaper wallpaper, VolleyImageCallback originalImageCallback) {
        this.wallpaper = wallpaper;
        loadImages(wallpaper, originalImageCallback);
        setUseButton(wallpaper);
        setFavoriteButton(wallpaper);
        updateBanner(wallpaper.getBanner(), wallpaper);
    }

    /**
     * Only detaches the image from this view. The field keeps the object, so getDetailImage still
     * returns it.
     */
    public void recycleDetailImage() {
        if (detailImage != null) {
            removeView(detailImage);
        }
    }

    private void setFavoriteButton(BaseWallpaper wallpaper) {
        // Liked means ApiManager finds the wallpaper in its cache.
        boolean isLiked = ApiManager.isInCache(wallpaper);
        buttonSet.setLikeState(isLiked);
    }

    public void loadImages(BaseWallpaper wallpaper, VolleyImageCallback callback) {
        // A null wallpaper leaves the image and the notice unchanged.
        if (wallpaper != null) {
            String thumbnailFullPath = wallpaper.getWatermarkFullpath();
            String originalImagePath = wallpaper.getGalleryFullpath();

            updateMessage();
            // The image gets the download URL, the watermark path and the gallery path. The loader
            // shows the no-detail drawable as its fallback and carries the caller's callback.
            detailImage.setImageSources(
                    wallpaper.getDownloadUrl(),
                    thumbnailFullPath,
                    originalImagePath,
                    new PlaceholderImageLoader(0, R.drawable.no_detail_wallpaper_xml, callback)
            );
        }
    }

    private void updateMessage() {
        if (wallpaper == null) {
            return;
        }
        boolean isPaid = DecoUtils.isPaid(wallpaper);
        boolean isPurchased = wallpaper.isPurchased();
        boolean isSeparated = wallpaper.isSeparated();
        boolean isAppRecommend = wallpaper.isAppRecommend();
        boolean isDownloaded = wallpaper.isDownloaded();
        boolean isThemeDownloaded = wallpaper.isThemeDownloaded();

        //팩 구매함 -> 메시지 없음
        if (isPurchased) {
            messageBox.setVisibility(View.GONE);
            return;
        }

        //현재 앱리콘인데 다운로드 되지 않은 상태 -> 팩구매 메시지 + 캠페인 있는 경우만 보임
        if (isAppRecommend && !isDownloaded && !isThemeDownloaded) {
            boolean hasCampaign = AppRecommendManager.hasAvailableCampaign();

            if (!SessionManager.isLoggedIn() || hasCampaign) {
                messageBox.setVisibility(View.VISIBLE);
                // Widget-pack wallpapers get the widget-pack wording and others the deco-pack
                // wording; the same choice repeats below.
                if (DecoUtils.isWidgetPackWallpaper(wallpaper)) {
                    noticeText.setText(context.getString(R.string.android_purchase_need_to_purchase_widgetpack_for_wallpaper));
                } else {
                    noticeText.setText(context.getString(R.string.android_purchase_need_to_purchase_pack_for_wallpaper));
                }
                return;
            }
        }

        //유료 + 구매안함 + 분리 안됨 -> 팩구매 메시지 보임
        if (isPaid && !isPurchased && !isSeparated) {
            messageBox.setVisibility(View.VISIBLE);
            if (DecoUtils.isWidgetPackWallpaper(wallpaper)) {
                noticeText.setText(context.getString(R.string.android_purchase_need_to_purchase_widgetpack_for_wallpaper));
            } else {
                noticeText.setText(context.getString(R.string.android_purchase_need_to_purchase_pack_for_wallpaper));
            }
            return;
        }

        //그 외 메시지 없음
        messageBox.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    public void observeAlsoLikeLayout(final OffsetListener offsetListener) {
        // The layout is shown before an observer is added; with a null layout nothing happens.
        if (alsoLikeLayout != null) {
            alsoLikeLayout.setVisibility(View.VISIBLE);
            // Below SDK 12 a size-change callback is used, and from 12 on a standard layout-change
            // listener. On the layout-change path each call adds a further listener.
            if (android.os.Build.VERSION.SDK_INT < 12) {
                alsoLikeLayout.setOnSizeChangedListener(new AlsoLikeLayoutListener(this, offsetListener));
            } else {
                OnLayoutChangeListener onLayoutChangeListener = new AlsoLikeLayoutChangeListener(this, offsetListener);
                alsoLikeLayout.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        }
    }

    public int getAlsoLikeViewVisibility() {
        return alsoLikeLayout.getVisibility();
    }

    final void notifyAlsoLikeOffset(OffsetListener offsetListener) {
        Rect alLikeLayoutRect = new Rect();
        alsoLikeLayout.getGlobalVisibleRect(alLikeLayoutRect);
        // The bottom is the visible top plus the full measured height, so a layout that is partly
        // off screen still counts its hidden part.
        int bottom = alLikeLayoutRect.top + alsoLikeLayout.getMeasuredHeight();

        int screenHeight = DisplayUtils.getScreenHeight(context);
        // Only overflow is reported. Top 1700 and height 400 on a 1920-pixel screen give bottom
        // 2100 and offset 180; a layout that fits makes no call.
        if (bottom > screenHeight) {
            int offset = bottom - screenHeight;
            offsetListener.onOffsetChanged(offset);
        }
    }

    public void hideAlsoLike() {
        if (alsoLikeLayout != null)
            alsoLikeLayout.setVisibility(View.GONE);
    }

    public void setAlsoLike(List<BaseCell> items) {
        // Null or empty hides the block. Otherwise a new adapter and the shared click listener are
        // attached, but the block's visibility is not changed here.
        if (items == null || items.isEmpty()) {
            hideAlsoLike();
        } else {
            AlsoLikeAdapter adapter = new AlsoLikeAdapter(this, items);
            alsoLikeList.setAdapter(adapter);
            alsoLikeList.setOnItemClickListener(alsoLikeItemClickListener);
        }
    }

    public void updateBanner(BaseBanner banner, BaseWallpaper wallpaper) {
        // The banner shows only for a wallpaper that is not app-recommend and has a banner with a
        // thumbnail URL; anything else hides it.
        if (!wallpaper.isAppRecommend() && banner != null && !TextUtils.isEmpty(banner.getThumbnalUrl())) {

            // Fading in only on the change from not visible keeps repeated binds from replaying
            // the animation.
            if (bannerLayout.getVisibility() != View.VISIBLE) {
                bannerLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.banner_shadow).setVisibility(View.VISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));

            }
            bannerImage.setImageUrl(banner.getThumbnalUrl(), null, true);

            bannerTitle.setText(banner.getDisplayName());
            if (StringUtils.isNotEmpty(banner.getSubCopy())) {
                bannerSubcopy.setVisibility(VISIBLE);
                bannerSubcopy.setText(banner.getSubCopy());
            } else {
                bannerSubcopy.setVisibility(GONE);
            }

        } else {
            // Hiding uses INVISIBLE, so the banner keeps its space, while the shadow is set to
            // GONE on every call.
            if (bannerLayout.getVisibility() != View.INVISIBLE) {
                bannerLayout.setVisibility(View.INVISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            }
            findViewById(R.id.banner_shadow).setVisibility(View.GONE);
        }
    }

    private void setUseButton(BaseWallpaper wallpaper) {
        if (buttonSet == null || wallpaper == null) {
            return;
        }
        boolean isPaid = DecoUtils.isPaid(wallpaper);
        boolean isPurchased = wallpaper.isPurchased();
        boolean isSubscription = wallpaper.isSeparated();
        boolean isAppRecommend = wallpaper.isAppRecommend();
        boolean isDownloaded = wallpaper.isDownloaded();
        boolean isThemeDownloaded = wallpaper.isThemeDownloaded();

        //팩구매함 -> 테마보러가기 or 다운로드
        if (isPurchased) {
            buttonSet.updateButtons(DecoType.WALLPAPER, isPaid, isPurchased, false);
            return;
        }

        //앱리콘인데 앱다운로드 아직 안함 또는 팩다운로드 안함 + 캠페인 있는경우만 앱받고 무료팩 받기 +팩메시지보임
        if (isAppRecommend && !isDownloaded && !isThemeDownloaded) {
            boolean hasCampaign = AppRecommendManager.hasAvailableCampaign();

            if (!SessionManager.isLoggedIn() || hasCampaign) {
                // The paid flag is forced to true here whatever the price, and the fourth argument
                // is true, as in the paid-pack case below.
                buttonSet.updateButtons(DecoType.WALLPAPER, true, isPurchased, true);
                if (DecoUtils.isWidgetPackWallpaper(wallpaper)) {
                    buttonSet.setGoToPackText(context.getString(R.string.android_deco_detail_button_go_widget));
                } else {
                    buttonSet.setGoToPackText(context.getString(R.string.android_deco_detail_button_go_deco_pack));
                }
                return;
            }
        }

        //유료 + 구매안함 + 분리 안됨 -> 팩보러가기 버튼
        if (isPaid && !isPurchased && !isSubscription) {
            buttonSet.updateButtons(DecoType.WALLPAPER, isPaid, isPurchased, true);
            if (DecoUtils.isWidgetPackWallpaper(wallpaper)) {
                buttonSet.setGoToPackText(context.getString(R.string.android_deco_detail_button_go_widget));
            } else {
                buttonSet.setGoToPackText(context.getString(R.string.android_deco_detail_button_go_deco_pack));
            }
            return;
        }

        //그 외 다운로드/적용 버튼 상태
        buttonSet.updateButtons(DecoType.WALLPAPER, isPaid, isPurchased, false);
    }

    /**
     * The listener goes on the image, five buttons of the set, the effect-apply button found by
     * id, and the banner. It needs the views from initViews, so it must be called after
     * construction.
     */
    public void setOnItemClickListener(View.OnClickListener listener){
        itemClickListener = listener;
        detailImage.setOnClickListener(itemClickListener);

        buttonSet.getFavoriteButton().setOnClickListener(itemClickListener);
        buttonSet.getShareButton().setOnClickListener(itemClickListener);
        buttonSet.getGoToPackButton().setOnClickListener(itemClickListener);
        buttonSet.getDownloadButton().setOnClickListener(itemClickListener);
        buttonSet.getApplyButton().setOnClickListener(itemClickListener);
        buttonSet.findViewById(R.id.btn_set_effect_apply).setOnClickListener(itemClickListener);

        bannerLayout.setOnClickListener(itemClickListener);
    }

    public VolleyDownloadImageView getDetailImage() {
        return detailImage;
    }

    public LinearLayout getFavoriteButton() {
        return buttonSet.getFavoriteButton();
    }

    /**
     * Only the favorite button's enabled state changes.
     */
    public void setButtonsEnabled(boolean enable) {
        buttonSet.getFavoriteButton().setEnabled(enable);
    }

    public LinearLayout getShareButton() {
        return buttonSet.getShareButton();
    }

    /**
     * Created once per view during field initialization and attached to every adapter that
     * setAlsoLike installs.
     */
    AdapterView.OnItemClickListener alsoLikeItemClickListener = new AlsoLikeItemClickListener(this);

    public List<BaseCell> getAlsoLikeItemList() {
        return alsoLikeItems;
    }

    /**
     * Must be set before an also-like item is tapped, since the click handler builds the cache
     * from this list.
     */
    public void setAlsoLikeItemList(List<BaseCell> alsoLikeItems) {
        this.alsoLikeItems = alsoLikeItems;
    }

}
