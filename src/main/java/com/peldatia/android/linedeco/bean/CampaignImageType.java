/*
 * Campaign image kinds, each holding a number set at construction that a setter can replace.
 */
package com.peldatia.android.linedeco.bean;

public enum CampaignImageType {
  ICON(0),
  CPI_INSTALL(1),
  PERSONAL(2),
  ;

  private int CampaignImageTypeNo;

  CampaignImageType(int campaignTypeNo) {
    CampaignImageTypeNo = campaignTypeNo;
  }

  /**
   * Enum constants are singletons, so a change made here is seen by every caller.
   */
  public void setCampaignImageTypeNo(int campaignTypeNo) {
    CampaignImageTypeNo = campaignTypeNo;
  }
}
