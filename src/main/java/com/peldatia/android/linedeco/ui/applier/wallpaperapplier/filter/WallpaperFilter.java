package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import com.Mobile.wallpaper.R;
import com.nhn.android.common.image.filter.ImageFilter;

/**
 * The filters WallpaperFilterActivity offers, in button order. Each one names its ImageFilter id,
 * its button title, how its seek bar works and the strength it starts with.
 */
public enum WallpaperFilter {
    FILTER_NORMAL(-1, R.string.filter_title_normal, ProgressType.PROGRESS_TYPE_NONE, 0),
    FILTER_VIVID(ImageFilter.FILTER_VIVID, R.string.filter_title_vivid, ProgressType.PROGRESS_TYPE_MIX, 70),
    FILTER_WARM(ImageFilter.FILTER_WARM, R.string.filter_title_warm, ProgressType.PROGRESS_TYPE_MIX, 70),
    FILTER_COOL(ImageFilter.FILTER_COOL, R.string.filter_title_cool, ProgressType.PROGRESS_TYPE_MIX, 70),
    FILTER_SEPIA(ImageFilter.FILTER_SEPIA, R.string.filter_title_sepia, ProgressType.PROGRESS_TYPE_MIX, 70),
    FILTER_BLACKANDWHITE(ImageFilter.FILTER_BLACKANDWHITE, R.string.filter_title_black_and_white, ProgressType.PROGRESS_TYPE_MIX, 100),
    FILTER_GBLUR(ImageFilter.FILTER_GBLUR, R.string.filter_title_blur, ProgressType.PROGRESS_TYPE_BLUR, 50);

    /**
     * MIX renders the filter at full strength and blends it over the original by the seek bar;
     * BLUR renders the filter again at the seek bar's strength; NONE has no seek bar.
     */
    public enum ProgressType {
        PROGRESS_TYPE_NONE, PROGRESS_TYPE_MIX, PROGRESS_TYPE_BLUR
    }

    private final int filterId;
    private final int titleResId;
    private final ProgressType progressType;
    private final int strength;

    WallpaperFilter(int filterId, int titleResId, ProgressType progressType, int strength) {
        this.filterId = filterId;
        this.titleResId = titleResId;
        this.progressType = progressType;
        this.strength = strength;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * The seek bar position (0 to 100) a filter starts at before the user moves it.
     */
    public int getStrength() {
        return strength;
    }

    public int getProgressMin() {
        return 0;
    }

    public int getProgressMax() {
        return 100;
    }

    public int getProgressDefault() {
        return getProgressMax();
    }
}
