/*
 * Holds the row of action buttons on an item's end page. Every button except favorite and share
 * lives in a ViewStub that is inflated on first access and then cached. updateButtons turns an
 * item's paid, purchased and pack flags into a ButtonType, and setButtonState shows and hides
 * buttons for that type. setRecommendButtonByCampaign and showRewardButton switch the
 * app-recommend buttons on their own. Every getter inflates its stub, even when it is called only
 * to hide the button, so hiding a button still creates it.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.DecoType;

public class EndpageButtonSet extends LinearLayout {

    /**
     * Each of these fields stays null until its getter inflates the matching stub. Code should
     * reach them through the getters, not the fields.
     */
    private LinearLayout appRecommendRewardButton;
    private LinearLayout installAppButton;
    private LinearLayout executeAppButton;
    private LinearLayout downloadButton;
    private LinearLayout applyButton;
    private LinearLayout shareButton;
    private LinearLayout purchaseButton;
    private LinearLayout favoriteButton;
    private LinearLayout goToPackButton;

    private ImageView likeImageView;

    /**
     * Set again from the go-to-pack button each time setGoToPackText runs.
     */
    private FontTextView goToPackTitle;

    public EndpageButtonSet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public EndpageButtonSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EndpageButtonSet(Context context) {
        super(context);
        initViews();
    }

    /**
     * Only favorite, its like icon and share exist directly in the inflated layout, so they are
     * found eagerly. The other buttons wait for their getters.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_endpage_set, this);


        favoriteButton = (LinearLayout) findViewById(R.id.btn_set_favorite_layout);
        likeImageView = (ImageView) favoriteButton.findViewById(R.id.btn_set_like);
        shareButton = (LinearLayout) findViewById(R.id.btn_set_share_layout);
    }

    public void setPrice(CharSequence price) {
        // Going through getPurchaseButton inflates the purchase stub if needed, so the price can
        // be set before the button is ever shown.
        FontTextView priceTextView = (FontTextView)getPurchaseButton().findViewById(R.id.btn_set_price);
        priceTextView.setText(price);
    }

    public void setLikeState(boolean liked) {
        // When liked is true the pressed like drawable is used; otherwise the normal one.
        likeImageView.setImageResource(liked?R.drawable.btn_like_press: R.drawable.btn_like_nomal);
    }

    public LinearLayout getFavoriteButton() {
        return favoriteButton;
    }

    public LinearLayout getShareButton() {
        return shareButton;
    }

    public LinearLayout getDownloadButton() {
        // ViewStub.inflate replaces the stub in the hierarchy, so a second findViewById for the
        // stub id would return null. Caching the inflated view keeps later calls working.
        if( downloadButton == null ){
            downloadButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_download_viewStub)).inflate();
        }
        return downloadButton;
    }

    public LinearLayout getGoToPackButton(){
        if( goToPackButton == null ){
            goToPackButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_go_to_pack_viewStub)).inflate();
        }
        return goToPackButton;
    }

    public LinearLayout getApplyButton() {
        if ( applyButton == null ) {
            applyButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_apply_viewStub)).inflate();
        }
        return applyButton;
    }

	public LinearLayout getPurchaseButton() {
        if( purchaseButton == null ){
            purchaseButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_purchase_viewStub)).inflate();
        }
        return purchaseButton;
    }

    public LinearLayout getInstallAppButton() {
        if( installAppButton == null ) {
            installAppButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_install_app_viewStub)).inflate();
        }
        return installAppButton;
    }

    public LinearLayout getExecuteAppButton() {
        if( executeAppButton == null ) {
            executeAppButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_execute_app_viewStub)).inflate();
        }
        return executeAppButton;
    }

    public LinearLayout getAppRecommnedRewardButton() {
        if( appRecommendRewardButton == null ) {
            appRecommendRewardButton = (LinearLayout) ((ViewStub) findViewById(R.id.btn_set_app_recommend_reward_viewStub)).inflate();
        }
        return appRecommendRewardButton;
    }

    public void showRewardButton() {
        // Hides download, install, execute and purchase, then shows the reward button. Any of
        // these stubs may be inflated by the call.
        getDownloadButton().setVisibility(GONE);
        getInstallAppButton().setVisibility(GONE);
        getExecuteAppButton().setVisibility(GONE);
        getPurchaseButton().setVisibility(GONE);
        getAppRecommnedRewardButton().setVisibility(VISIBLE);
    }

    public void setRecommendButtonByCampaign(boolean isActiveCampaign, CampaignType campaignType) {
        // With an active campaign, CPI_INSTALL shows download (MISSION_COMPLETE) and CPI_EXECUTE
        // shows execute; any other campaign type changes nothing. Without an active campaign, the
        // install button is shown.
        if(isActiveCampaign) {
            switch(campaignType) {
                case CPI_INSTALL:
                    setRecommendButtonType(MissionType.MISSION_COMPLETE);
                    break;
                case CPI_EXECUTE:
                    setRecommendButtonType(MissionType.MISSION_EXECUTE);
                    break;
            }
        } else {
            setRecommendButtonType(MissionType.MISSION_INSTALL);
        }
    }

    private void setRecommendButtonType(MissionType missionType) {
        // Each case shows one of download, install or execute and hides the other two along with
        // purchase. The pack, apply and reward buttons are not touched.
        switch(missionType) {
            case MISSION_COMPLETE:
                getDownloadButton().setVisibility(VISIBLE);
                getInstallAppButton().setVisibility(GONE);
                getExecuteAppButton().setVisibility(GONE);
                getPurchaseButton().setVisibility(GONE);
                break;
            case MISSION_INSTALL:
                getInstallAppButton().setVisibility(VISIBLE);
                getDownloadButton().setVisibility(GONE);
                getExecuteAppButton().setVisibility(GONE);
                getPurchaseButton().setVisibility(GONE);
                break;
            case MISSION_EXECUTE:
                getExecuteAppButton().setVisibility(VISIBLE);
                getInstallAppButton().setVisibility(GONE);
                getDownloadButton().setVisibility(GONE);
                getPurchaseButton().setVisibility(GONE);
                break;
        }
    }

    public void setGoToPackText(String buttonText) {
        // Inflates the go-to-pack stub if needed, so the text can be set before the button is made
        // visible.
        goToPackTitle = (FontTextView)getGoToPackButton().findViewById(R.id.go_to_pack_title);
        goToPackTitle.setText(buttonText);
    }

    public void updateButtons(DecoType endpageType, boolean isPaidItem /*PAID or FREE*/, boolean isItemPurchased /*deco pack이거나 개별 구매까지 포함해서 이미 구매한건지*/, boolean hasDecoPack/*해당 데코가 패키징 되어있는지*/) {
        // For a wallpaper whose share button is visible, an item without a pack loses the share
        // button. setButtonState runs afterwards and shows share again for free and purchased
        // wallpapers, so the hide only lasts on the path for a paid, unbought item without a pack.
        if(endpageType.equals(DecoType.WALLPAPER) && shareButton != null && shareButton.getVisibility() == VISIBLE) {
            if(!hasDecoPack) { // 패키지가 없는 데코는 공유 하기를 하지 않는다.
                shareButton.setVisibility(GONE);
            }
        }
        // Free gives FREE_BUTTON. Paid and bought gives AFTER_BUY_BUTTON. Paid, not bought, with a
        // pack gives GO_DECO_PACK. Paid, not bought, without a pack gives BEFORE_BUY_BUTTON. For
        // example, isPaidItem=true, isItemPurchased=false and hasDecoPack=true show the go-to-pack
        // button.
        if (isPaidItem) {
            //유료
            if (isItemPurchased) {
                //이미 구매함
                setButtonState(endpageType, ButtonType.AFTER_BUY_BUTTON);
            } else {
                if (hasDecoPack) {
                    //아직 구매를 안했지만, 해당 정보를 포함하는 deco pack이 있음
                    setButtonState(endpageType, ButtonType.GO_DECO_PACK);
                } else {
                    //구매를 안했으며, 이 정보단독으로 구매하기 버튼을 눌러야함.
                    setButtonState(endpageType, ButtonType.BEFORE_BUY_BUTTON);
                }
            }
        } else {
            //무료
            setButtonState(endpageType, ButtonType.FREE_BUTTON);
        }
    }

    public void setButtonState(DecoType decoType, ButtonType buttonType) {
        switch (buttonType) {
            // Shows purchase and hides the app-recommend buttons. Download and go-to-pack keep
            // whatever visibility they had.
            case BEFORE_BUY_BUTTON:
                getPurchaseButton().setVisibility(VISIBLE);
                getInstallAppButton().setVisibility(GONE);
                getExecuteAppButton().setVisibility(GONE);
                getAppRecommnedRewardButton().setVisibility(GONE);
                break;
            case AFTER_BUY_BUTTON:
                getDownloadButton().setVisibility(VISIBLE);
                updateRecommendState(true, decoType);

                // Apply, filter and share are shown only for wallpapers. For other types they are
                // left as they were.
                if(DecoType.WALLPAPER == decoType) {
                    getApplyButton().setVisibility(VISIBLE);
                    findViewById(R.id.btn_set_effect_apply).setVisibility(VISIBLE);
                    getShareButton().setVisibility(VISIBLE);
                }

                getGoToPackButton().setVisibility(GONE);
                getPurchaseButton().setVisibility(GONE);
                getInstallAppButton().setVisibility(GONE);
                getExecuteAppButton().setVisibility(GONE);
                getAppRecommnedRewardButton().setVisibility(GONE);
                break;
            // Same as AFTER_BUY_BUTTON, except that the purchase button's visibility is left
            // unchanged.
            case FREE_BUTTON:
                getDownloadButton().setVisibility(VISIBLE);
                updateRecommendState(false, decoType);
                if(DecoType.WALLPAPER == decoType) {
                    getApplyButton().setVisibility(VISIBLE);
                    findViewById(R.id.btn_set_effect_apply).setVisibility(VISIBLE);
                    getShareButton().setVisibility(VISIBLE);
                }
                getGoToPackButton().setVisibility(GONE);

                getInstallAppButton().setVisibility(GONE);
                getExecuteAppButton().setVisibility(GONE);
                getAppRecommnedRewardButton().setVisibility(GONE);
                break;
            // Only go-to-pack is shown here. Purchase, download and the wallpaper buttons keep
            // their previous visibility.
            case GO_DECO_PACK:
                getGoToPackButton().setVisibility(VISIBLE);

                getInstallAppButton().setVisibility(GONE);
                getExecuteAppButton().setVisibility(GONE);
                getAppRecommnedRewardButton().setVisibility(GONE);
                break;
        }
    }

    private void updateRecommendState(boolean isPaidItem, DecoType decoType) {

    }
}
