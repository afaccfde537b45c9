package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * One image of an offerwall campaign and what it is used for.
 */
public class CampaignImageInfo implements Serializable {
    private static final long serialVersionUID = -5160402474357460171L;

    CampaignImageType imageType;
    String url;

    public CampaignImageType getImageType() {
        return imageType;
    }

    public String getUrl() {
        return url;
    }
}
