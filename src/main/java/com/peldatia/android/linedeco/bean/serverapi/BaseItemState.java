/*
 * Holds four per-item flags from a server response, on top of the status code inherited from
 * BaseResponse: whether the item was purchased, whether it is recommended, whether it was
 * downloaded, and whether any downloaded theme exists. Each flag has a plain getter and setter and
 * stays false until set.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseItemState extends BaseResponse {

	private static final long serialVersionUID = -5607552721596266626L;
    /**
     * 구매 여부
     */
	boolean purchased;
	
	/**
	 * 추천 여부
	 */
	boolean appRecommend;
	
	/**
	 * 다운로드 여부
	 */
	boolean downloaded;
	
	/**
	 * 다운로드한 테마가 있는지 확인용
	 */
	boolean themeDownloaded;
	
	public boolean isPurchased() {
		return purchased;
	}
	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}
	public boolean isAppRecommend() {
		return appRecommend;
	}
	public void setAppRecommend(boolean appRecommend) {
		this.appRecommend = appRecommend;
	}
	public boolean isDownloaded() {
		return downloaded;
	}
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
	public boolean isThemeDownloaded() {
		return themeDownloaded;
	}
	public void setThemeDownloaded(boolean themeDownloaded) {
		this.themeDownloaded = themeDownloaded;
	}
	
	
	
}
