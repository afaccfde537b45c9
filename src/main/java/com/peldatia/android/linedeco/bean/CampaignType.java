/*
 * Campaign kinds, each with a number equal to its declaration order, from 0 for CPI_INSTALL to 7
 * for UNKNOWN.
 */
package com.peldatia.android.linedeco.bean;

public enum CampaignType {
  CPI_INSTALL(0), CPI_EXECUTE(1), SIGN_UP(2), CLICK(3), INVITE_FRIENDS(4), WATCHING_VIEDEO(5), INSTALL_AND_SOMETHING(6), UNKNOWN(7);

  private int campaignNo;

  private CampaignType(int pushTypeNo) {
    this.campaignNo = pushTypeNo;
  }

  public int getCampaignNo() {
    return campaignNo;
  }

}
