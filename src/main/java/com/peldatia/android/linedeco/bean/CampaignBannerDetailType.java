/*
 * Lists campaign banner detail targets, each paired with a number, and maps a number back to the
 * name of its constant.
 */
package com.peldatia.android.linedeco.bean;

/**
 * 캠페인 상세보기 타입
 */
public enum CampaignBannerDetailType {
  Wallpaper(0),
  IconPack(1),
  WidgetPack(2),
  Gallery(3),
  More(4),
  ;

  private int campaignBannerDetailTypeNo;

  private CampaignBannerDetailType(int campaignBannerDetailTypeNo) {
    this.campaignBannerDetailTypeNo = campaignBannerDetailTypeNo;
  }

  public int getCampaignBannerDetailTypeNo() {
    return campaignBannerDetailTypeNo;
  }

  /**
   * Scans every constant in turn and returns the matching name, for example "Gallery" for 3, or
   * null when no constant has that number.
   */
  public static String getCampaignBannerDetailTypeName(int campaignBannerDetailTypeNo) {
    for (CampaignBannerDetailType campaignBannerDetailType : CampaignBannerDetailType.values()) {
      if (campaignBannerDetailType.getCampaignBannerDetailTypeNo() == campaignBannerDetailTypeNo) {
        return campaignBannerDetailType.name();
      }
    }
    return null;
  }
}
