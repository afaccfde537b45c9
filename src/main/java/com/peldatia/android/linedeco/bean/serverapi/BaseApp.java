package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.BaseCardItemData;

import java.io.Serializable;

/**
 * An app of the browse-by-app list. Its card shows the app's image and name.
 */
public class BaseApp implements BaseCardItemData, Serializable {
    private static final long serialVersionUID = -6006563702981512432L;

    int appSeq;
    String appName;
    String thumbnailUrl;
    int color;

    public int getAppSeq() {
        return appSeq;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The card's title is the app name.
     */
    @Override
    public String getDisplayName() {
        return appName;
    }

    @Override
    public int getColor() {
        return color;
    }
}
