package com.peldatia.android.linedeco.ui.newcard.group;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

/**
 * Placeholder cell for grid slots without data.
 */
class WallpaperGridCardGroup$2 extends BaseCell {

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    /**
     * The null name makes isDummyData treat this cell as a placeholder.
     */
    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public int getColor() {
        return 0;
    }
}
