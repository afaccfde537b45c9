package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;

import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory$ViewHolder;

class WallpaperGridCardGroup$ViewHolder extends CardFactory$ViewHolder {
    /**
     * createViewHolder fills these from the layout; setView null-checks the title view before use.
     */
    public FontTextView displayNameTextView;
    public View bottomMarginView;

    WallpaperGridCardGroup$ViewHolder() {
    }
}
