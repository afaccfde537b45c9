/*
 * Bundles the campaign list from a server response with three numeric settings that come with it:
 * cacheDuration, eventCompleteLimit and randomFrontCampaignSize.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

public class BaseCampaignList extends LineDecoNewBaseObj{
	
	/**
	 * Package-private like the other fields, so code in this package can read or write it without
	 * the accessors.
	 */
	List<BaseCampaign> campaigns;
	
	long cacheDuration;
	
	long eventCompleteLimit;
	
	int randomFrontCampaignSize;

	public List<BaseCampaign> getCampaigns() {
		return campaigns;
	}
	public void setCampaigns(List<BaseCampaign> campaigns) {
		this.campaigns = campaigns;
	}
	public long getCacheDuration() {
		return cacheDuration;
	}
	public void setCacheDuration(long cacheDuration) {
		this.cacheDuration = cacheDuration;
	}
	public long getEventCompleteLimit() {
		return eventCompleteLimit;
	}
	/**
	 * The argument, whatever its parameter name, is written to eventCompleteLimit.
	 */
	public void setEventCompleteLimit(long rewardConfirmationPeriod) {
		this.eventCompleteLimit = rewardConfirmationPeriod;
	}
	public int getRandomFrontCampaignSize() {
		return randomFrontCampaignSize;
	}
	public void setRandomFrontCampaignSize(int randomFrontCampaignSize) {
		this.randomFrontCampaignSize = randomFrontCampaignSize;
	}
}
