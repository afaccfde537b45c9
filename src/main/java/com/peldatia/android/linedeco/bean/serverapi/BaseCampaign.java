/*
 * Describes one reward campaign as received from the server: its type, texts, landing URL, images,
 * the package name, the reward quantity and unit, the paid type and a ticket map. All state sits
 * in plain fields behind matching getters and setters with no checks or conversions, so values
 * such as null lists or a zero reward reach callers exactly as stored.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.ServicePaidType;

import java.util.List;
import java.util.Map;

public class BaseCampaign extends LineDecoNewBaseObj{
	
	/**
	 * Held as the CampaignType enum itself, unlike BaseBanner, which keeps an int code and
	 * converts it on each read.
	 */
	private CampaignType campaignType;
	
	private boolean installComplete;

	private List<CampaignImageInfo> images;
	
	private String packageName;
		
	private String campaignDescription;
	
	private String campaignTitle;
	
	private String missionDescription;
	
	private String landingUrl;
	
	private int rewardQuantity;
	
	private String rewardUnit;
	
	private ServicePaidType servicePaidType;
	
	/**
	 * Loosely typed map whose keys and values are kept exactly as set; the getter returns this
	 * same map, so changes a caller makes to it show up in this campaign.
	 */
	private Map<String, Object> userCampaignTicket;

	public boolean isInstallComplete() {
		return installComplete;
	}
	
	public void setInstallComplete(boolean installComplete) {
		this.installComplete = installComplete;
	}
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public CampaignType getCampaignType() {
		return campaignType;
	}

	public void setCampaignType(CampaignType campaignType) {
		this.campaignType = campaignType;
	}

	public String getCampaignDescription() {
		return campaignDescription;
	}

	public void setCampaignDescription(String campaignDescription) {
		this.campaignDescription = campaignDescription;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers share it with this object.
	 */
	public List<CampaignImageInfo> getImages() {
		return images;
	}

	public void setImages(List<CampaignImageInfo> images) {
		this.images = images;
	}

	public int getRewardQuantity() {
		return rewardQuantity;
	}

	public void setRewardQuantity(int rewardQuantity) {
		this.rewardQuantity = rewardQuantity;
	}

	public String getRewardUnit() {
		return rewardUnit;
	}

	public void setRewardUnit(String rewardUnit) {
		this.rewardUnit = rewardUnit;
	}

	public String getCampaignTitle() {
		return campaignTitle;
	}

	public void setCampaignTitle(String campaignTitle) {
		this.campaignTitle = campaignTitle;
	}

	public String getMissionDescription() {
		return missionDescription;
	}

	public void setMissionDescription(String missionDescription) {
		this.missionDescription = missionDescription;
	}

	public String getLandingUrl() {
		return landingUrl;
	}

	public void setLandingUrl(String landingUrl) {
		this.landingUrl = landingUrl;
	}
	public ServicePaidType getServicePaidType() {
		return servicePaidType;
	}

	public void setServicePaidType(ServicePaidType servicePaidType) {
		this.servicePaidType = servicePaidType;
	}

	public Map<String, Object> getUserCampaignTicket() {
		return userCampaignTicket;
	}

	public void setUserCampaignTicket(Map<String, Object> userCampaignTicket) {
		this.userCampaignTicket = userCampaignTicket;
	}
}
