/*
 * Holds six flags from the server that say which offerwall banners to show, one for each spot
 * named in the field comments. Each flag has a plain getter and setter with no logic. The class
 * adds nothing to its LineDecoNewBaseObj base beyond these fields.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * 오퍼월 배너 정보
 */
public class OfferwallBannerInfo extends LineDecoNewBaseObj {

	// 더보기 배너 유무
	private boolean moreBanner;
	// 내 포인트, 적립내역 배너 유무
	private boolean mypointsBanner;
	// gnb x배너 유무
	private boolean gnbBanner;
	// 상세 팝업 배너 유무
	private boolean detailPopupBanner;
	// 상세 이미지 배너 유무
	private boolean detailImageBanner;
	// 포인트충전 배너 유무
	private boolean purchasePointBanner;
	
	/**
	 * A flag that is never set stays false, Java's default for a boolean field, so it reads as no
	 * banner.
	 */
	public boolean isMoreBanner() {
		return moreBanner;
	}
	public void setMoreBanner(boolean moreBanner) {
		this.moreBanner = moreBanner;
	}
	public boolean isMypointsBanner() {
		return mypointsBanner;
	}
	public void setMypointsBanner(boolean mypointsBanner) {
		this.mypointsBanner = mypointsBanner;
	}
	public boolean isGnbBanner() {
		return gnbBanner;
	}
	public void setGnbBanner(boolean gnbBanner) {
		this.gnbBanner = gnbBanner;
	}
	public boolean isDetailPopupBanner() {
		return detailPopupBanner;
	}
	public void setDetailPopupBanner(boolean detailPopupBanner) {
		this.detailPopupBanner = detailPopupBanner;
	}
	public boolean isDetailImageBanner() {
		return detailImageBanner;
	}
	public void setDetailImageBanner(boolean detailImageBanner) {
		this.detailImageBanner = detailImageBanner;
	}
	public boolean isPurchasePointBanner() {
		return purchasePointBanner;
	}
	public void setPurchasePointBanner(boolean purchasePointBanner) {
		this.purchasePointBanner = purchasePointBanner;
	}
	
	


}
