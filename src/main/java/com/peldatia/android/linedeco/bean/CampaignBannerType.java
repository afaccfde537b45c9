/*
 * Lists campaign banner placements, each tied to a fixed number from 0 to 8 that matches its
 * declaration order and is read through the getter.
 */
package com.peldatia.android.linedeco.bean;

/**
 * 캠페인 배너 타입
 */
public enum CampaignBannerType {
  GnbBanner(0), DetailPopupBanner(1), MoreBanner(2),
  PurchasePointBanner(3), MypointsBanner(4), DetailImageBanner(5), BarBanner(6),
  MainTopBanner(7), CardBanner(8)
  ;

  private int campaignBannerNo;

  private CampaignBannerType(int campaignBannerTypeNo) {
    this.campaignBannerNo = campaignBannerTypeNo;
  }

  public int getCampaignBannerNo() {
    return campaignBannerNo;
  }

}
