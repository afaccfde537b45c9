/*
 * Opens the offerwall screen when the purchase-point banner is tapped, passing the banner type's
 * enum name as the "bannerType" extra. Request code 1000 is the one
 * PurchasePointFragment.onActivityResult answers by re-reading the coin balance and redrawing the
 * product list.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

class BannerClickListener implements View.OnClickListener {

    final PurchasePointFragment fragment;

    BannerClickListener(PurchasePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OfferwallActivity.class);
        intent.putExtra("bannerType", CampaignBannerType.PurchasePointBanner.name());
        fragment.startActivityForResult(intent, 1000);
    }

}
