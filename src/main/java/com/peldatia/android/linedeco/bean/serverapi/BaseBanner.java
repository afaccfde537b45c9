/*
 * Carries one banner's display data from a server response: its name, thumbnail, sub copy,
 * sequence number, color, type and endpage path. The type is stored as a raw int and turned into a
 * BannerType on each read, and the endpage path can be reduced to a numeric id.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import android.text.TextUtils;

import com.peldatia.android.linedeco.bean.BannerType;

public class BaseBanner  extends BaseResponse{
	private static final long serialVersionUID = -583542788908983443L;

	private String displayName;
	
	private String thumbnailUrl;
	
	private String subCopy;
	
	private int bannerSeq;
	
	private int color;

	private int bannerType;
	
	private String endpage;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getThumbnalUrl() {
		return thumbnailUrl;
	}

	/**
	 * The parameter's value goes into thumbnailUrl, not displayName.
	 */
	public void setThumbnalUrl(String displayName) {
		this.thumbnailUrl = displayName;
	}

	/**
	 * @return the bannerSeq
	 */
	public int getBannerSeq() {
		return bannerSeq;
	}

	/**
	 * @param bannerSeq the bannerSeq to set
	 */
	public void setBannerSeq(int bannerSeq) {
		this.bannerSeq = bannerSeq;
	}

	public String getSubCopy() {
		return subCopy;
	}

	public void setSubCopy(String subCopy) {
		this.subCopy = subCopy;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public BannerType getBannerType() {
		return BannerType.get(this.bannerType);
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

	/**
	 * Uses the text after the last slash when it is digits only, otherwise 0. For example
	 * "theme/42" gives 42, "theme/42/" also gives 42 because split drops trailing empty tokens,
	 * while "theme/new", a bare "42" with no slash, or a null endpage give 0.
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
}
