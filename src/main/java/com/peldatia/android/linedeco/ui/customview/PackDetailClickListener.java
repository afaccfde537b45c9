/*
 * Shared click handler for the banners and buttons on PackDetailView, dispatching on the clicked
 * view's id. The offerwall banner is handled here directly; every other action is forwarded to the
 * view's UseButtonListener. A button and its matching banner share one case, so both trigger the
 * same callback. With no listener set those clicks do nothing, and unknown ids fall to the empty
 * default.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Intent;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

class PackDetailClickListener implements View.OnClickListener {

    final PackDetailView detailView;

    PackDetailClickListener(PackDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.awd_banner_james:{
                // The banner is hidden and the preference flag cleared before the offerwall opens.
                // The banner type and detail type travel as enum names, not ordinals.
                detailView.bannerImage.setVisibility(View.GONE);
                PreferenceHelper.setDetailOfferwallBanner(false);
                Intent intent = new Intent(detailView.context,OfferwallActivity.class);
                intent.putExtra("bannerType", CampaignBannerType.DetailImageBanner.name());
                intent.putExtra("bannerDetailType", CampaignBannerDetailType.IconPack.name());
                detailView.context.startActivity(intent);
            } break;
            case R.id.btn_set_install_app: //앱다운로드 및 테마다운로드
            case R.id.recommend_app_install_banner:
                if(detailView.useButtonListener != null) {
                    // Pack download and install third part app
                    detailView.useButtonListener.onInstallClicked();
                }
                break;
            case R.id.btn_set_execute_app: //앱실행 및 테마다운로드
            case R.id.recommend_app_execute_banner:
                if(detailView.useButtonListener != null) {
                    // Pack download and execute third part app
                    detailView.useButtonListener.onExecuteClicked();
                }
                break;
            case R.id.btn_set_app_recommend_reward: //리워드 지급
            case R.id.recommend_app_event_completed_banner:
                if(detailView.useButtonListener != null) {
                    // Pack download for reward
                    detailView.useButtonListener.onRewardClicked();
                }
                break;
            case R.id.btn_set_download:{
                if(detailView.useButtonListener != null) {
                    //Pack download
                    detailView.useButtonListener.onDownloadClicked();
                }
            } break;
            // Purchase makes the same onDownloadClicked call as download, so the listener is not
            // told which of the two was pressed.
            case R.id.btn_set_purchase:{
                if(detailView.useButtonListener != null) {
                    //Pack download
                    detailView.useButtonListener.onDownloadClicked();
                }
            } break;
            // Favorite and share only forward the click. PackDetailView.updateFavorite sets the
            // like state that the button shows.
            case R.id.btn_set_favorite_layout:
                if(detailView.useButtonListener != null) {
                    //like
                    detailView.useButtonListener.onFavoriteClicked();
                }
                break;
            case R.id.btn_set_share_layout:
                if(detailView.useButtonListener != null) {
                    //share
                    detailView.useButtonListener.onShareClicked();
                }
                break;
            default:
                break;
        }
    }
}
