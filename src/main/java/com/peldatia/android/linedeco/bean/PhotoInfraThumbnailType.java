package com.peldatia.android.linedeco.bean;

/**
 * The type parameter the thumbnail host takes for each kind of thumbnail.
 */
public enum PhotoInfraThumbnailType {
    LINE_PROFILE_CENTER_CROP("center_crop");

    private final String type;

    PhotoInfraThumbnailType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
