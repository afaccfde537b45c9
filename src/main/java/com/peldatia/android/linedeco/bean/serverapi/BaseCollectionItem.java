/*
 * Represents one item shown on a card through BaseCardItemData, with names, image paths, price,
 * app, icon, theme, wallpaper and banner sequence numbers, download and favorite flags, and an
 * endpage path. Several values are stored as raw ints and mapped to enums only when read, and the
 * endpage path is turned into a numeric id the same way BaseBanner does it.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import android.text.TextUtils;

import com.peldatia.android.linedeco.bean.BannerType;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.EndPageItemType;

public class BaseCollectionItem  implements BaseCardItemData {
	
	/**
	 * All fields are public, so callers can assign them directly and skip the setters; the getters
	 * add no checks.
	 */
	public String displayName;
	
	public String downloadUrl;
	
	public String thumbnailUrl;

	public String appName;
	
	public String appImagePath;
	
	public String shareThumbnailPath;
	
	/**
	 * Raw code; getPriceType passes it to DecoPriceType.get on every call rather than keeping an
	 * enum.
	 */
	public int priceType;
	
	public int price;
	
	public int appSeq;
	
	public int iconSeq;
	
	public int themeSeq;
	
	public int wallpaperSeq;
	
	public boolean downloaded;
	
	public boolean favorite;
	
	public String creator;
	
	public String themeName;

	public String company;
	
	public int bannerSeq; 
	
	public int bannerType;
	
	public String endpage;
	
	/**
	 * Raw code read through EndPageItemType.get, like priceType and bannerType.
	 */
	public int endpageItemType;

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public DecoPriceType getPriceType() {
		return DecoPriceType.get(priceType);
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Reads and writes appImagePath despite the accessor name.
	 */
	public String getAppImagePathe() {
		return appImagePath;
	}

	public void setAppImagePathe(String appImagePath) {
		this.appImagePath = appImagePath;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public int getAppSeq() {
		return appSeq;
	}

	public void setAppSeq(int appSeq) {
		this.appSeq = appSeq;
	}

	public int getIconSeq() {
		return iconSeq;
	}

	public void setIconSeq(int iconSeq) {
		this.iconSeq = iconSeq;
	}

	public int getThemeSeq() {
		return themeSeq;
	}

	public void setThemeSeq(int themeSeq) {
		this.themeSeq = themeSeq;
	}

	public int getWallpaperSeq() {
		return wallpaperSeq;
	}

	public void setWallpaperSeq(int wallpaperSeq) {
		this.wallpaperSeq = wallpaperSeq;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public int getBannerSeq() {
		return bannerSeq;
	}

	public void setBannerSeq(int bannerSeq) {
		this.bannerSeq = bannerSeq;
	}

	public BannerType getBannerType() {
		return BannerType.get(bannerType);
	}

	public void setBannerType(int bannerType) {
		this.bannerType = bannerType;
	}

	public String getEndpage() {
		return endpage;
	}

	public void setEndpage(String endpage) {
		this.endpage = endpage;
	}

	public EndPageItemType getEndpageItemType() {
		return EndPageItemType.get(endpageItemType);
	}

	public void setEndpageItemType(int endpageItemType) {
		this.endpageItemType = endpageItemType;
	}

	public String getShareThumbnailPath() {
		return shareThumbnailPath;
	}

	public void setShareThumbnailPath(String shareThumbnailPath) {
		this.shareThumbnailPath = shareThumbnailPath;
	}

	/**
	 * Parses the text after the last slash of endpage when it is digits only and otherwise returns
	 * 0; for example "wallpaper/7" gives 7, while "7" with no slash, "wallpaper/" and null give 0.
	 * Matches BaseBanner.getEndPageId, so a change to the parsing rule belongs in both.
	 */
	public int getEndPageId() {
		int endpageId = 0;
		if (this.endpage != null && this.endpage.contains("/")) {
			String[] tokens = this.endpage.split("/");
			String index = tokens[tokens.length - 1];
			if (TextUtils.isDigitsOnly(index)) {
				endpageId = Integer.parseInt(index);
			}
		}
		return endpageId ;
	}
	
	@Override
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Always 0 for collection items; no color field is kept.
	 */
	@Override
	public int getColor() {
		return 0;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String url) {
		downloadUrl = url;
	}

	@Override
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String url) {
		this.thumbnailUrl = url;
	}
}
