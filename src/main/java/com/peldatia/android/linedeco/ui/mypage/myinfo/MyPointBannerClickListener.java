/*
 * Opens the offerwall screen when the point screen's banner is tapped, passing the MypointsBanner
 * constant's name under the "bannerType" extra. MyPointFragment attaches it only when that banner
 * is shown.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

class MyPointBannerClickListener implements View.OnClickListener {

    final MyPointFragment owner;

    MyPointBannerClickListener(MyPointFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), OfferwallActivity.class);
        intent.putExtra("bannerType", CampaignBannerType.MypointsBanner.name());
        owner.startActivity(intent);
    }

}
